/*
 * Shows AchieveViewerDialog and BiomeViewerDialog through the activity's FragmentManager and reads
 * back the title, prerequisite, summary and 256 px thumbnail filled from the row with the given
 * id. It also covers empty fields, unknown ids and id -1. Finally, it checks that selecting an
 * item swaps in a new viewer under the same tag.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.free.freefire.gratis.ff.R;
import com.oblario.free.freefire.gratis.ff.common.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Both viewers shown as a caller's screen shows them, through its FragmentManager. */
@RunWith(RobolectricTestRunner.class)
public class ViewerDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FragmentManager fm = activity.getFragmentManager();

    /**
     * dialog.show only commits a transaction; executePendingTransactions runs it now, so getView
     * returns the created view rather than null.
     */
    private View show(DialogFragment dialog, String tag) {
        dialog.show(fm, tag);
        fm.executePendingTransactions();
        return dialog.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the thumbnail holds a BitmapDrawable; a missing drawable would throw here, so the
     * unknown-id case checks getDrawable directly.
     */
    private static Bitmap thumbnail(View root) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.image_view_thumbnail)).getDrawable()).getBitmap();
    }

    @Test
    public void achievementShowsItsRow() {
        View v = show(AchieveViewerDialog.newInstance(2), "AchieveViewerDialog");
        assertEquals("Getting Wood", text(v, R.id.text_view_title));
        assertEquals("Taking Inventory", text(v, R.id.text_view_prereq));
        assertEquals("Punch a tree until a block of wood pops out.", text(v, R.id.text_view_summary));
        Bitmap thumb = thumbnail(v);
        assertEquals(256, thumb.getWidth());
        assertEquals(256, thumb.getHeight());
        assertEquals(0xFF6E5028, thumb.getPixel(128, 128));
    }

    @Test
    public void emptyValuesKeepTheLayoutOrHideTheSummary() {
        View noPrereq = show(AchieveViewerDialog.newInstance(1), "first");
        // Achievement 1 has no prerequisite, shown as the text None, while its summary stays
        // visible.
        assertEquals("None", text(noPrereq, R.id.text_view_prereq));
        assertEquals(View.VISIBLE, noPrereq.findViewById(R.id.text_view_summary).getVisibility());

        View noSummary = show(AchieveViewerDialog.newInstance(3), "third");
        assertEquals("Getting Wood", text(noSummary, R.id.text_view_prereq));
        // Achievement 3 has an empty summary, so the summary view is GONE rather than kept.
        assertEquals(View.GONE, noSummary.findViewById(R.id.text_view_summary).getVisibility());

        // An id with no row leaves the title empty, the prerequisite at None and the thumbnail
        // without a drawable, and nothing throws.
        View unknown = show(AchieveViewerDialog.newInstance(99), "unknown");
        assertEquals("", text(unknown, R.id.text_view_title));
        assertEquals("None", text(unknown, R.id.text_view_prereq));
        assertNull(((ImageView) unknown.findViewById(R.id.image_view_thumbnail)).getDrawable());
    }

    @Test
    public void noIdShowsABlankTextViewWithoutAQuery() {
        // With the database gone, any query would fail.
        assertTrue(new File(activity.getFilesDir(), Const.FILE_NAME_DATABASE).delete());
        // Id -1 makes the dialog return a plain empty TextView instead of its layout, and since
        // the view is built with the file deleted, no query can have run.
        View v = show(AchieveViewerDialog.newInstance(-1), "AchieveViewerDialog");
        assertTrue(v instanceof TextView);
        assertEquals("", ((TextView) v).getText().toString());
        assertNull(v.findViewById(R.id.text_view_title));
    }

    @Test
    public void biomeShowsItsRowAndHidesAnEmptySummary() {
        View v = show(BiomeViewerDialog.newInstance(1), "BiomeViewerDialog");
        assertEquals("Desert", text(v, R.id.text_view_title));
        assertEquals("Hot and dry, with cacti.", text(v, R.id.text_view_summary));
        assertEquals(0xFFE6D28C, thumbnail(v).getPixel(128, 128));
        assertEquals(256, thumbnail(v).getWidth());

        View ocean = show(BiomeViewerDialog.newInstance(3), "ocean");
        assertEquals("Ocean", text(ocean, R.id.text_view_title));
        assertEquals(View.GONE, ocean.findViewById(R.id.text_view_summary).getVisibility());
    }

    /**
     * The bound lets one helper drive both dialogs, which act as recipe-view listeners. Selecting
     * id 2 from the shown viewer must remove it and add a new one under the same tag, showing row
     * 2.
     */
    private <T extends DialogFragment & RecipeView.OnItemSelectedListener> void assertSelectionReplaces(
            T first, String tag, String newTitle) {
        show(first, tag);
        first.onItemSelected(2);
        // The swap may be queued as a transaction; flushing makes findFragmentByTag see the
        // result.
        fm.executePendingTransactions();

        DialogFragment now = (DialogFragment) fm.findFragmentByTag(tag);
        assertNotSame(first, now);
        // The old viewer is no longer added, so only one dialog holds the tag.
        assertFalse(first.isAdded());
        assertEquals(newTitle, text(now.getView(), R.id.text_view_title));
    }

    @Test
    public void selectionReplacesTheTaggedViewer() {
        assertSelectionReplaces(AchieveViewerDialog.newInstance(1), "AchieveViewerDialog", "Getting Wood");
        assertSelectionReplaces(BiomeViewerDialog.newInstance(1), "BiomeViewerDialog", "Forest");
    }
}
