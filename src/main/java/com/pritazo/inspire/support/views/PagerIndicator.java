/*
 * Draws one dot per ViewPager page in a row or column and animates which dot is selected. Sizes,
 * margins, drawables and animators come from XML attributes, and initDefaults fills any left
 * unset. setViewPager, which needs the pager's adapter already set, builds the dots and subscribes
 * to page changes. While a page is dragged the two dots involved are stretched by the scroll
 * offset; on selection the old dot plays the unselected animator and the new one the selected
 * animator.
 */
package com.pritazo.inspire.support.views;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.pritazo.inspire.R;


public final class PagerIndicator extends LinearLayout {

    /**
     * -1 marks width, height and margin as unset until initDefaults fills them from dp values.
     */
    private int indicatorMargin = -1;

    private int indicatorWidth = -1;

    private int indicatorHeight = -1;

    private int selectedAnimatorRes = R.animator.scale_with_alpha;

    /**
     * 0 means no resource of its own: the unselected animation is the selected one played
     * backwards.
     */
    private int unselectedAnimatorRes = 0;

    private int selectedDrawable = R.drawable.background_circle_onboarding_selected_indicator;

    private int unselectedDrawable = R.drawable.background_circle_onboarding_unselected_indicator;

    private Animator selectedAnimator;

    /**
     * Reset animators are separate copies with duration 0, used when dots are built so each jumps
     * straight to its end state.
     */
    private Animator selectedResetAnimator;

    private Animator unselectedAnimator;

    private Animator unselectedResetAnimator;

    /**
     * Child index of the dot last shown as selected, or -1 when none has been yet.
     */
    private int selectedPosition = -1;

    private ViewPager viewPager;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void addIndicator(int orientation, @DrawableRes int drawableRes, Animator animator) {
        // One animator instance is shared by every dot and retargeted on each call; ending it
        // first lets a running animation finish on its old target before it moves.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicatorViewVal = new View(getContext());
        indicatorViewVal.setBackgroundResource(drawableRes);
        // Margins go only on the main axis of the orientation, so dots are spaced along the row or
        // column.
        addView(indicatorViewVal, indicatorWidth, indicatorHeight);
        final LayoutParams lp = (LayoutParams) indicatorViewVal.getLayoutParams();

        if (orientation == HORIZONTAL) {
            lp.leftMargin = indicatorMargin;
            lp.rightMargin = indicatorMargin;
        } else {
            lp.topMargin = indicatorMargin;
            lp.bottomMargin = indicatorMargin;
        }

        indicatorViewVal.setLayoutParams(lp);

        animator.setTarget(indicatorViewVal);
        animator.start();
    }

    private void initDefaults(Context context) {
        // At density 2.0, 8 dp becomes (int)(8 × 2 + 0.5) = 16 px, and the 5 dp margin becomes 10
        // px.
        indicatorWidth = (indicatorWidth < 0) ? dpToPx(8.0F) : indicatorWidth;
        indicatorHeight = (indicatorHeight < 0) ? dpToPx(8.0F) : indicatorHeight;
        indicatorMargin = (indicatorMargin < 0) ? dpToPx(5.0F) : indicatorMargin;

        selectedAnimatorRes = (selectedAnimatorRes == 0) ? R.animator.scale_with_alpha : selectedAnimatorRes;
        // Each animator is loaded twice, so the running and reset versions are separate objects
        // that can target different dots.
        selectedAnimator = loadSelectedAnimator(context);
        selectedResetAnimator = loadSelectedAnimator(context);
        selectedResetAnimator.setDuration(0);

        unselectedAnimator = loadUnselectedAnimator(context);
        unselectedResetAnimator = loadUnselectedAnimator(context);
        unselectedResetAnimator.setDuration(0);

        selectedDrawable = (selectedDrawable == 0) ? R.drawable.background_circle_onboarding_selected_indicator : selectedDrawable;
        unselectedDrawable = (unselectedDrawable == 0) ? R.drawable.background_circle_onboarding_unselected_indicator : unselectedDrawable;
    }

    private Animator loadUnselectedAnimator(Context context) {
        if (unselectedAnimatorRes == 0) {
            Animator unselectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorRes);
            // ReverseInterpolator maps t to |1 − t|, so at t = 0.25 the animation shows its 0.75
            // state and runs from end to start.
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
            return unselectedAnimator;
        }
        return AnimatorInflater.loadAnimator(context, unselectedAnimatorRes);
    }

    private Animator loadSelectedAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, selectedAnimatorRes);
    }

    private void rebuildIndicators() {
        removeAllViews();
        // A missing adapter counts as zero pages, leaving the indicator empty.
        final int count = (viewPager.getAdapter() != null) ? viewPager.getAdapter().getCount() : 0;

        if (count <= 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicator(orientation, selectedDrawable, selectedResetAnimator);
            } else {
                addIndicator(orientation, unselectedDrawable, unselectedResetAnimator);
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Each styleable index is read into the field it is assigned to; a missing one gives -1 or
        // the default resource, and initDefaults later fills what is still unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
        indicatorWidth = typedArray.getDimensionPixelSize(8, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(5, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(6, -1);

        selectedAnimatorRes = typedArray.getResourceId(0, R.animator.scale_with_alpha);
        unselectedAnimatorRes = typedArray.getResourceId(1, 0);

        selectedDrawable = typedArray.getResourceId(2, R.drawable.background_circle_onboarding_selected_indicator);
        unselectedDrawable = typedArray.getResourceId(3, R.drawable.background_circle_onboarding_unselected_indicator);

        int orientation = typedArray.getInt(7, -1);
        // Only an explicit VERTICAL value gives a column; any other or missing value gives a row.
        // A missing gravity centres the dots.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(4, -1);
        gravity = gravity < 0 ? Gravity.CENTER : gravity;
        setGravity(gravity);

        typedArray.recycle();
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read first so initDefaults fills only what they left unset.
        readAttributes(context, attrs);
        initDefaults(context);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int selectedPosition = viewPager.getCurrentItem();
            View currentView = getChildAt(selectedPosition);

            View secondView = null;
            if (selectedPosition == position && viewPager.getAdapter() != null && selectedPosition + 1 < viewPager.getAdapter().getCount()) {
                secondView = getChildAt(selectedPosition + 1);
            } else if (selectedPosition > position) {
                secondView = currentView;
                currentView = getChildAt(selectedPosition - 1);
            }

            // With indicatorWidth 16 and offset 0.25 while dragging forward from page 2, dot 2
            // gets (int)(16 + 19.2 × 0.75) = 30 px and dot 3 gets (int)(16 + 19.2 × 0.25) = 20 px.
            // Dragging back pairs the previous dot with the current one instead.
            setViewWidth(currentView, (int) (indicatorWidth + indicatorWidth * 1.2F * (1.0F - positionOffset)));
            if (secondView != null) {
                setViewWidth(secondView, (int) (indicatorWidth + indicatorWidth * 1.2F * positionOffset));
            }
        }

        @Override
        public void onPageSelected(int position) {

            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            // Running animators are ended first so their final values stay on the old dots before
            // they are retargeted.
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
                unselectedAnimator.cancel();
            }

            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
                selectedAnimator.cancel();
            }

            // The previous dot is set back to indicatorWidth, given the unselected drawable and
            // played the unselected animation.
            if (selectedPosition >= 0) {
                View currentView = getChildAt(selectedPosition);
                if (currentView != null) {
                    setViewWidth(currentView, indicatorWidth);
                    currentView.setBackgroundResource(unselectedDrawable);
                    unselectedAnimator.setTarget(currentView);
                    unselectedAnimator.start();
                }
            }

            View selectedView = getChildAt(position);
            if (selectedView != null) {
                // Only page 0 is widened here, to indicatorWidth × 2.2; for other pages the wide
                // width comes only from onPageScrolled.
                if (position == 0) {
                    setViewWidth(selectedView, (int) (indicatorWidth + (indicatorWidth * 1.2F)));
                }
                selectedView.setBackgroundResource(selectedDrawable);
                selectedAnimator.setTarget(selectedView);
                selectedAnimator.start();
            }

            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        private void setViewWidth(View view, int width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    };

    /**
     * This class never registers the observer itself; callers register it with the pager's adapter
     * so that page count changes rebuild the dots.
     */
    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null) {
                return;
            }

            int newCount = viewPager.getAdapter().getCount();
            int currentCount = getChildCount();

            // An unchanged page count keeps the existing dots, so changes to page content alone
            // don't rebuild them.
            if (newCount == currentCount) {
                return;
            }

            // With 5 dots, selection 4 and a shrink to 3 pages, selectedPosition becomes -1;
            // otherwise it follows the pager's current item.
            if (selectedPosition < newCount) {
                selectedPosition = viewPager.getCurrentItem();
            } else {
                selectedPosition = -1;
            }

            rebuildIndicators();
        }
    };

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // With no pager or no adapter the pager is stored, but no dots or listener are set up.
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            selectedPosition = -1;
            rebuildIndicators();
            // Removing before adding keeps a single listener registration when setViewPager is
            // called again with the same pager.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            // Selecting the current page at once marks its dot; since selectedPosition is -1, no
            // earlier dot is reset.
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    private class ReverseInterpolator implements Interpolator {

        public float getInterpolation(float value) {
            return Math.abs(1.0F - value);
        }
    }
}
