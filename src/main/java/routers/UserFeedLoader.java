/*
 * Fetches one page of a user's posts and turns each response into a feed row before handing the
 * list to the attached view. The conversion runs in the stream's map step: media URLs are
 * resolved, badge names come from the BadgeCache, and each row records whether its owner is the
 * signed-in user. Results and errors are both dropped when no view is attached.
 */
package routers;

import android.content.Context;

import app.cache.BadgeCache;
import app.json.AppPreferences;
import app.json.AppUtils;
import app.json.MediaFiles;
import app.mvp.BasePresenter;
import app.profile.callback.FeedListRetainedView;
import app.rx.RxTransformer;
import base.ResultCallback;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a user's posts (api/feed/user) and hands it, as feed rows, to the attached
 * FeedListRetainedView.
 */
public final class UserFeedLoader extends BasePresenter<FeedListRetainedView> {

    private final Context context;
    private final HcaResourceApi api;
    private final BadgeCache badges;
    private final AppPreferences preferences;
    private final RxTransformer schedulers;

    public UserFeedLoader(Context context, HcaResourceApi api, BadgeCache badges, AppPreferences preferences,
                      RxTransformer schedulers) {
        this.context = context;
        this.api = api;
        this.badges = badges;
        this.preferences = preferences;
        this.schedulers = schedulers;
    }

    public void loadFeedPage(Long userId, int page, int size) {
        // Called first, ahead of the badge-name lookups that the mapping makes through the same
        // cache.
        badges.populate();
        api.getUserFeeds(userId, page, size).map(feeds -> {
            List<AbstractFeedItem> items = new ArrayList<>();
            // A missing page, embedded block or resource list gives an empty list, not an error.
            if (feeds != null && feeds.getEmbedded() != null && feeds.getEmbedded().getResources() != null) {
                for (FeedResponse response : feeds.getEmbedded().getResources()) {
                    FeedResponse result = MediaFiles.resolveFeedUrls(response);
                    Feed feed = FeedResponse.toDbModel(context, result, badges.getBadgeName(Long.valueOf(result.getBadgeId())));
                    // The owner is the sender when one is set, else the target. For example, a
                    // null sender and target 42 make 42 the owner that is checked against the
                    // signed-in user.
                    Long ownerId = feed.getSenderId() != null ? feed.getSenderId() : feed.getTargetId();
                    items.add(Feed.transformToUi(feed, ownerId, AppUtils.isCurrentUser(preferences, ownerId)));
                }
            }
            return items;
        }).compose(schedulers.singleSchedulers()).subscribe(createObserver(new ResultCallback<List<AbstractFeedItem>>() {
            @Override
            public void onSuccess(List<AbstractFeedItem> items) {
                // Both outcomes reach the view only while one is attached; otherwise they are
                // lost.
                if (getAttachedView() != null) {
                    getAttachedView().showFeedItems(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getAttachedView() != null) {
                    getAttachedView().onError(e);
                }
            }
        }));
    }
}
