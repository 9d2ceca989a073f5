/*
 * Loads one feed from the server for a detail screen, saves it to the local database and hands a
 * UI model to the attached ActionView. The badge cache is populated in the constructor, so badge
 * names are available before loadFeedDetail maps a response. Inside the map step, the current
 * user's profile is read with a blocking get so the UI model can be built for that user. Results
 * and errors both go to this presenter's own callbacks.
 */
package app.feed;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.feeds.view.ActionView;

import android.content.Context;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.ui.feeds.FeedUi;

import app.dao.UserProfileDao;
import app.dao.FeedDao;

import app.rx.RxTransformer;

import app.cache.BadgeCache;

public final class FeedDetailPresenter extends BasePresenter implements ResultCallback<FeedUi> {

    private final RxTransformer schedulers;

    private final Context context;

    private final UserProfileDao userProfileDao;

    private final HcaResourceApi api;

    private final BadgeCache badgeRepository;

    private final FeedDao feedDao;

    FeedDetailPresenter(RxTransformer schedulers, Context appContext, UserProfileDao userProfileDao, HcaResourceApi api, BadgeCache badgeRepository, FeedDao feedDao) {
        this.schedulers = schedulers;
        this.context = appContext;
        this.userProfileDao = userProfileDao;
        this.api = api;
        this.badgeRepository = badgeRepository;
        this.feedDao = feedDao;
        // populate runs before any load, since the map step reads badge names from the cache.
        initBadges();
    }

    /**
     * @return ActionView
     */
    private ActionView getView() {
        return (ActionView) getAttachedView();
    }

    /**
     * Populates the badge cache
     */
    private void initBadges() {
        badgeRepository.populate();

    }

    /**
     * Fetches the feed detail, stores it locally and shows it
     *
     * @param feedId
     */
    public void loadFeedDetail(long feedId) {
        api.getFeedDetail(feedId)
                .map(feedResponse -> {
                    // Blocking read of the stored profile; its id is passed to transformToUi so
                    // the UI model reflects the current user.
                    UserProfile userProfile = userProfileDao.fetchProfile().blockingGet();

                    long currentUserId = userProfile.getId();

                    Feed feed = FeedResponse.toDbModel(context, feedResponse, badgeRepository.getBadgeName(Long.valueOf(feedResponse.getBadgeId())));
                    // The result of saveFeed is not waited on, and the UI model is built from the
                    // same entity.
                    feedDao.saveFeed(feed);
                    return Feed.transformToUi(feed, currentUserId, true);
                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(this));


    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            // Every failure, whatever its cause, shows the same fixed code and message.
            getView().showMessage(1402, "This content has been removed");

        }
    }

    @Override
    public void onSuccess(FeedUi feedUi) {
        if (getView() != null) {
            // The fixed code 802 is passed with the UI model to updateItem.
            getView().updateItem(802, feedUi);
        }
    }

}
