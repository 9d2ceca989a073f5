/*
 * One BaseView callback that hands the screen a list of feed items to show.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;

import java.util.List;

import app.base.BaseView;

public interface FeedListRetainedView extends BaseView {
    void showFeedItems(List<AbstractFeedItem> feeds);
}
