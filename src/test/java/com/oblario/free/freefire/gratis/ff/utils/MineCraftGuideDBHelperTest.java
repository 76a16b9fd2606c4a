/*
 * Queries each MineCraftGuideDBHelper method and reads one column of the returned cursor as
 * strings. The expected rows come from the shipped database, so these tests pin both the queries
 * and the asset's content. Each test gets a fresh helper that is closed afterwards.
 */
package com.oblario.free.freefire.gratis.ff.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.oblario.free.freefire.gratis.ff.common.Const;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs against the database that MyApplication copied from the shipped asset at start. */
@RunWith(RobolectricTestRunner.class)
public class MineCraftGuideDBHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MineCraftGuideDBHelper db = new MineCraftGuideDBHelper(app);

    @After
    public void close() {
        db.close();
    }

    /**
     * Starts before the first row so every row is read, and closes the cursor so each query can be
     * checked inline.
     */
    private static List<String> column(Cursor c, String name) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndex(name)));
        }
        c.close();
        return values;
    }

    @Test
    public void itemsAndCategories() {
        assertEquals(Arrays.asList("Spruce Wood Planks"), column(db.getItem(3), "title"));
        assertEquals(Arrays.asList("1"), column(db.getItem(3), "meta_value"));

        // getItems returns all 15 items, while getCategories gives one row per category, listed by
        // title, with the _id of the item that represents it.
        assertEquals(15, column(db.getItems(), "title").size());
        // One representative a category: Rose Bush (175:4), not Sunflower (175:0); Water Bottle (373:0), not 373:16.
        assertEquals(Arrays.asList("Brewing", "Building Blocks", "Combat", "Decoration Blocks", "Miscellaneous", "Tools"),
                column(db.getCategories(), "title"));
        // The _id list lines up with the titles index by index: Brewing gets 13, Building Blocks
        // 1.
        assertEquals(Arrays.asList("13", "1", "7", "6", "9", "8"), column(db.getCategories(), "_id"));
        assertEquals(Arrays.asList("Awkward Potion", "Nether Wart", "Water Bottle"),
                column(db.getItemsForCategory("Brewing"), "title"));
    }

    @Test
    public void severalWordsMustAllBeInTheTitleOneWordMayMatchDataValue() {
        // The query is trimmed and split on spaces, and every word must appear somewhere in the
        // title, so spruce and planks match Spruce Wood Planks despite the word between them.
        assertEquals(Arrays.asList("Spruce Wood Planks"), column(db.getItemsContaining(" spruce planks "), "title"));
        // Each word matches some title, but none holds both, so no row comes back.
        assertEquals(0, column(db.getItemsContaining("iron sword"), "title").size());
        // A single word may also match the data value, so 276 finds Diamond Sword.
        assertEquals(Arrays.asList("Diamond Sword"), column(db.getItemsContaining("276"), "title"));
        assertEquals(Arrays.asList("Iron Ingot", "Iron Pickaxe"), column(db.getItemsContaining("iron"), "title"));
    }

    @Test
    public void categorySearchNeverLeavesTheCategory() {
        // "5" is in the data_value of planks (5), but also of 175, 257 and 265 in other categories.
        assertEquals(Arrays.asList("Oak Wood Planks", "Spruce Wood Planks"),
                column(db.getItemsInCategoryContaining("5", "Building Blocks"), "title"));
        assertEquals(Arrays.asList("Spruce Wood", "Spruce Wood Planks"),
                column(db.getItemsInCategoryContaining("wood spruce", "Building Blocks"), "title"));
        // The same words in Brewing find nothing, so the category also bounds multi-word matches.
        assertEquals(0, column(db.getItemsInCategoryContaining("wood spruce", "Brewing"), "title").size());
    }

    @Test
    public void recipesAndItemIds() {
        // A null meta still finds the recipe of 276, but an empty meta for 5 finds none, so the
        // recipe query treats the two differently.
        assertEquals(Arrays.asList("17:1"), column(db.getRecipesForItem("5", "1"), "recipe"));
        assertEquals(Arrays.asList("crafting"), column(db.getRecipesForItem("276", null), "type"));
        assertEquals(0, column(db.getRecipesForItem("5", ""), "recipe").size());

        // getItemId treats null and empty meta alike, both giving id 2, while meta 1 gives 3, the
        // Spruce Wood Planks row; an unknown meta or data value gives -1.
        assertEquals(2, db.getItemId("5", null));
        assertEquals(2, db.getItemId("5", ""));
        assertEquals(3, db.getItemId("5", "1"));
        assertEquals(-1, db.getItemId("5", "9"));
        assertEquals(-1, db.getItemId("999", null));
    }

    @Test
    public void mobs() {
        assertEquals(Arrays.asList("Cow", "Creeper", "Zombie"), column(db.getMobs(), "name"));
        // Name search matches a fragment inside the name, here reep in Creeper.
        assertEquals(Arrays.asList("Creeper"), column(db.getMobsContaining("reep"), "name"));
        assertEquals(Arrays.asList("Passive"), column(db.getMob(2), "category"));
    }

    @Test
    public void achievements() {
        assertEquals(Arrays.asList("Benchmarking", "Getting Wood", "Taking Inventory"), column(db.getAchieves(), "name"));
        assertEquals(Arrays.asList("Getting Wood"), column(db.getAchieveContaining("wood"), "name"));
        assertEquals(Arrays.asList("Taking Inventory"), column(db.getAchieve(2), "prerequisite"));
    }

    @Test
    public void biomes() {
        assertEquals(Arrays.asList("Desert", "Forest", "Ocean"), column(db.getBiomes(), "name"));
        assertEquals(Arrays.asList("Forest"), column(db.getBiomeContaining("res"), "name"));
        // Summaries come back raw, markup included.
        assertEquals(Arrays.asList("Full of <i>trees</i>."), column(db.getBiome(2), "summary"));
    }

    @Test
    public void withoutTheDatabaseFileNothingOpens() {
        db.close();
        assertTrue(new File(app.getFilesDir(), Const.FILE_NAME_DATABASE).delete());
        MineCraftGuideDBHelper missing = new MineCraftGuideDBHelper(app);
        // With the file gone, the constructor leaves dbSqlite null instead of opening, and close
        // still runs without error.
        assertNull(missing.dbSqlite);
        missing.close();
    }
}
