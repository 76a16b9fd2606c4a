/*
 * Shows one achievement record as a dialog: newInstance stores the row id in the arguments,
 * onCreate reads it back, and onCreateView inflates the layout, binds its views and fills them
 * from the database row. Selecting an item through the RecipeView listener opens another instance
 * of this dialog for the chosen id.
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

public class AchieveViewerDialog extends DialogFragment implements RecipeView.OnItemSelectedListener {

    private static final String TAG = "AchieveViewerDialog";
    private static final String KEY_ID = "id";

    /**
     * Stays -1 when no arguments or no id were supplied; onCreateView treats that as nothing to
     * show.
     */
    private long mId = -1;
    private String pageName= "";
    private TextView mTitle;
    private TextView mPrereq;
    private TextView mSummary;
    private ImageView mThumbnail;

    /**
     * The id travels in the arguments bundle rather than a field so it is restored when the
     * framework recreates the fragment.
     */
    public static AchieveViewerDialog newInstance(long id) {
        AchieveViewerDialog d = new AchieveViewerDialog();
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
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoTitleDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an id an empty TextView is returned and no database query runs.
        if(mId == -1) {
            TextView tv = new TextView(getActivity());
            return tv;
        }

        View v = inflater.inflate(R.layout.dialog_achieve_viewer, container, false);

        mTitle = v.findViewById(R.id.text_view_title);
        mThumbnail = v.findViewById(R.id.image_view_thumbnail);
        mPrereq = v.findViewById(R.id.text_view_prereq);
        mSummary = v.findViewById(R.id.text_view_summary);

        populateViews();

        return v;
    }

    /**
     * Any dialog already added under this tag is removed in the same transaction, so the new one
     * replaces it; commitAllowingStateLoss lets the commit go through even after state has been
     * saved.
     */
    @Override
    public void onItemSelected(long id) {
        AchieveViewerDialog achieveViewer = AchieveViewerDialog.newInstance(id);
        FragmentTransaction fragTrans = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(TAG);
        if(prev != null) {
            fragTrans.remove(prev);
        }
        fragTrans.add(achieveViewer, TAG);
        fragTrans.commitAllowingStateLoss();
    }

    /**
     * Needs the views bound first, so it is called only from onCreateView after the findViewById
     * calls; the helper is opened per call and closed at the end.
     */
    private void populateViews() {
        MineCraftGuideDBHelper dbHelper = new MineCraftGuideDBHelper(getActivity());
        Cursor cursor = dbHelper.getAchieve(mId);

        if (cursor.moveToFirst()) {
            // Load image
            byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
            Bitmap bm = ImageHelper.getDefaultScaledBitmap(image);
            mThumbnail.setImageBitmap(bm);

            // Load name/description
            pageName = cursor.getString(cursor.getColumnIndex("name"));
            mTitle.setText(pageName);

            String prereq = cursor.getString(cursor.getColumnIndex("prerequisite"));
            // An empty or null prerequisite leaves the view's layout text as is, while an empty
            // summary hides its view.
            if(prereq != null && !prereq.equals("")) {
                mPrereq.setText(prereq);
            }

            String summary = cursor.getString(cursor.getColumnIndex("summary"));
            if(summary != null && !summary.equals("")) {
                mSummary.setText(Html.fromHtml(summary));
            } else {
                mSummary.setVisibility(View.GONE);
            }
        }
        dbHelper.close();
    }
}
