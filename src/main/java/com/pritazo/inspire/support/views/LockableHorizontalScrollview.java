/*
 * HorizontalScrollView whose scrolling can be switched off through setScrollingEnabled; while it
 * is locked, touches are left to its children.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockableHorizontalScrollview extends HorizontalScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean scrollingEnabled = true;

    public LockableHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked this returns false, so a child's touch sequence is never taken over for
        // scrolling.
        return this.scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing ACTION_DOWN while locked means this view is not sent the rest of that gesture.
        // Events of a gesture that began while unlocked still reach super, so locking in the
        // middle of a drag does not stop that scroll.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return this.scrollingEnabled && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

}
