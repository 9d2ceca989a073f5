/*
 * A linear layout manager that allows vertical scrolling only when its own flag is set and the
 * base orientation check also allows it.
 */
package com.pritazo.inspire.support.commons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LockableLinearLayoutManager extends LinearLayoutManager {
   /**
    * Starts true, so by default vertical scrolling follows the base layout manager.
    */
   private boolean verticalScrollEnabled = true;

    public LockableLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: a false flag blocks vertical scrolling even in a vertical
        // list, and a horizontal list still reports no vertical scrolling.
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
