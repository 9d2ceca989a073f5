/*
 * ScrollView whose measured height is capped by maxHeight, after the value is converted through
 * DimensionUtils.toPixels.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pritazo.inspire.utils.DimensionUtils;

public final class HeightAdjustableScrollView extends ScrollView {

    private int maxHeight;

    public HeightAdjustableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST spec replaces the parent's height spec. Content shorter than the cap sizes
        // to fit, and taller content stops at the cap and scrolls.
        int mHeight = MeasureSpec.makeMeasureSpec((int) DimensionUtils.toPixels(maxHeight,
                getContext()), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mHeight);
    }

    /**
     * Only stores the value; it takes effect on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
