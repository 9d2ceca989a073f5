/*
 * Declares the callbacks a feed list screen receives: feed items, no-feeds, empty and error
 * states, like changes, version info and groups.
 */
package app.feeds.view;

import app.base.BaseView;

import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;

import java.util.ArrayList;
import java.util.List;

public interface FeedListView extends BaseView {

    void showFeeds(List<AbstractFeedItem> items);

    void showNoFeeds();

    void showEmptyState();

    void showError();

    /**
     * Called with the like response after a like is added; onLikeRemoved is its counterpart.
     */
    void onLikeAdded(LikeResponse likeResponse);

    void onLikeRemoved(LikeResponse likeResponse);

    void showVersion(VersionResponse versionResponse);

    void showGroups(ArrayList<GroupResponse> groups);
}
