/*
 * Shows one biome record as a dialog with title, thumbnail and an HTML summary read from the
 * database. The row id is passed through the arguments bundle by newInstance and read in onCreate;
 * onCreateView inflates dialog_mob_viewer, binds its three views and fills them. Selecting an item
 * through the RecipeView listener opens another instance for the chosen id.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.free.freefire.gratis.ff.R;
import com.oblario.free.freefire.gratis.ff.utils.ImageHelper;
import com.oblario.free.freefire.gratis.ff.utils.MineCraftGuideDBHelper;

public class BiomeViewerDialog extends DialogFragment implements RecipeView.OnItemSelectedListener {

    private static final String TAG = "BiomeViewerDialog";
    private static final String KEY_ID = "id";

    /**
     * -1 means no id was supplied, and onCreateView then shows an empty TextView instead of
     * querying.
     */
    private long mId = -1;
    private String pageName= "";
    private TextView mTitle;
    private TextView mSummary;
    private ImageView mThumbnail;

    public static BiomeViewerDialog newInstance(long id) {
        BiomeViewerDialog d = new BiomeViewerDialog();
        Bundle b = new Bundle();
        b.putLong(KEY_ID, id);
        d.setArguments(b);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            mId = args.getLong(KEY_ID, -1);
        }
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoTitleDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mId == -1) {
            TextView tv = new TextView(getActivity());
            return tv;
        }

        View v = inflater.inflate(R.layout.dialog_mob_viewer, container, false);

        mTitle = v.findViewById(R.id.text_view_title);
        mThumbnail = v.findViewById(R.id.image_view_thumbnail);
        mSummary = v.findViewById(R.id.text_view_summary);

        populateViews();

        return v;
    }

    /**
     * Removing the fragment found under TAG before adding the new one keeps a single biome dialog
     * under this tag; the state-loss commit avoids the exception a plain commit raises after state
     * is saved.
     */
    @Override
    public void onItemSelected(long id) {
        BiomeViewerDialog biomeViewer = BiomeViewerDialog.newInstance(id);
        FragmentTransaction fragTrans = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(TAG);
        if(prev != null) {
            fragTrans.remove(prev);
        }
        fragTrans.add(biomeViewer, TAG);
        fragTrans.commitAllowingStateLoss();
    }

    private void populateViews() {
        MineCraftGuideDBHelper dbHelper = new MineCraftGuideDBHelper(getActivity());
        Cursor cursor = dbHelper.getBiome(mId);

        // When no row matches, the views keep their layout defaults and the helper is still closed
        // below.
        if (cursor.moveToFirst()) {
            // Load image
            byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
            Bitmap bm = ImageHelper.getDefaultScaledBitmap(image);
            mThumbnail.setImageBitmap(bm);

            // Load name/description
            pageName = cursor.getString(cursor.getColumnIndex("name"));
            mTitle.setText(pageName);

            String summary = cursor.getString(cursor.getColumnIndex("summary"));
            // The summary is parsed as HTML; a null or empty one hides the view so no blank area
            // remains.
            if(summary != null && !summary.equals("")) {
                mSummary.setText(Html.fromHtml(summary));
            } else {
                mSummary.setVisibility(View.GONE);
            }
        }
        dbHelper.close();
    }
}
