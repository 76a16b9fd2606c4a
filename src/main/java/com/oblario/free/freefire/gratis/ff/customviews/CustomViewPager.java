/*
 * A ViewPager whose height follows its first child: after the normal measure pass it remeasures
 * child 0 with the pager's own specs and sets the height from the height spec's mode.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View firstChild = getChildAt(0);
        if (firstChild != null) {
            firstChild.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int totalHeight = measureHeight(heightMeasureSpec, firstChild);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, totalHeight);
    }

    /**
     * EXACTLY keeps the given size, UNSPECIFIED takes the child's measured height, and AT_MOST
     * takes the smaller of the two; with no child, 0 stands in for the child height. For example,
     * AT_MOST 800 with a 300-pixel child gives 300.
     */
    private int measureHeight(int heightSpec, View firstChild) {
        int mode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                return height;
            }
            case MeasureSpec.UNSPECIFIED: {
                int firstChildHeight  = null == firstChild ? 0 : firstChild.getMeasuredHeight();
                return firstChildHeight;
            }
            case MeasureSpec.AT_MOST: {
                int firstChildHeight  = null == firstChild ? 0 : firstChild.getMeasuredHeight();
                return Math.min(firstChildHeight, height);
            }
        }
        return height;
    }
}
