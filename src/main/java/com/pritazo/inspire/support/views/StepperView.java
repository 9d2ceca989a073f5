/*
 * Draws a vertical stepper: a line down the horizontal centre with nodeCount markers placed along
 * it. The first and last markers are large coloured circles with a small core in the default
 * colour; the ones between are smaller dots. Sizes, colours and paints are fixed in the
 * constructor, and setNodeCount stores the count and triggers a redraw.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.R;
import com.pritazo.inspire.util.DimensionUtils;

public final class StepperView extends View {
    private int nodeRadius;
    private int nodeCount;
    private int dotRadius;
    private int innerRadius;
    private int topOffset;

    private int firstNodeColor;
    private int defaultColor;
    private int lastNodeColor;

    private Paint circlePaint;
    private Paint linePaint;
    private Paint innerPaint;

    public StepperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(final Context context) {
        // Each size is cast to int, dropping any fraction, and does not change later.
        topOffset = (int) DimensionUtils.dpToPx(20, context);
        nodeRadius = (int) DimensionUtils.dpToPx(15, context);
        innerRadius = (int) DimensionUtils.dpToPx(4, context);
        dotRadius = (int) DimensionUtils.dpToPx(8, context);

        defaultColor = ContextCompat.getColor(context, R.color.white);
        firstNodeColor = ContextCompat.getColor(context, R.color.color_career_first_node);
        lastNodeColor = ContextCompat.getColor(context, R.color.color_career_last_node);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.dm_career_paint_stroke_width));

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The core and the connecting line share the default colour, while circlePaint gets its
        // colour per node in onDraw.
        innerPaint.setColor(defaultColor);
        innerPaint.setStrokeWidth(getResources().getDimension(R.dimen.dm_career_paint_stroke_width));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(defaultColor);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dm_career_paint_stroke_width));
    }

    public void setNodeCount(final int nodeCount) {
        this.nodeCount = nodeCount;

        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (nodeCount == 0) return;

        int startHeight = topOffset + nodeRadius;
        int centerX = getWidth() / 2;
        int endHeight = getHeight() - topOffset - nodeRadius;

        int offset;
        if (nodeCount < 2) {
            offset = 0;
        } else {
            // Integer division splits endHeight into nodeCount - 1 gaps. For example, height 500,
            // topOffset 20 and nodeRadius 15 give endHeight 465, and for 4 nodes the offset is
            // 155.
            offset = endHeight / (nodeCount - 1);
        }

        canvas.drawLine(centerX, startHeight, centerX, endHeight, linePaint);

        // Node positions after the first start at the node radius and advance by the offset
        int nodeY = nodeRadius;
        for (int i = 0; i < nodeCount; i++) {
            if (i == 0) {
                circlePaint.setColor(firstNodeColor);
                // The first node is centred at topOffset rather than nodeY, so the running
                // position does not affect it.
                canvas.drawCircle(centerX, topOffset, nodeRadius, circlePaint);
                canvas.drawCircle(centerX, topOffset, innerRadius, innerPaint);
            } else if (i == nodeCount - 1) {
                circlePaint.setColor(lastNodeColor);
                canvas.drawCircle(centerX, nodeY, nodeRadius, circlePaint);
                canvas.drawCircle(centerX, nodeY, innerRadius, innerPaint);
            } else {
                circlePaint.setColor(defaultColor);
                canvas.drawCircle(centerX, nodeY, dotRadius, circlePaint);
            }

            // With the numbers above, later nodes are centred at 170, 325 and 480. A single node
            // only takes the first branch, because the offset stays 0.
            nodeY += offset;
        }
    }
}
