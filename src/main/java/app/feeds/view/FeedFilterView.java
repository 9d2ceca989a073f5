/*
 * Declares the callbacks a filtered feed screen receives: groups, feed items, version info, like
 * changes, filter options and selection, and several no-feeds, empty, no-content, loading and
 * error states. It also takes on the UserProfileObserver contract.
 */
package app.feeds.view;

import app.cache.FeedFilterCache;
import app.profile.callback.UserProfileObserver;

import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;

import java.util.ArrayList;
import java.util.List;

public interface FeedFilterView extends UserProfileObserver {

    void showGroups(ArrayList<GroupResponse> groups);

    void showNoFeeds();

    void showError();

    void showFeedItems(List<AbstractFeedItem> items);

    void showEmptyState();

    void showVersion(VersionResponse versionResponse);

    void onLikeAdded(LikeResponse likeResponse);

    void onLikeRemoved(LikeResponse likeResponse);

    /**
     * Receives the filter list together with the filter cache in one call.
     */
    void showFilterOptions(List<FeedFilter> filterList, FeedFilterCache feedFilterCache);

    void removeFilter(FeedFilter filter);

    void selectFilter(FeedFilter filter);

    void showNoContent(FeedNoContent feedNoContent);

    void showFilterLoading();

    /**
     * Unlike showError, this carries the error message text.
     */
    void onFeedError(String errorMessage);
}
