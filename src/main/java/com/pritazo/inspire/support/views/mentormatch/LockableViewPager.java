package com.pritazo.inspire.support.views.mentormatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be turned off.
 */
public class LockableViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false from both touch methods means the pager neither intercepts nor consumes
     * touches, so no drag starts. Pages can still change through setCurrentItem.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Ignore swipe gestures while swiping is disabled
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignore swipe gestures while swiping is disabled
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Swiping is enabled by default.
     */
    public void setSwipeable(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
