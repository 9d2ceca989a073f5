/*
 * Header card for a leaderboard filter that renders in two modes, feed (isLeaderboard false) and
 * leaderboard, and forwards taps on its favourite star. bind() is the entry point. It stores the
 * filter, mode and position, then runs the margin, width, text, rank and icon updaters, each of
 * which branches on the stored mode and filter, and finally applies colours through setSelected.
 * Every updater and the click handler read filter, so bind must run before any of them.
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
import com.pritazo.inspire.logging.AppLogger;
import com.pritazo.inspire.models.ui.leaderboard.LeaderBoardFilter;
import com.pritazo.inspire.support.FavouriteClickListener;

public class LeaderBoardHeaderView extends RelativeLayout
        implements View.OnClickListener {

    private View headerLayout;
    private AppCompatImageView favouriteIcon;
    private AppCompatTextView titleView;
    private AppCompatTextView descriptionView;
    private AppCompatTextView rankView;

    private FavouriteClickListener<LeaderBoardFilter> favouriteClickListener;
    /**
     * Null until bind runs; the updaters and onClick dereference it.
     */
    private LeaderBoardFilter filter;

    private boolean isLeaderboard;
    private int position;

    private Boolean selected;

    public LeaderBoardHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_header_leaderboard_feed, this, true);

        headerLayout = findViewById(R.id.feed_favourite_header_layout);
        titleView = findViewById(R.id.tv_feed_header_favourite_title);
        descriptionView = findViewById(R.id.tv_feed_header_favourite_description);
        rankView = findViewById(R.id.tv_leaderboard_header_rank);

        favouriteIcon = findViewById(R.id.iv_favourite);
        favouriteIcon.setOnClickListener(this);
    }

    private void updateFavouriteIcon() {
        // Feed mode hides the star for filter type 0 and otherwise shows it filled. Leaderboard
        // mode always shows the star, filled or empty according to isLeaderBoardFav.
        if (!isLeaderboard) {
            if (filter.getType() == 0) {
                favouriteIcon.setVisibility(GONE);
            } else {
                favouriteIcon.setVisibility(VISIBLE);
                favouriteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_star_selected));
            }
        } else {
            favouriteIcon.setVisibility(VISIBLE);
            if (!filter.isLeaderBoardFav()) {
                favouriteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_star_unselected));
            } else {
                favouriteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_star_selected));
            }
        }
    }

    private void updateHeaderMargins() {
        if (!isLeaderboard) {
            // The cast assumes the header's parent gives it RelativeLayout params. Both branches
            // clear the top and right margins and set the common_padding_margin_16_dp bottom
            // margin; only feed mode also adds the left margin.
            LayoutParams layoutParams = (LayoutParams) headerLayout.getLayoutParams();
            layoutParams.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_margin_16_dp), 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_margin_16_dp));
            headerLayout.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) headerLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_margin_16_dp));
            headerLayout.setLayoutParams(layoutParams);
        }
    }

    private void updateRankText() {
        // The rank shows only in feed mode, for a filter not marked as a leaderboard favourite.
        // For example, rank 21 displays Rank: 21st. A rank of -1 leaves the row visible but keeps
        // whatever text it held before.
        if (!isLeaderboard && !filter.isLeaderBoardFav()) {
            rankView.setVisibility(VISIBLE);

            if (filter.getRank() != -1) {
                String formattedRank = formatRank(filter.getRank());
                rankView.setText("Rank: " + formattedRank);
            }
        } else {
            rankView.setVisibility(GONE);
        }
    }

    private void updateHeaderWidth() {
        // Leaderboard mode does not touch the width, so the header keeps whatever width the layout
        // params already hold.
        if (!isLeaderboard) {
            LayoutParams layoutParams = (LayoutParams) headerLayout.getLayoutParams();
            layoutParams.width = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.dm_feed_favourite_header_width_145dp);
            headerLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Unlike the other two styles, this one leaves the rank text colour unchanged.
     */
    private void applyFeedStyle() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue_dark));
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.leaderboard_subtitile_text));
        headerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_view_favourite_feed_header));
    }

    private void applyLeaderboardStyle() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_medium));
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.leaderboard_subtitile_text));
        rankView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_medium));
        headerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_view_favourite_leaderboard_header));
    }

    private void applySelectedStyle() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_light));
        rankView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_light));
        headerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_view_favourite_feed_header_selected));
    }

    /**
     * The fields are stored first because every updater reads filter and isLeaderboard.
     * setSelected runs last so the colours follow the filter's selection state.
     */
    public void bind(LeaderBoardFilter filter, int position, boolean isLeaderboard) {
        this.filter = filter;
        this.isLeaderboard = isLeaderboard;
        this.selected = filter.getSelected();
        this.position = position;


        updateHeaderMargins();
        updateHeaderWidth();

        titleView.setText(filter.getTitle());
        descriptionView.setText(filter.getDescription());
        rankView.setVisibility(GONE);
        updateRankText();

        updateFavouriteIcon();

        // Apply the style matching the filter's selection state.
        setSelected(this.selected);
    }

    public String formatRank(int rank) {
        String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        // A hundreds remainder of 11 to 13 always takes th, so 11, 112 and 213 become 11th, 112th
        // and 213th.
        switch (rank % 100) {
            case 11:
            case 12:
            case 13:
                return rank + "th";
            default:
                // Otherwise the last digit picks the suffix, giving 1st, 22nd, 103rd and 40th. A
                // negative rank produces a negative index and throws
                // ArrayIndexOutOfBoundsException, so callers must pass non-negative values.
                return rank + suffixes[rank % 10];

        }
    }

    @Override
    public void onClick(View v) {
        // Only the star is registered with this listener. The log line runs at error level on
        // every tap.
        if (favouriteClickListener != null && v.getId() == R.id.iv_favourite) {
            AppLogger.e("FeedFilterView", "Clicked: " + filter.getTitle() + " at position: " + position);
            favouriteClickListener.onFavouriteClick(filter, v, position);
        }
    }

    public void setFavouriteClickListener(FavouriteClickListener<LeaderBoardFilter> favouriteClickListener) {
        this.favouriteClickListener = favouriteClickListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The condition assigns the new value to the field and then branches on it. When the view
        // is unselected, isLeaderboard false applies applyLeaderboardStyle and isLeaderboard true
        // applies applyFeedStyle.
        if (this.selected = selected) {
            applySelectedStyle();
        } else {
            if (!isLeaderboard)
                applyLeaderboardStyle();
            else
                applyFeedStyle();
        }
    }
}
