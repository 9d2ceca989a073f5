/*
 * A ViewPager whose touch handling depends on the pagingEnabled flag, which starts false.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    private boolean pagingEnabled;

    public NonSwipeableViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // While pagingEnabled is false, the && short-circuits, so the pager neither intercepts its
        // children's touches nor handles its own, and swipes cannot change the page.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
