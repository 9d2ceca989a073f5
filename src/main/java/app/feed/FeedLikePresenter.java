/*
 * Handles like, unlike, flag and delete actions on a feed for a LikeView, keeping the local feed,
 * comment and like tables in step with each server call. Each action chains the api call with
 * blocking DAO updates inside map or flatMap, applies the shared scheduler transformer and reports
 * through createObserver callbacks. likeFeed stores the server's like response in a field; addLike
 * reads it to append the new like and set the like count before the feed is saved. This presenter
 * is itself the observer for likeFeed.
 */
package app.feed;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.feeds.view.LikeView;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.Like;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;

import app.dao.FeedDao;
import app.dao.LikeDao;
import app.dao.CommentDao;
import app.dao.UnitDao;
import app.dao.FavouriteDao;
import app.dao.HospitalDao;
import app.dao.DivisionDao;

import io.realm.RealmList;

import java.net.HttpURLConnection;

import app.rx.RxTransformer;

import app.json.CollectionUtils;

/**
 * FeedLikePresenter.java
 */
public final  class FeedLikePresenter extends BasePresenter implements ResultCallback<LikeResponse> {

    /**
     * Set by likeFeed before the feed is read; addLike and the re-emitting map read it.
     */
    private LikeResponse likeResponse;

    private final HcaResourceApi api;

    private final FeedDao feedDao;

    private final CommentDao commentDao;

    private final LikeDao likeDao;

    private final DivisionDao divisionDao;

    private final HospitalDao hospitalDao;

    private final UnitDao unitDao;

    private final FavouriteDao favouriteDao;

    private final RxTransformer schedulers;

    /**
     * constructor
     *
     * @param api
     * @param feedDao
     * @param commentDao
     * @param likeDao
     * @param divisionDao
     * @param hospitalDao
     * @param unitDao
     * @param favouriteDao
     * @param schedulers
     */
    FeedLikePresenter(HcaResourceApi api, FeedDao feedDao, CommentDao commentDao, LikeDao likeDao, DivisionDao divisionDao, HospitalDao hospitalDao, UnitDao unitDao, FavouriteDao favouriteDao, RxTransformer schedulers) {
        this.api = api;
        this.feedDao = feedDao;
        this.commentDao = commentDao;
        this.likeDao = likeDao;
        this.divisionDao = divisionDao;
        this.hospitalDao = hospitalDao;
        this.unitDao = unitDao;
        this.favouriteDao = favouriteDao;
        this.schedulers = schedulers;
    }

    /**
     * Adds the current like response to the likes of the given feed
     *
     * @param feed
     * @return
     */
    private Feed addLike(Feed feed) {
        // A new list is built, so the stored likes are copied and the new like is appended last.
        // With a null feed or no stored response, the feed is returned untouched.
        RealmList<Like> feedLikes = new RealmList<>();
        if (feed != null && likeResponse != null) {
            if (feed.getFeedLikes() != null && !CollectionUtils.isNullOrEmpty(feed.getFeedLikes()))
                feedLikes.addAll(feed.getFeedLikes());


            feedLikes.add(new Like.Builder()
                    .id(likeResponse.getId())
                    .feedId(feed.getId())
                    .build());
            feed.setFeedLikes(feedLikes);
            // The like count is taken from the server, not from the list size.
            feed.setLikeCount(likeResponse.getLikesCount());
        }
        return feed;
    }

    /**
     * @return view
     */
    private LikeView getView() {
        // The attached view can be absent, so every callback checks this result for null.
        return (LikeView) getAttachedView();
    }

    @Override
    public void onError(Throwable throwable) {
        // Error path for likeFeed, whose observer is this presenter.
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    /**
     * Perform rest call to delete the feed with given feedId
     *
     * @param feedId
     */
    public void deleteFeed(final Long feedId) {
        api.deleteFeed(feedId)
                .map(response -> {
                    // Only a 412 status aborts, with an exception that reaches onError. Any other
                    // status still removes the feed locally.
                    if (!response.isSuccessful()) {
                        if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                            throw new RuntimeException("Precondition Failed: " + HttpURLConnection.HTTP_PRECON_FAILED);
                        }
                    }
                    // The feed, then its comments, then its likes are deleted with blocking calls.
                    // Each delete's emitted value feeds the next, and the final Boolean is what
                    // onSuccess receives.
                    return likeDao.deleteByFeedId(
                            commentDao.deleteByFeedId(
                                    feedDao.deleteFeed(feedId).blockingGet()
                            ).blockingGet()
                    ).blockingGet();
                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (getView() != null) {
                            getView().showEmptyState();

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().onError(throwable);

                        }
                    }
                }));
    }

    /**
     * Perform rest call to flag the given feed
     *
     * @param feedId
     */
    public void flagFeed(final Long feedId) {
        api.flagFeed(feedId)
                .map(response -> {
                    // Same status rule and deletion order as deleteFeed; only the view call on
                    // success differs.
                    if (!response.isSuccessful()) {
                        if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                            throw new RuntimeException("Precondition Failed: " + HttpURLConnection.HTTP_PRECON_FAILED);
                        }

                    }

                    return likeDao.deleteByFeedId(
                            commentDao.deleteByFeedId(
                                    feedDao.deleteFeed(feedId).blockingGet()
                            ).blockingGet()
                    ).blockingGet();
                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (getView() != null) {
                            getView().showError();

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().onError(throwable);

                        }
                    }
                }));
    }

    /**
     * Perform rest call to like the given feed
     *
     * @param feedId
     */
    public void likeFeed(Long feedId) {
        api.likeFeed(feedId)
                .flatMap(likeResponse -> {
                    // The response is stored before the feed is read so that addLike can use it.
                    // The last map drops the update result and re-emits the stored response to
                    // onSuccess.
                    this.likeResponse = likeResponse;
                    return feedDao.getFeed(feedId);
                })
                .flatMap(feed -> feedDao.updateFeed(addLike(feed)))
                .map(aBoolean -> likeResponse)
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(this));
    }

    @Override
    public void onSuccess(LikeResponse likeResponse) {
        if (getView() != null) {
            getView().onLikeAdded(likeResponse);
        }
    }

    /**
     * Perform rest call to unlike the given feed
     *
     * @param feedId
     */
    public void unlikeFeed(Long feedId) {
        api.unlikeFeed(feedId)
                .map(likeResponse -> {
                    // Each step blocks in order: read the feed, clear its liked flag, save it,
                    // then delete the like whose id the server returned. An exception in any step
                    // ends in onError.
                    Feed feed = feedDao.getFeed(feedId).blockingGet();
                    feed.setLiked(false);
                    feedDao.updateFeed(feed).blockingGet();
                    likeDao.deleteLike(likeResponse.getId()).blockingGet();
                    return likeResponse;
                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<LikeResponse>() {
                    @Override
                    public void onSuccess(LikeResponse likeResponse) {
                        if (getView() != null) {
                            getView().onLikeRemoved(likeResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().onError(throwable);
                        }
                    }
                }));
    }
}
