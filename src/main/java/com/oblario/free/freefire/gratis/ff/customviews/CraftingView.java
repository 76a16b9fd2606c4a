/*
 * Shows a 3x3 crafting grid of item images and reports taps through the RecipeView item callback.
 * setRecipe maps a comma-separated recipe of one, four or nine items onto grid positions, resolves
 * each to an id with the database helper, stores it in mIds and loads the images; onClick turns
 * the tapped view back into its stored id.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oblario.free.freefire.gratis.ff.R;
import com.oblario.free.freefire.gratis.ff.utils.ImageHelper;
import com.oblario.free.freefire.gratis.ff.utils.MineCraftGuideDBHelper;

import java.util.ArrayList;
import java.util.List;

public class CraftingView extends RecipeView implements View.OnClickListener {

    private static final long NO_ITEM = -1;

    /**
     * Row-major grid: indices 0-2 are a1-a3, 3-5 b1-b3, 6-8 c1-c3, the same order as mImageViews;
     * NO_ITEM marks an empty cell.
     */
    private long[] mIds = new long[] {NO_ITEM, NO_ITEM, NO_ITEM, NO_ITEM, NO_ITEM, NO_ITEM, NO_ITEM, NO_ITEM, NO_ITEM};

    protected List<ImageView> mImageViews;

    private ImageView imgA1;
    private ImageView imgA2;
    private ImageView imgA3;
    private ImageView imgB1;
    private ImageView imgB2;
    private ImageView imgB3;
    private ImageView imgC1;
    private ImageView imgC2;
    private ImageView imgC3;

    private Context mContext;

    public CraftingView(Context context) {
        super(context);
        mContext = context;
        setUpView();
    }

    public CraftingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setUpView();
    }

    private void setUpView() {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        li.inflate(R.layout.layout_crafting_view, this, true);

        imgA1 = findViewById(R.id.image_view_a1);
        imgA2 = findViewById(R.id.image_view_a2);
        imgA3 = findViewById(R.id.image_view_a3);
        imgB1 = findViewById(R.id.image_view_b1);
        imgB2 = findViewById(R.id.image_view_b2);
        imgB3 = findViewById(R.id.image_view_b3);
        imgC1 = findViewById(R.id.image_view_c1);
        imgC2 = findViewById(R.id.image_view_c2);
        imgC3 = findViewById(R.id.image_view_c3);

        // The list order must follow mIds, since setRecipe loads image i into mImageViews.get(i).
        mImageViews = new ArrayList<ImageView>();
        mImageViews.add(imgA1);
        mImageViews.add(imgA2);
        mImageViews.add(imgA3);
        mImageViews.add(imgB1);
        mImageViews.add(imgB2);
        mImageViews.add(imgB3);
        mImageViews.add(imgC1);
        mImageViews.add(imgC2);
        mImageViews.add(imgC3);

        for(ImageView iv : mImageViews) {
            iv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        long id = NO_ITEM;
        switch(v.getId()) {
            case R.id.image_view_a1:
                id = mIds[0];
                break;
            case R.id.image_view_a2:
                id = mIds[1];
                break;
            case R.id.image_view_a3:
                id = mIds[2];
                break;
            case R.id.image_view_b1:
                id = mIds[3];
                break;
            case R.id.image_view_b2:
                id = mIds[4];
                break;
            case R.id.image_view_b3:
                id = mIds[5];
                break;
            case R.id.image_view_c1:
                id = mIds[6];
                break;
            case R.id.image_view_c2:
                id = mIds[7];
                break;
            case R.id.image_view_c3:
                id = mIds[8];
                break;
        }

        // An empty cell, or any tap before a recipe is set, is ignored.
        if(id != NO_ITEM) {
            itemClicked(id);
        }
    }

    /**
     * Each item is a name with an optional ':' part passed to getItemId, or null if absent.
     * Because String.split drops trailing empty strings, "A,,," yields one item and lands in the
     * centre, and "A,B,," yields two and is ignored.
     */
    public void setRecipe(String recipe, MineCraftGuideDBHelper dbHelper) {
        String[] items = recipe.split(",");
        String[] tokens;

        // Logs every parsed item, one line each.
        for(int i = 0; i < items.length; i++) {
            Log.i("Crafing View", "ITEM["+i+"] ="+items[i]);
        }

        // A single item goes to the centre cell, index 4 (b2).
        if(items.length == 1) {
            tokens = items[0].split(":");

            if(tokens.length > 0) {
                mIds[4] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }
        } else if(items.length == 4) {
            tokens = items[0].split(":");
            if(tokens.length > 0) {
                mIds[3] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }

            tokens = items[1].split(":");
            if(tokens.length > 0) {
                mIds[4] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }

            tokens = items[2].split(":");
            if(tokens.length > 0) {
                mIds[6] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }

            tokens = items[3].split(":");
            if(tokens.length > 0) {
                mIds[7] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }
        } else if(items.length == 9) {
            for(int i = 0; i < items.length; i++) {
                tokens = items[i].split(":");
                if(tokens.length > 0) {
                    mIds[i] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
                }
            }
        } else {
            // Any other count returns before images are loaded, leaving the grid as it was.
            return;
        }

        long id;
        Cursor cursor;
        // Cells not written by this call keep ids from any earlier call, so their images are
        // loaded again too.
        for(int i = 0; i < 9; i++) {
            id = mIds[i];
            if(id != NO_ITEM) {
                cursor = dbHelper.getItemImage(id);
                if(cursor.moveToFirst()) {
                    mImageViews.get(i).setImageBitmap(ImageHelper.getDefaultScaledBitmap(
                            cursor.getBlob(cursor.getColumnIndex("image"))));
                }
            }
        }
    }
}
