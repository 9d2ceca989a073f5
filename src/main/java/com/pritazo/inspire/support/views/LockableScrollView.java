/*
 * A ScrollView whose scrolling can be switched off through setScrollingEnabled. When off, it stops
 * taking gestures from its children and refuses new touches. The flag starts true.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class LockableScrollView extends ScrollView {
    private boolean scrollingEnabled;

    public LockableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        scrollingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // The && short-circuits, so while scrolling is off the superclass is never asked and
        // children keep the gesture.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the initial down is refused while scrolling is off. Returning false there means
            // Android sends the rest of that gesture elsewhere.
            return scrollingEnabled && super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    public void setScrollingEnabled(final boolean enabled) {
        scrollingEnabled = enabled;
    }
}
