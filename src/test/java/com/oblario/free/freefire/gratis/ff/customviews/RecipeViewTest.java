/*
 * Feeds recipe strings, from the database or written inline, into CraftingView and BrewingView,
 * then checks the colour each cell shows and which item ids reach the listener on click. An entry
 * is a data value with an optional colon and meta value. The entry count decides which cells are
 * used, and a count the view does not handle leaves every cell empty and clickless.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.oblario.free.freefire.gratis.ff.R;
import com.oblario.free.freefire.gratis.ff.utils.MineCraftGuideDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Recipes read from the shipped database, set into the grids, and their cells clicked. */
@RunWith(RobolectricTestRunner.class)
public class RecipeViewTest {

    /**
     * Nine cell ids, a1 to c3, in the order cells() reports colours.
     */
    private static final int[] GRID = {R.id.image_view_a1, R.id.image_view_a2, R.id.image_view_a3,
            R.id.image_view_b1, R.id.image_view_b2, R.id.image_view_b3,
            R.id.image_view_c1, R.id.image_view_c2, R.id.image_view_c3};
    private static final Integer DIAMOND = 0xFF64F0F0, STICK = 0xFF684E28, OAK_PLANKS = 0xFFB8945F,
            SPRUCE_WOOD = 0xFF3A2510, NETHER_WART = 0xFF8C141E, WATER_BOTTLE = 0xFF3C5AFF;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MineCraftGuideDBHelper db = new MineCraftGuideDBHelper(activity);
    private final List<Long> selected = new ArrayList<>();

    @After
    public void close() {
        db.close();
    }

    /**
     * Only items known to have a recipe are passed: with no row, moveToFirst fails and getString
     * throws.
     */
    private String recipe(String data, String meta) {
        Cursor c = db.getRecipesForItem(data, meta);
        c.moveToFirst();
        String recipe = c.getString(c.getColumnIndex("recipe"));
        c.close();
        return recipe;
    }

    private <T extends RecipeView> T listened(T view) {
        view.setOnItemSelectedListener(selected::add);
        return view;
    }

    /** The colour each cell shows, null where it keeps the layout's empty slot. */
    private static List<Integer> cells(View view, int... ids) {
        List<Integer> colours = new ArrayList<>();
        for (int id : ids) {
            // The cast assumes each filled cell holds a BitmapDrawable; only its top-left pixel is
            // compared.
            BitmapDrawable d = (BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable();
            colours.add(d == null ? null : d.getBitmap().getPixel(0, 0));
        }
        return colours;
    }

    private void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    @Test
    public void craftingGridShowsTheRecipeAndHandsOnClickedItems() {
        CraftingView grid = listened(new CraftingView(activity));
        grid.setRecipe(recipe("276", null), db); // 0,264,0,0,264,0,0,280,0
        assertEquals(Arrays.asList(null, DIAMOND, null, null, DIAMOND, null, null, STICK, null), cells(grid, GRID));

        // b2 and c2 report ids 11 and 10; the empty a1 adds nothing.
        click(grid, R.id.image_view_b2);
        click(grid, R.id.image_view_a1);
        click(grid, R.id.image_view_c2);
        assertEquals(Arrays.asList(11L, 10L), selected);
    }

    @Test
    public void entryCountPlacesTheCells() {
        CraftingView four = new CraftingView(activity);
        // Entries map in order, so the 5s reach b1 and c1, GRID indexes 3 and 6, and the 0s leave
        // b2 and c2 empty.
        four.setRecipe(recipe("280", null), db); // 5,0,5,0 into b1, b2, c1, c2
        assertEquals(Arrays.asList(null, null, null, OAK_PLANKS, null, null, OAK_PLANKS, null, null), cells(four, GRID));

        CraftingView one = new CraftingView(activity);
        // The meta after the colon is part of the lookup, so 17:1 shows SPRUCE_WOOD.
        one.setRecipe(recipe("5", "1"), db); // 17:1 into b2
        assertEquals(Arrays.asList(null, null, null, null, SPRUCE_WOOD, null, null, null, null), cells(one, GRID));

        CraftingView two = listened(new CraftingView(activity));
        // Two entries fit no crafting layout, so no cell gets an image and none of the nine clicks
        // reaches the listener.
        two.setRecipe("5,5", db);
        assertEquals(Collections.nCopies(9, null), cells(two, GRID));
        for (int id : GRID) {
            click(two, id);
        }
        assertEquals(0, selected.size());
    }

    @Test
    public void brewingViewShowsTwoEntriesAndHandsOnClickedItems() {
        BrewingView brewing = listened(new BrewingView(activity));
        brewing.setRecipe(recipe("373", "16"), db); // 372,373:0
        assertEquals(Arrays.asList(NETHER_WART, WATER_BOTTLE), cells(brewing, R.id.image_view_a2, R.id.image_view_c2));
        // Clicking c2 first records the water bottle's 13 before the nether wart's 15, so ids
        // follow click order, not slot order.
        click(brewing, R.id.image_view_c2);
        click(brewing, R.id.image_view_a2);
        assertEquals(Arrays.asList(13L, 15L), selected);

        BrewingView three = listened(new BrewingView(activity));
        // Three entries fit no brewing layout, so the click leaves selected at the two earlier
        // ids.
        three.setRecipe("372,373,5", db);
        assertEquals(Arrays.asList(null, null), cells(three, R.id.image_view_a2, R.id.image_view_c2));
        click(three, R.id.image_view_a2);
        assertEquals(2, selected.size());
    }
}
