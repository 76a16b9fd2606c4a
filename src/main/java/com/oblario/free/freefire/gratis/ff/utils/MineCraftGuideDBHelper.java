/*
 * Runs read queries over a prebuilt SQLite file that holds items, recipes, mobs, achievements and
 * biomes tables. The file is opened once in the constructor into dbSqlite, which every query and
 * close() then share. Each query method projects rowid as _id and hands back a live Cursor for the
 * caller to close; only getItemId reads and closes its own cursor. Free text and category strings
 * pass through DatabaseUtils.sqlEscapeString before they are spliced into WHERE clauses, while
 * numeric ids are appended inside quotes.
 */
package com.oblario.free.freefire.gratis.ff.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

public class MineCraftGuideDBHelper {
    public static final String COLUMN_BLAST_RESISTANCE = "blast_resistance";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_DATA_VALUE = "data_value";
    public static final String COLUMN_DURABILITY = "durability";
    public static final String COLUMN_FLAMMABLE = "flammable";
    public static final String COLUMN_FLOW_SPEED = "flow_speed";
    public static final String COLUMN_HARDNESS = "hardness";
    /**
     * The queries do not read a stored column under this name. They alias rowid to it ("rowid as
     * _id"), and getItemId reads the value back by this name.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_LUMINANCE = "luminance";
    public static final String COLUMN_META_VALUE = "meta_value";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PHYSICS = "physics";
    public static final String COLUMN_PLAYER_MOVEMENT_SPEED = "player_movement_speed";
    public static final String COLUMN_PREREQUISITE = "prerequisite";
    public static final String COLUMN_RECIPE = "recipe";
    public static final String COLUMN_RENEWABLE = "renewable";
    public static final String COLUMN_STACKABLE = "stackable";
    public static final String COLUMN_SUMMARY = "summary";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_TRANSPARENCY = "transparency";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_URL = "url";
    private static final String FILE_NAME = "minecraftguide.db";
    public static final String TABLE_ACHIEVES = "achievements";
    public static final String TABLE_BIOMES = "biomes";
    public static final String TABLE_ITEMS = "items";
    public static final String TABLE_MOBS = "mobs";
    public static final String TABLE_RECIPES = "recipes";
    private static final String TAG = "MineCraftGuideDBHelper";
    /**
     * Null when the constructor could not open the file. close() checks for that, but the query
     * methods hand it to SQLiteQueryBuilder unchecked.
     */
    public SQLiteDatabase dbSqlite;

    public MineCraftGuideDBHelper(Context context) {
        try {
            // OPEN_READWRITE opens without creating the file, so it must already exist in the
            // app files directory. If it can't be opened, dbSqlite stays null and the error is
            // only logged.
            this.dbSqlite = SQLiteDatabase.openDatabase(context.getFilesDir() + "/" + FILE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteCantOpenDatabaseException e) {
            // Only SQLiteCantOpenDatabaseException is caught, and it is logged at info level with
            // the full path. Any other exception escapes the constructor.
            StringBuilder sb = new StringBuilder();
            sb.append("Can't open database: ");
            sb.append(context.getFilesDir());
            sb.append("/" + FILE_NAME);
            Log.i(TAG, sb.toString());
        }
    }

    /**
     * Synchronized on this helper, but the query methods are not, so a query does not wait for a
     * close in progress. Does nothing when opening failed.
     */
    public synchronized void close() {
        if (this.dbSqlite != null) {
            this.dbSqlite.close();
        }
    }

    public Cursor getItem(long id) {
        String[] columns = {"rowid as _id", "category", COLUMN_DURABILITY, COLUMN_PHYSICS, COLUMN_TRANSPARENCY, COLUMN_LUMINANCE, COLUMN_BLAST_RESISTANCE, COLUMN_HARDNESS, COLUMN_RENEWABLE, COLUMN_STACKABLE, "flammable", COLUMN_FLOW_SPEED, COLUMN_PLAYER_MOVEMENT_SPEED, COLUMN_DATA_VALUE, COLUMN_META_VALUE, "name", "title", COLUMN_SUMMARY, "url", "image"};
        StringBuilder sb = new StringBuilder();
        // The id is written as a quoted literal, so id 42 gives the clause _id = '42'. The
        // data_value ordering and the limit of 1 keep the result to at most one row.
        sb.append("_id = '");
        sb.append(id);
        sb.append("'");
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "data_value ASC", "1");
    }

    public Cursor getCategories() {
        // category is renamed title, so this cursor has the same title/image shape as getItems and
        // getItemsForCategory.
        String[] columns = {"rowid as _id", "category as title", "image"};
        StringBuilder sb = new StringBuilder();
        // Each category is represented by one fixed item row, chosen by data_value and, for two
        // rows, also by meta_value. Those two pairs are parenthesised so their AND stays inside
        // the pair within the chain of ORs. A new category needs another OR term here.
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '4' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '276' OR (");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '175' AND ");
        sb.append(COLUMN_META_VALUE);
        sb.append(" = '4') OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '8' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '354' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '381' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '138' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '14' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '29' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '257' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '66' OR ");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '328' OR (");
        sb.append(COLUMN_DATA_VALUE);
        sb.append(" = '373' AND ");
        sb.append(COLUMN_META_VALUE);
        sb.append(" = '0')");
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        // Sorting on the aliased title means the list is ordered by category name.
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "title ASC", null);
    }

    public Cursor getItemsForCategory(String category) {
        String[] columns = {"rowid as _id", "title", "image"};
        StringBuilder sb = new StringBuilder();
        sb.append(COLUMN_CATEGORY);
        sb.append(" = ");
        // String.valueOf turns a null category into the text null, so a null argument matches that
        // literal rather than throwing. sqlEscapeString adds the surrounding quotes and doubles
        // any embedded quote.
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(category)));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "title ASC", null);
    }

    public Cursor getItems() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        // Returns every item row, projecting only the columns a list needs.
        return builder.query(dbSqlite, new String[]{"rowid as _id", "title", "image"}, null, null, null, null, "title ASC", null);
    }

    public Cursor getItemsContaining(String text) {
        String selection;
        String[] columns = {"rowid as _id", "title", "image", COLUMN_DATA_VALUE, COLUMN_META_VALUE};
        String trim = text.trim();
        // text must be non-null because trim() is called on it directly. Splitting is on single
        // spaces only, so a double space yields an empty word whose pattern %% matches any
        // non-null title. Blank input gives one empty word, which falls to the single-term branch.
        String[] words = trim.split(" ");
        if (words.length > 1) {
            // every word has to appear in the title
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < words.length; i++) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(COLUMN_TITLE);
                sb2.append(" LIKE ");
                // For "iron door" the selection becomes title LIKE '%iron%' AND title LIKE
                // '%door%'. The " AND " is left off after the last word.
                sb2.append(DatabaseUtils.sqlEscapeString("%" + words[i] + "%"));
                sb.append(sb2.toString());
                if (i != words.length - 1) {
                    sb.append(" AND ");
                }
            }
            selection = sb.toString();
        } else {
            // A single term is also matched against data_value, and as a substring. Typing 35
            // therefore finds rows whose data_value is 35 or 135 as well as titles containing 35.
            String pattern = DatabaseUtils.sqlEscapeString("%" + trim + "%");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("title LIKE ");
            sb3.append(pattern);
            sb3.append(" OR data_value LIKE ");
            sb3.append(pattern);
            selection = sb3.toString();
        }
        // The full selection is logged at info level on every search.
        Log.i(TAG, selection);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        return builder.query(dbSqlite, columns, selection, null, null, null, "title ASC", null);
    }

    public Cursor getItemsInCategoryContaining(String text, String category) {
        String selection;
        String[] columns = {"rowid as _id", "title", "image", COLUMN_DATA_VALUE, COLUMN_META_VALUE};
        String trim = text.trim();
        String[] words = trim.split(" ");
        StringBuilder sb = new StringBuilder();
        sb.append("category = ");
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(category)));
        sb.append(" AND ");
        // categoryCondition ends in " AND ", so either branch below can append its clause directly
        // after it.
        String categoryCondition = sb.toString();
        if (words.length > 1) {
            // every word has to appear in the title
            StringBuilder sb3 = new StringBuilder();
            for (int i = 0; i < words.length; i++) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(COLUMN_TITLE);
                sb4.append(" LIKE ");
                sb4.append(DatabaseUtils.sqlEscapeString("%" + words[i] + "%"));
                sb3.append(sb4.toString());
                if (i != words.length - 1) {
                    sb3.append(" AND ");
                }
            }
            StringBuilder sb5 = new StringBuilder();
            sb5.append(categoryCondition);
            // All the word terms are ANDed, so they need no parentheses after the category
            // condition.
            sb5.append(sb3.toString());
            selection = sb5.toString();
        } else {
            String pattern = DatabaseUtils.sqlEscapeString("%" + trim + "%");
            StringBuilder sb6 = new StringBuilder();
            sb6.append(categoryCondition);
            // The parentheses keep the OR inside the category filter. Without them AND binds
            // tighter, giving (category AND title) OR data_value, and a data_value match from any
            // category would get through.
            sb6.append("(title LIKE ");
            sb6.append(pattern);
            sb6.append(" OR data_value LIKE ");
            sb6.append(pattern);
            sb6.append(")");
            selection = sb6.toString();
        }
        Log.i(TAG, selection);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        return builder.query(dbSqlite, columns, selection, null, null, null, "title ASC", null);
    }

    public Cursor getItemImage(long id) {
        // Same quoted-id lookup as getItem, but it projects only the image.
        String[] columns = {"rowid as _id", "image"};
        StringBuilder sb = new StringBuilder();
        sb.append("_id = '");
        sb.append(id);
        sb.append("'");
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "data_value ASC", "1");
    }

    public long getItemId(String dataValue, String metaValue) {
        String[] columns = {"rowid as _id"};
        StringBuilder sb = new StringBuilder();
        sb.append("data_value = ");
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(dataValue)));
        String selection = sb.toString();
        // meta_value is constrained only when a non-empty value is given. Otherwise any row with
        // the data_value qualifies, and the "_id ASC" order with limit 1 picks the lowest _id.
        if (!(metaValue == null || metaValue.equals(""))) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(selection);
            sb3.append(" AND ");
            sb3.append(COLUMN_META_VALUE);
            sb3.append(" = ");
            sb3.append(DatabaseUtils.sqlEscapeString(metaValue));
            selection = sb3.toString();
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ITEMS);
        Cursor cursor = builder.query(dbSqlite, columns, selection, null, null, null, "_id ASC", "1");
        // Returns -1 when no row matches. The cursor is closed here because nothing from it leaves
        // the method.
        long id = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndex("_id")) : -1;
        cursor.close();
        return id;
    }

    public Cursor getRecipesForItem(String dataValue, String metaValue) {
        // recipe keys are "dataValue" or "dataValue:metaValue"
        if (!(metaValue == null || metaValue.equals(""))) {
            StringBuilder sb = new StringBuilder();
            sb.append(dataValue);
            sb.append(":");
            sb.append(metaValue);
            // For dataValue 5 and metaValue 2 the key becomes 5:2. A null or empty metaValue
            // leaves the bare 5.
            dataValue = sb.toString();
        }
        String[] columns = {"rowid as _id", COLUMN_TYPE, COLUMN_RECIPE};
        StringBuilder sb2 = new StringBuilder();
        sb2.append(COLUMN_KEY);
        sb2.append(" = ");
        sb2.append(DatabaseUtils.sqlEscapeString(String.valueOf(dataValue)));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_RECIPES);
        // No ordering is given, so several recipes under one key come back in whatever order
        // SQLite yields them.
        return builder.query(dbSqlite, columns, sb2.toString(), null, null, null, null, null);
    }

    public Cursor getMobs() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_MOBS);
        return builder.query(dbSqlite, new String[]{"rowid as _id", "name", "image"}, null, null, null, null, "name ASC", null);
    }

    public Cursor getMobsContaining(String text) {
        String[] columns = {"rowid as _id", "name", "image"};
        StringBuilder sb = new StringBuilder();
        sb.append("name LIKE ");
        // Unlike the item searches, the text is neither trimmed nor split. A two-word query or a
        // leading space must therefore match the name as one exact substring.
        sb.append(DatabaseUtils.sqlEscapeString("%" + text + "%"));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_MOBS);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "name ASC", null);
    }

    public Cursor getMob(long id) {
        String[] columns = {"rowid as _id", "category", "name", COLUMN_SUMMARY, "url", "image"};
        StringBuilder sb = new StringBuilder();
        // Same quoted-id lookup as getItem, run against the mobs table with no sort order.
        sb.append("_id = '");
        sb.append(id);
        sb.append("'");
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_MOBS);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, null, "1");
    }

    public Cursor getAchieves() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ACHIEVES);
        return builder.query(dbSqlite, new String[]{"rowid as _id", "name", "image"}, null, null, null, null, "name ASC", null);
    }

    public Cursor getAchieveContaining(String text) {
        String[] columns = {"rowid as _id", "name", "image"};
        StringBuilder sb = new StringBuilder();
        sb.append("name LIKE ");
        // Same whole-string substring match as getMobsContaining, run against achievements.
        sb.append(DatabaseUtils.sqlEscapeString("%" + text + "%"));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ACHIEVES);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "name ASC", null);
    }

    public Cursor getAchieve(long id) {
        // Achievements project prerequisite where mobs project category and url.
        String[] columns = {"rowid as _id", "prerequisite", "name", COLUMN_SUMMARY, "image"};
        StringBuilder sb = new StringBuilder();
        sb.append("_id = '");
        sb.append(id);
        sb.append("'");
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_ACHIEVES);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, null, "1");
    }

    public Cursor getBiomes() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_BIOMES);
        return builder.query(dbSqlite, new String[]{"rowid as _id", "name", "image"}, null, null, null, null, "name ASC", null);
    }

    public Cursor getBiomeContaining(String text) {
        String[] columns = {"rowid as _id", "name", "image"};
        StringBuilder sb = new StringBuilder();
        sb.append("name LIKE ");
        // Same whole-string substring match as getMobsContaining, run against biomes.
        sb.append(DatabaseUtils.sqlEscapeString("%" + text + "%"));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_BIOMES);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, "name ASC", null);
    }

    public Cursor getBiome(long id) {
        // Biomes carry only name, summary and image, with no category or url.
        String[] columns = {"rowid as _id", "name", COLUMN_SUMMARY, "image"};
        StringBuilder sb = new StringBuilder();
        sb.append("_id = '");
        sb.append(id);
        sb.append("'");
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_BIOMES);
        return builder.query(dbSqlite, columns, sb.toString(), null, null, null, null, "1");
    }
}
