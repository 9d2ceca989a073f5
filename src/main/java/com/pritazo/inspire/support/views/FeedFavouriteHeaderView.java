/*
 * Shows one feed filter as a header row with a title, a count label and a favourite button, styled
 * as selected or unselected from the filter's flag. setFilter stores the filter and its list
 * position and restyles the row. A tap on the favourite button passes that same filter and
 * position to the listener from setFavouriteClickListener, so setFilter must run before the button
 * is tapped.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.support.ItemClickListener;

import logging.Logger;

public final class FeedFavouriteHeaderView extends RelativeLayout implements View.OnClickListener {

    private View container;

    private AppCompatTextView titleText;

    private AppCompatTextView countText;

    private AppCompatImageView favouriteButton;

    private Boolean selected;

    private FeedFilter filter;

    private int position;

    private ItemClickListener<FeedFilter> favouriteClickListener;

    public FeedFavouriteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the children looked up below are found on this view
        // itself.
        LayoutInflater.from(getContext()).inflate(R.layout.partial_feed_favourite_header, this, true);

        container = findViewById(R.id.container);
        titleText = findViewById(R.id.title_text);
        countText = findViewById(R.id.count_text);
        favouriteButton = findViewById(R.id.favourite_button);

        // Only the favourite button gets a click listener; taps elsewhere on the row are not
        // handled here.
        favouriteButton.setOnClickListener(this);
    }

    /**
     * Both styles keep the count text greySecond; only the title colour and the container
     * background tell the two states apart.
     */
    private void applyUnselectedStyle() {
        titleText.setTextColor(ContextCompat.getColor(getContext(),R.color.inspireBlack));
        countText.setTextColor(ContextCompat.getColor(getContext(), R.color.greySecond));
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_rectangle_unselected_feed_filter));
    }

    private void applySelectedStyle() {
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.inspireOnboardingTextHighlighted));
        countText.setTextColor(ContextCompat.getColor(getContext(), R.color.greySecond));
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_rectangle_selected_feed_filter));
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is dropped before the filter is read.
        if (favouriteClickListener != null) {
            switch (view.getId()) {
                case R.id.favourite_button:
                    Logger.e("FeedFilterView", "Clicked: " + filter.getTitle() + " at position: " + position);
                    favouriteClickListener.onItemClick(filter, view, position);
                    break;
            }
        }
    }

    /** Shows the filter's title in its selected or unselected style; a click passes on this filter and position. */
    public void setFilter(FeedFilter filter, int position) {
        this.filter = filter;
        this.position = position;
        titleText.setText(filter.getTitle());
        // Boolean.TRUE.equals treats a null flag as unselected, so a filter whose getSelected() is
        // null is drawn the same as one set to false.
        setSelected(Boolean.TRUE.equals(filter.getSelected()));
    }

    public void setFavouriteClickListener(ItemClickListener<FeedFilter> uiClickListenerItemClickListener) {
        this.favouriteClickListener = uiClickListenerItemClickListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Overrides View.setSelected without calling super: the flag is kept in the field and
        // shown only through text colours and background.
        this.selected = selected;

        if (selected) {
            applySelectedStyle();
        } else {
            applyUnselectedStyle();
        }
    }
}
