/*
 * Holds one optional listener and forwards item ids from a subclass's slot clicks to it. A
 * subclass calls itemClicked, and nothing is forwarded until setOnItemSelectedListener has been
 * called.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the recipe grids. A subclass inflates its slots into this layout and reports a click on
 * a slot that holds an item through itemClicked, which hands the id to the registered listener.
 */
public abstract class RecipeView extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(long id);
    }

    /**
     * Null until set; a later call to setOnItemSelectedListener replaces the earlier listener.
     */
    private OnItemSelectedListener mListener;

    public RecipeView(Context context) {
        super(context);
    }

    public RecipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    protected void itemClicked(long id) {
        if(mListener != null) {
            mListener.onItemSelected(id);
        }
    }
}
