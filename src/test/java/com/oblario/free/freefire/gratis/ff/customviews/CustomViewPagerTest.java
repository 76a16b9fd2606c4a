/*
 * Measures a CustomViewPager at a fixed 400 px width under each height mode and checks the
 * measured height. EXACTLY always wins; otherwise the first child's height is used, capped by an
 * AT_MOST limit. Without a child, only EXACTLY gives a height.
 */
package com.oblario.free.freefire.gratis.ff.customviews;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    private final CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication());

    private int height(int mode, int size) {
        pager.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, mode));
        return pager.getMeasuredHeight();
    }

    @Test
    public void heightFollowsTheFirstChild() {
        TextView child = new TextView(RuntimeEnvironment.getApplication());
        child.setMinHeight(300);
        pager.addView(child);

        assertEquals(500, height(MeasureSpec.EXACTLY, 500));
        assertEquals(200, height(MeasureSpec.AT_MOST, 200));
        // The child's minimum height of 300 fits under the 1000 limit, so the pager takes 300
        // rather than the limit.
        assertEquals(300, height(MeasureSpec.AT_MOST, 1000));
        assertEquals(300, height(MeasureSpec.UNSPECIFIED, 0));
    }

    @Test
    public void withoutAChildOnlyExactlyGivesHeight() {
        assertEquals(500, height(MeasureSpec.EXACTLY, 500));
        assertEquals(0, height(MeasureSpec.AT_MOST, 200));
        assertEquals(0, height(MeasureSpec.UNSPECIFIED, 0));
    }
}
