/*
 * Shows a two-slot brewing recipe as item images and reports taps on them through the RecipeView
 * item callback. setRecipe resolves each slot's item id through the database helper, stores it in
 * mIds and loads its image; onClick maps the tapped view back to that stored id.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oblario.free.freefire.gratis.ff.R;
import com.oblario.free.freefire.gratis.ff.utils.ImageHelper;
import com.oblario.free.freefire.gratis.ff.utils.MineCraftGuideDBHelper;

import java.util.ArrayList;
import java.util.List;

public class BrewingView extends RecipeView implements View.OnClickListener {

    private static final long NO_ITEM = -1;

    /**
     * Index 0 belongs to image_view_a2 and index 1 to image_view_c2, matching the order of
     * mImageViews; NO_ITEM marks an empty slot.
     */
    private long[] mIds = new long[] {NO_ITEM, NO_ITEM};

    protected List<ImageView> mImageViews;

    private ImageView imgA2;
    private ImageView imgC2;

    private Context mContext;

    public BrewingView(Context context) {
        super(context);
        mContext = context;
        setUpView();
    }

    public BrewingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setUpView();
    }

    private void setUpView() {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        li.inflate(R.layout.layout_brewing_view, this, true);

        imgA2 = findViewById(R.id.image_view_a2);
        imgC2 = findViewById(R.id.image_view_c2);

        mImageViews = new ArrayList<ImageView>();
        mImageViews.add(imgA2);
        mImageViews.add(imgC2);

        for(ImageView iv : mImageViews) {
            iv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        long id = NO_ITEM;
        switch(v.getId()) {
            case R.id.image_view_a2:
                id = mIds[0];
                break;
            case R.id.image_view_c2:
                id = mIds[1];
                break;
        }

        // Taps on empty slots, or before setRecipe, do nothing.
        if(id != NO_ITEM) {
            itemClicked(id);
        }
    }

    /**
     * Expects exactly two comma-separated items, each a name optionally followed by ':' and a
     * second part passed to getItemId, or null if absent; for example "A:2,B" looks up ("A","2")
     * and ("B",null). Any other item count leaves slots and images unchanged.
     */
    public void setRecipe(String recipe, MineCraftGuideDBHelper dbHelper) {
        String[] items = recipe.split(",");
        String[] tokens;

        if(items.length == 2) {
            tokens = items[0].split(":");
            // The length check matters for an item that is just ":", which String.split turns into
            // an empty array because trailing empty strings are dropped.
            if(tokens.length > 0) {
                mIds[0] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }

            tokens = items[1].split(":");
            if(tokens.length > 0) {
                mIds[1] = dbHelper.getItemId(tokens[0], tokens.length > 1 ? tokens[1] : null);
            }

            long id;
            Cursor cursor;
            //Load images
            for(int i = 0; i < 2; i++) {
                id = mIds[i];
                if(id != NO_ITEM) {
                    cursor = dbHelper.getItemImage(id);
                    // No image row leaves that slot's previous image in place.
                    if(cursor.moveToFirst()) {
                        mImageViews.get(i).setImageBitmap(ImageHelper.getDefaultScaledBitmap(
                                cursor.getBlob(cursor.getColumnIndex("image"))));
                    }
                }
            }
        }
    }
}
