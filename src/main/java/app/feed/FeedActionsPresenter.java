/*
 * Handles the actions a post detail screen offers on one feed: liking, unliking, flagging and
 * deleting it, loading, posting, flagging and deleting its comments, and looking up division,
 * hospital and unit details. Most actions start with an api call. A map or flatMap step then
 * brings the local DAOs in line with the result using blocking gets. The chain passes through the
 * shared scheduler transformer and reports to the attached PostDetailView through callbacks
 * wrapped by createObserver. The division, hospital and unit lookups instead read the DAOs
 * synchronously and return UI models directly. The likeResponse field is the only state shared
 * across steps: likeFeed writes it, and addLike and the like success callback read it.
 */
package app.feed;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.json.AppPreferences;
import app.json.CollectionUtils;

import android.text.TextUtils;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Comment;
import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Like;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.request.CommentRequest;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import app.dao.UserProfileDao;
import app.dao.FeedDao;
import app.dao.HospitalDao;
import app.dao.LikeDao;
import app.dao.CommentDao;
import app.dao.UnitDao;
import app.dao.FavouriteDao;
import app.dao.DivisionDao;

import app.feeds.view.PostDetailView;

import io.realm.RealmList;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.RxTransformer;

/**
 * Presenter for all action View
 */
public class FeedActionsPresenter extends BasePresenter implements ResultCallback<List<AbstractCommentItem>> {
    /**
     * Response of the most recent like call. likeFeed stores it so that the later addLike step and
     * the success callback can read the new like id and like count without passing it through the
     * stream.
     */
    private LikeResponse likeResponse;

    private final HcaResourceApi api;

    private final AppPreferences preferences;

    private final FeedDao feedDao;

    private final CommentDao commentDao;

    private final LikeDao likeDao;

    private final UserProfileDao userProfileDao;

    private final DivisionDao divisionDao;

    private final HospitalDao hospitalDao;

    private final FavouriteDao favouriteDao;

    private final UnitDao unitDao;

    /**
     * Supplies the transformer that every rx chain here applies before subscribing.
     */
    private final RxTransformer schedulers;

    /**
     * constructor
     *
     * @param api
     * @param preferences
     * @param feedDao
     * @param commentDao
     * @param likeDao
     * @param userProfileDao
     * @param divisionDao
     * @param hospitalDao
     * @param favouriteDao
     * @param unitDao
     * @param schedulers
     */
    FeedActionsPresenter(HcaResourceApi api, AppPreferences preferences, FeedDao feedDao, CommentDao commentDao, LikeDao likeDao, UserProfileDao userProfileDao, DivisionDao divisionDao, HospitalDao hospitalDao, FavouriteDao favouriteDao, UnitDao unitDao, RxTransformer schedulers) {
        // The constructor is package-private, so instances come from FeedActionsPresenterFactory
        // or other code in app.feed.
        this.api = api;
        this.preferences = preferences;
        this.feedDao = feedDao;
        this.commentDao = commentDao;
        this.likeDao = likeDao;
        this.userProfileDao = userProfileDao;
        this.divisionDao = divisionDao;
        this.hospitalDao = hospitalDao;
        this.favouriteDao = favouriteDao;
        this.unitDao = unitDao;
        this.schedulers = schedulers;
    }

    /**
     * @param feedId
     * @return feed from the database
     */
    private Feed loadFeed(Long feedId) {
        Feed feed;
        // Any exception from the lookup is swallowed and turned into null, so callers treat a
        // failed read and a missing feed alike.
        try {
            feed = feedDao.findById(feedId).blockingGet();
        } catch (Exception e) {
            feed = null;
        }
        return feed;
    }

    /**
     * @return PostDetailView
     */
    private PostDetailView getView() {
        // The attached view can be absent, so every callback checks this result for null before
        // using it.
        return (PostDetailView) getAttachedView();
    }

    /**
     * Replaces the comments of the given feed with the fetched comments
     *
     * @param commentResource
     * @param feed
     * @return
     */
    private Feed attachComments(CollectionResource<CommentResponse> commentResource, Feed feed) {
        // Callers must have checked that the embedded resources are non-null, because they are
        // read here before the feed is checked.
        List<CommentResponse> commentResponseList = commentResource.getEmbedded().getResources();
        if (feed != null) {
            // A fresh list replaces the stored comments rather than extending them, so only the
            // fetched page remains on the feed. A null feed is returned unchanged as null.
            RealmList<Comment> feedComments = new RealmList<>();
            for (CommentResponse commentResponse : commentResponseList) {
                Comment comment = CommentResponse.transformToDbEntity(commentResponse, feed);
                feedComments.add(comment);
            }

            feed.setFeedComments(feedComments);
        }
        return feed;
    }

    /**
     * Adds the current like response to the likes of the given feed
     *
     * @param feed
     * @return
     */
    private Feed addLike(Feed feed) {
        // The stored likes are copied into a new list and the server's like is appended last. This
        // step needs likeResponse, which likeFeed sets before it runs.
        RealmList<Like> feedLikes = new RealmList<>();
        if (feed != null) {
            if (feed.getFeedLikes() != null && !CollectionUtils.isNullOrEmpty(feed.getFeedLikes()))
                feedLikes.addAll(feed.getFeedLikes());


            feedLikes.add(new Like.Builder()
                    .id(likeResponse.getId())
                    .feedId(feed.getId())
                    .build());
            feed.setFeedLikes(feedLikes);
            // The like count comes from the server response, not from the size of the list.
            feed.setLikeCount(likeResponse.getLikesCount());
        }
        return feed;
    }

    /**
     * Perform rest call to flag the given comment
     *
     * @param commentId
     */
    public void flagComment(final Long commentId) {
        // The comment is removed locally with a blocking delete only after the server accepts the
        // flag, so the view refreshes once the row is gone. A failure in either step reaches
        // onError.
        api.flagComment(commentId)
                .map((aBoolean -> commentDao.delete(commentId).blockingGet()))
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        if (getView() != null) {
                            getView().refreshComments();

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
                    // Only a 412 status stops the chain, by throwing into onError. Any other
                    // status, successful or not, goes on to remove the feed locally.
                    if (!response.isSuccessful()) {
                        if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                            throw new RuntimeException("Precondition Failed: " + HttpURLConnection.HTTP_PRECON_FAILED);
                        }

                    }

                    // Deletes the feed, then its comments, then its likes, each with a blocking
                    // call. The value each delete emits becomes the argument of the next, and the
                    // final Boolean is what onSuccess receives.
                    return likeDao.deleteByFeedId(
                            commentDao.deleteByFeedId(
                                    feedDao.delete(feedId).blockingGet()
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
     * Fetches the comments of the given feed, stores them locally and shows them
     *
     * @param feedId
     * @param page
     * @param size
     */
    public void loadComments(final Long feedId, int page, int size) {

        // page and size are passed straight to the api; nothing here pages locally.
        api.getComments(feedId, page, size)
                .map(commentResource -> {
                    List<AbstractCommentItem> commentsList = new ArrayList<>();
                    // A missing response, embedded block or resource list yields an empty list.
                    // All three checks must pass before attachComments, which reads the resources
                    // without checking them.
                    if (commentResource != null && commentResource.getEmbedded() != null &&
                            commentResource.getEmbedded().getResources() != null) {
                        Feed feed = loadFeed(feedId);
                        if (feed != null) {
                            // The fetched comments replace the stored ones and the feed is saved.
                            // UI items are built only when the update emits a non-null value, so a
                            // missing feed or a null update result yields an empty list rather
                            // than an error.
                            boolean userAdded = feedDao.update(attachComments(commentResource, feed)).blockingGet() != null;
                            if (userAdded) {

                                for (CommentResponse item : commentResource.getEmbedded().getResources()) {
                                    String imagePath = item.getImageUrl();

                                    if (imagePath != null) {
                                        // Only the last path segment is kept and appended to the
                                        // blob URL under /profile-image/. For example,
                                        // a/b/photo.png gives the blob URL plus
                                        // /profile-image/photo.png. A path with no slash is kept
                                        // whole, since lastIndexOf returns -1 and -1 + 1 is 0. A
                                        // null path becomes an empty string.
                                        String imageName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
                                        String imageUrl = app.config.ServerSettings.getBlobUrl() + "/profile-image/" + imageName;
                                        item.setImageUrl(imageUrl);
                                    } else {
                                        item.setImageUrl("");
                                    }

                                    // The conversion reads the rewritten image URL, so setImageUrl
                                    // must run before this line.
                                    AbstractCommentItem commentItem = Comment.transformToUiEntity(item, preferences);
                                    commentsList.add(commentItem);
                                }

                            }
                        }

                        return commentsList;

                    }
                    return Collections.emptyList();

                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(this));
    }

    /**
     * Builds the info item of the given division
     *
     * @param divisionId
     * @return
     */
    public DivisionInfoItem getDivisionInfo(Long divisionId) {
        // Runs synchronously on the caller's thread and returns null when the division is unknown.
        Division division = divisionDao.findById(divisionId);

        if (division != null) {
            Favourite favourite = favouriteDao.findDivisionFavourite(division);

            // The favourite flag and the favourite id come from the same lookup, so with no
            // favourite the flag is false and the id is null. Regions are joined with a comma and
            // a space, so North and East become "North, East".
            return new DivisionInfoItem(division.getId(),
                    division.getName(),
                    TextUtils.join(", ", division.getRegion()),
                    division.getDescription(),
                    favourite != null,
                    division.getImageUrl(),
                    favourite != null ? favourite.getId() : null);

        }
        return null;
    }

    /**
     * Builds the detail of the given hospital
     *
     * @param hospitalId
     * @return
     */
    public HospitalDetailUi getHospitalDetail(Long hospitalId) {
        Hospital hospital;
        // An unknown hospital still yields a HospitalDetailUi, with an empty division name and a
        // null detail, so callers must check the detail rather than the result.
        hospital = hospitalDao.findById(hospitalId);
        if (hospital != null) {
            // A missing division gives an empty division name, not null.
            Division division = divisionDao.findById(hospital.getDivisionId());
            Favourite favourite = favouriteDao.findHospitalFavourite(hospital.getId());
            DivisionDetailsExpandableParentItem hospitalDetail = new DivisionDetailsExpandableParentItem
                    (hospital.getId(),
                            hospital.getName());
            hospitalDetail.setUrl(hospital.getWebsite());
            hospitalDetail.setPhoneNumber(hospital.getContactPhone());
            hospitalDetail.setLocation(hospital.getAddress());
            // favId comes from the favourite lookup, while the favourited flag comes from the
            // hospital row itself.
            hospitalDetail.setFavId(favourite != null ? favourite.getId() : null);
            hospitalDetail.setFavourited(hospital.isFavourited());

            return new HospitalDetailUi(division != null ? division.getName() : "", hospitalDetail);
        }
        return new HospitalDetailUi("", null);

    }

    /**
     * Builds the detail of the given unit
     *
     * @param unitId
     * @return
     */
    public UnitDetailUi getUnitDetail(Long unitId) {
        Unit unit;
        // Unlike getHospitalDetail, an unknown unit returns null. A missing hospital gives an
        // empty hospital name.
        unit = unitDao.findById(unitId);
        if (unit != null) {
            Hospital hospital = hospitalDao.findById(unit.getHospitalId());
            Favourite favourite = favouriteDao.findUnitFavourite(unit.getId());
            DivisionDetailsExpandedChildItem detailsExpandedChildItem = new DivisionDetailsExpandedChildItem(unit.getId(), unit.getName(), favourite != null ? favourite.getId() : null, unit.isFavourited());

            return new UnitDetailUi(hospital != null ? hospital.getName() : "", detailsExpandedChildItem);
        }
        return null;

    }

    /**
     * Loads the user profile of currently logged in user from the local database
     */

    public void loadUserProfile() {
        // The logged-in user id is read from preferences under UserId. With no stored id, the
        // lookup runs for id 0.
        long userId = preferences.getLong("UserId", 0L);

        userProfileDao.findById(userId)
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        // A null profile is ignored. On error the view is told to show its loading
                        // state.
                        if (getView() != null && userProfile != null) {
                            getView().showUserProfile(userProfile);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().showLoading();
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
        // The like response is kept in the field before the feed is read, because addLike in the
        // next step takes the new like id and count from it. The final map discards the update
        // result and re-emits that stored response.
        api.likeFeed(feedId)
                .flatMap(likeResponse -> {
                    this.likeResponse = likeResponse;
                    return feedDao.findById(feedId);
                })
                .flatMap(feed -> feedDao.update(addLike(feed)))
                .map(aBoolean -> likeResponse)
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // This raw callback ignores its argument and reads the field, so the view
                        // receives the stored response.
                        if (likeResponse != null && getView() != null) {
                            getView().onLikeAdded(likeResponse);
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

    @Override
    public void onSuccess(List<AbstractCommentItem> commentItems) {

        // Receives the comment list built by loadComments, which may be empty.
        if (getView() != null) {
            getView().showComments(commentItems);
        }
    }

    /**
     * Perform rest call to post a comment on the given feed
     *
     * @param feedId
     * @param comment
     */
    public void postComment(Long feedId, String comment) {
        // The new comment is not saved locally. The server's response goes straight to the view,
        // and a null response is ignored.
        CommentRequest commentRequest = new CommentRequest.Builder()
                .text(comment)
                .build();
        api.postComments(feedId, commentRequest)
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        if (getView() != null && commentResponse != null) {
                            getView().addComment(commentResponse);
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
     * Perform rest call to unlike the given feed
     *
     * @param feedId
     */
    public void unlikeFeed(Long feedId) {
        api.unlikeFeed(feedId)
                .map(response -> {
                    // When the feed is stored locally, it is marked unliked and saved, and then
                    // the like with the id in the server response is deleted, each step blocking.
                    // If the feed cannot be read, local data is left alone but the response is
                    // still passed on.
                    Feed feed = loadFeed(feedId);
                    if (feed != null) {
                        feed.setLiked(false);
                        feedDao.update(feed).blockingGet();
                        likeDao.delete(response.getId()).blockingGet();

                    }
                    return response;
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

    @Override
    public void onError(Throwable throwable) {
        // Error path for loadComments, whose observer is this presenter.
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    /**
     * Perform rest call to delete given comment
     *
     * @param commentId
     */
    public void deleteComment(Long commentId) {
        api.deleteComment(commentId)
                .map(response -> {
                    // Only a 412 status aborts here; any other response leads to the local delete.
                    // On success the loading indicator is hidden.
                    if (!response.isSuccessful()) {
                        if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                            throw new RuntimeException("Precondition Failed: " + HttpURLConnection.HTTP_PRECON_FAILED);
                        }

                    }
                    return commentDao.delete(commentId).blockingGet();

                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long aBoolean) {
                        if (getView() != null) {
                            getView().hideLoading();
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
     * Perform rest call to delete the feed with given feedId
     *
     * @param feedId
     */
    public void deleteFeed(final Long feedId) {
        api.deleteFeed(feedId)
                .map(response -> {
                    // Same status rule and the same feed, comment and like deletion order as
                    // flagFeed. On success the view shows its empty state.
                    if (!response.isSuccessful()) {
                        if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                            throw new RuntimeException("Precondition Failed: " + HttpURLConnection.HTTP_PRECON_FAILED);
                        }
                    }
                    return likeDao.deleteByFeedId(
                            commentDao.deleteByFeedId(
                                    feedDao.delete(feedId).blockingGet()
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
}
