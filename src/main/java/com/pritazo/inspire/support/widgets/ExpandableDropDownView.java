/*
 * Filter drop-down that shows a parent filter's title and an expandable list of child option rows
 * built from a JobFilterParentUi. The string tags on the row and the icon act as its state. While
 * they hold the expand value, clicks toggle the list. After a child is selected they hold the
 * close value: a row click is then ignored and an icon click clears the selection. Selecting a
 * child shows its title in bold, swaps in the close icon and collapses the list. Expansion and
 * selection changes are reported to the FilterSelectionListener. setParentWidth must be called
 * before expanding, because the expanded widths are computed from it.
 */
package com.pritazo.inspire.support.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.jobs.JobFilterChildUi;
import com.pritazo.inspire.models.ui.jobs.JobFilterParentUi;
import com.pritazo.inspire.utils.CollectionUtils;
import com.pritazo.inspire.utils.DimensionUtils;
import com.pritazo.inspire.support.views.HeightAdjustableScrollView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableDropDownView extends LinearLayout implements View.OnClickListener {

    private AppCompatTextView titleView;
    private LinearLayout childContainer;
    private RelativeLayout rootContainer;
    private ExpandableLayout expandableLayout;
    private AppCompatImageView expandIcon;
    private JobFilterParentUi parentUi;
    private FilterSelectionListener filterSelectionListener;
    /**
     * Mirrored into parentUi whenever it changes, so the model also records whether this view is
     * open.
     */
    private boolean expanded = false;
    /**
     * Stays 0 until setParentWidth is called; the root, child container and gradient all become
     * this width minus 48dp.
     */
    private int parentWidth;
    private View divider, gradientView;

    public ExpandableDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public JobFilterParentUi getJobFilterParentUi() {
        return parentUi;
    }

    /**
     * Passing false for callOnSelectionChanged updates the display without notifying the listener.
     * The list is collapsed only if it is currently expanded.
     */
    public void selectChild(JobFilterChildUi childItem, boolean callOnSelectionChanged) {
        if (null != filterSelectionListener && callOnSelectionChanged) {
            filterSelectionListener.onChildSelected(parentUi, childItem);
        }
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.color_grey_dark1));
        titleView.setTypeface(ResourcesCompat.getFont(titleView.getContext(), R.font.font_markpro_bold));
        titleView.setText(!TextUtils.isEmpty(childItem.getTitle()) ? childItem.getTitle() : "");
        expandIcon.setImageResource(R.drawable.ic_close_filter);
        // Both tags switch to close, so onClick then ignores row clicks and turns an icon click
        // into clearSelection.
        expandIcon.setTag(getContext().getString(R.string.job_filter_close));
        rootContainer.setTag(getContext().getString(R.string.job_filter_close));
        // Repeats the collapse branch of toggleExpanded, but sets expanded to false directly
        // instead of flipping it.
        if (expandableLayout.isExpanded()) {
            expandableLayout.setVisibility(GONE);
            divider.setVisibility(GONE);
            gradientView.setVisibility(GONE);
            expandableLayout.collapse();
            expanded = false;
            if (null != parentUi) {
                parentUi.setExpanded(false);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
            layoutParams.width = parentWidth;
            // The root goes back to fresh wrap-content params, the same as when toggleExpanded
            // collapses.
            rootContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            updateGradientLayout();
            if (null != filterSelectionListener) {
                filterSelectionListener.onExpandedChanged(false, this);
            }
        }
    }

    /**
     * The listener receives null for both parent and child on a clear. Font, colour, parent title,
     * icon and expand tags are restored. The listener is also told the view is not expanded,
     * although the expandable layout itself is not touched here.
     */
    public void clearSelection(boolean callOnSelectionChanged) {
        if (null != filterSelectionListener && callOnSelectionChanged) {
            filterSelectionListener.onChildSelected(null, null);
        }
        titleView.setTypeface(ResourcesCompat.getFont(titleView.getContext(), R.font.font_markpro));
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.color_grey));
        if (null != parentUi) {
            titleView.setText(!TextUtils.isEmpty(parentUi.getTitle()) ? parentUi.getTitle() : "");
        }
        expandIcon.setImageResource(R.drawable.ic_drop_down_downwards);
        expandIcon.setTag(getContext().getString(R.string.job_filter_expand));
        rootContainer.setTag(getContext().getString(R.string.job_filter_expand));
        if (null != filterSelectionListener) {
            filterSelectionListener.onExpandedChanged(false, this);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_job_filter, this, true);
        titleView = findViewById(R.id.tv_filter_title);
        childContainer = findViewById(R.id.ll_filter_child_item_container);
        expandableLayout = findViewById(R.id.el_expandable_child_container);
        rootContainer = findViewById(R.id.rl_container);
        expandIcon = findViewById(R.id.iv_expand);
        expandIcon.setTag(getContext().getString(R.string.job_filter_expand));
        rootContainer.setTag(getContext().getString(R.string.job_filter_expand));
        rootContainer.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
        divider = findViewById(R.id.divider);
        gradientView = findViewById(R.id.gradient_view);
        HeightAdjustableScrollView adjustableScrollView = findViewById(R.id.adjustableScrollView);
        // toggleExpanded caps the expandable layout by passing 240 through
        // DimensionUtils.convertToPixels, while this 240 is passed unconverted.
        adjustableScrollView.setMaxHeight(240);
    }

    /**
     * Flips the expanded flag and applies the matching show or hide steps. Example for the width:
     * with parentWidth 1080 and dpToPx giving 144 for 48dp, the root and child container both
     * become 936 wide.
     */
    private void toggleExpanded() {
        expanded = !expanded;
        if (expanded) {
            expandableLayout.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            gradientView.setVisibility(VISIBLE);
            expandableLayout.expand();
            expandIcon.setImageResource(R.drawable.ic_drop_down_upwards);
            // This cast requires the root container's parent to be a LinearLayout; the cast on the
            // child container below requires its parent to be a FrameLayout.
            LayoutParams params = (LayoutParams) rootContainer.getLayoutParams();

            params.width = (int) (parentWidth - DimensionUtils.dpToPx(48f, rootContainer.getContext()));
            rootContainer.setLayoutParams(params);
            FrameLayout.LayoutParams childContainerParams = (FrameLayout.LayoutParams) childContainer.getLayoutParams();
            childContainerParams.width = (int) (parentWidth - DimensionUtils.dpToPx(48f, childContainer.getContext()));
            childContainer.setLayoutParams(childContainerParams);
            updateGradientLayout();
            if (null != filterSelectionListener) {
                filterSelectionListener.onExpandedChanged(true, this);
            }
        } else {
            expandableLayout.setVisibility(GONE);
            gradientView.setVisibility(GONE);
            divider.setVisibility(GONE);
            expandableLayout.collapse();
            expandIcon.setImageResource(R.drawable.ic_drop_down_downwards);
            rootContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            updateGradientLayout();
            if (null != filterSelectionListener) {
                filterSelectionListener.onExpandedChanged(false, this);
            }
        }

        // The height check uses childContainer.getHeight() from the last completed layout pass,
        // not the widths set just above. Example: a 900 pixel list against a cap that converts to
        // 720 gets height 720, while a 500 pixel list gets fresh wrap-content params.
        LayoutParams layoutParams = (LayoutParams) expandableLayout.getLayoutParams();

        // Cap the expanded list height
        if (childContainer.getHeight() > DimensionUtils.convertToPixels(240f, getContext())) {
            layoutParams.height = (int) DimensionUtils.convertToPixels(240f, getContext());
            expandableLayout.setLayoutParams(layoutParams);
        } else {
            expandableLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // Keeps the model's flag in step, so getJobFilterParentUi reflects the current state.
        if (null != parentUi) {
            parentUi.setExpanded(expanded);
        }
    }

    /**
     * Gives the gradient the same width as the expanded list and pins it to the bottom centre of
     * its FrameLayout parent; both branches of toggleExpanded call it.
     */
    private void updateGradientLayout() {
        FrameLayout.LayoutParams gradientViewLayoutParams = (FrameLayout.LayoutParams) gradientView.getLayoutParams();
        gradientViewLayoutParams.width = (int) (parentWidth - DimensionUtils.dpToPx(48f, gradientView.getContext()));
        gradientViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        gradientView.setLayoutParams(gradientViewLayoutParams);

    }

    /**
     * Clears old rows first so that repeated setJobFilterParentUi calls do not duplicate them.
     * Each title is tagged with its JobFilterChildUi and uses this view as its click listener,
     * which is what the tv_title case in onClick reads. A null or empty child list leaves only the
     * title set.
     */
    private void populateChildViews() {
        if (null != parentUi) {
            childContainer.removeAllViews();
            titleView.setText(!TextUtils.isEmpty(parentUi.getTitle()) ? parentUi.getTitle() : "");
            if (!CollectionUtils.isEmpty(parentUi.getJobFilterChildItems())) {
                for (JobFilterChildUi childItem : parentUi.getJobFilterChildItems()) {
                    View childView = LayoutInflater.from(childContainer.getContext())
                            .inflate(R.layout.layout_filter_child_view, childContainer, false);
                    TextView title = (AppCompatTextView) childView.findViewById(R.id.tv_title);
                    title.setText(childItem.getTitle());
                    title.setOnClickListener(this);
                    title.setTag(childItem);
                    childContainer.addView(childView);
                }
            }
        }
    }

    /**
     * Dispatches by view id and decides between toggling and clearing from the expand or close tag
     * set by initViews, selectChild and clearSelection.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_container:
                // Once a child is selected the tag is close, so clicking the row does nothing
                // until the selection is cleared through the icon.
                if (getContext().getString(R.string.job_filter_expand).equals(view.getTag()))
                    toggleExpanded();
                break;

            case R.id.tv_title:
                if (view.getTag() instanceof JobFilterChildUi) {
                    if (null != parentUi) {
                        selectChild((JobFilterChildUi) view.getTag(), true);
                    }
                }
                break;

            case R.id.iv_expand:
                if (getContext() != null) {
                    if (getContext().getString(R.string.job_filter_expand).equals(view.getTag())) {
                        toggleExpanded();
                    } else if (getContext().getString(R.string.job_filter_close).equals(view.getTag())) {
                        clearSelection(true);
                    }
                }
                break;
        }
    }

    public void setFilterSelectionListener(FilterSelectionListener filterSelectionListener) {
        this.filterSelectionListener = filterSelectionListener;
    }

    /**
     * A null value is stored but leaves the existing rows and title on screen.
     */
    public void setJobFilterParentUi(JobFilterParentUi jobFilterParentUi) {
        this.parentUi = jobFilterParentUi;
        if (null != parentUi) {
            populateChildViews();
        }
    }

    /**
     * onChildSelected receives (null, null) when the selection is cleared. onExpandedChanged fires
     * on every toggle, on a collapse caused by selection and on every clear.
     */
    public interface FilterSelectionListener {
        void onChildSelected(JobFilterParentUi parent, JobFilterChildUi childUi);

        void onExpandedChanged(boolean isExpanded, ExpandableDropDownView parentView);
    }
}
