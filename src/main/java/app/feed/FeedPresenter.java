/*
 * Drives a feed screen. It fetches feed pages, groups, the app version and master data from the
 * remote API, turns responses into stored entities and then into UI items, and hands results to
 * the attached FeedListView. Pages from loadFeeds are saved locally before display; previews are
 * not. Like, unlike, delete and flag first call the API and then apply the matching change to the
 * local feed, comment and like stores. Division, hospital and unit lookups read local DAOs
 * synchronously and return UI models directly. likeFeed passes its API response to addLikeToFeed
 * through the lastLikeResponse field.
 */
package app.feed;

import app.mvp.BasePresenter;
import app.base.BaseView;
import base.ResultCallback;
import mvp.ResultObserver;

import app.json.AppUtils;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import app.json.MediaFiles;

import app.cache.BadgeCache;
import app.dao.CommentDao;
import app.dao.DaoHolder;
import app.dao.DivisionDao;
import app.dao.FavouriteDao;
import app.dao.FeedDao;
import app.dao.FeedGroupDao;
import app.dao.HospitalDao;
import app.dao.LikeDao;
import app.dao.UnitDao;
import app.data.MasterSourcesBundle;
import app.data.MasterSourcesPair;
import app.feeds.view.FeedListView;
import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Like;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.master.MasterApiObject;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.rx.RxTransformer;

public final class FeedPresenter extends BasePresenter implements ResultCallback<List<AbstractFeedItem>> {

    private final HcaResourceApi hcaApi;
    private final HospitalDao hospitalDao;
    private final FeedDao feedDao;
    /**
     * Despite its name, this holds the comment DAO from DaoHolder. deleteFeed and flagFeed use it
     * to remove a deleted feed's comments, while groupDao holds the feed group store.
     */
    private final CommentDao feedGroupDao;
    private final LikeDao likeDao;

    private final FeedGroupDao groupDao;
    private final BadgeCache badgeRepository;
    private final AppPreferences userRepository;
    private final RxTransformer schedulers;
    private final DivisionDao divisionDao;
    private final FavouriteDao favouriteDao;
    private final UnitDao unitDao;
    private final MasterSourcesBundle masterDataRepository;
    private final MasterSourcesPair profileMasterData;
    /**
     * Holds the last response from likeFeed. It is written before the local feed is loaded and
     * read by addLikeToFeed and by the final map step, since those steps receive only the feed.
     */
    private LikeResponse lastLikeResponse;
    private final Context context;

    /**
     * The hospital, feed, comment and like DAOs come from daoHolder, and the rest are passed in
     * directly. start() runs last, so the badge cache is populated before any feed request asks it
     * for badge names.
     */
    FeedPresenter(final Context context, final AppPreferences userRepository, final HcaResourceApi hcaApi,
                  final DaoHolder daoHolder, final BadgeCache badgeRepository,
                  final RxTransformer schedulers, final DivisionDao divisionDao, final FavouriteDao favouriteDao,
                  final FeedGroupDao groupDao, final UnitDao unitDao, final MasterSourcesBundle masterDataRepository,
                  final MasterSourcesPair profileMasterData) {
        this.context = context;
        this.hcaApi = hcaApi;
        this.hospitalDao = daoHolder.getHospitalDao();
        this.feedDao = daoHolder.getFeedDao();
        this.feedGroupDao = daoHolder.getCommentDao();
        this.likeDao = daoHolder.getLikeDao();
        this.groupDao = groupDao;
        this.badgeRepository = badgeRepository;
        this.userRepository = userRepository;
        this.schedulers = schedulers;
        this.divisionDao = divisionDao;
        this.favouriteDao = favouriteDao;
        this.unitDao = unitDao;
        this.masterDataRepository = masterDataRepository;
        this.profileMasterData = profileMasterData;
        start();
    }

    /**
     * May be null when no view is attached, so callers test it before use where a callback can
     * arrive late.
     */
    private FeedListView getView() {
        return (FeedListView) getAttachedView();
    }

    @Override
    public void start() {
        badgeRepository.populate();
    }

    /**
     * For each feed, uses the sender id when present and otherwise the target id, and marks the
     * item as the current user's when that id matches. For example, sender 7 and target 3 gives id
     * 7, while sender null and target 3 gives 3. An empty input gives an empty list.
     */
    private List<AbstractFeedItem> toUiItems(final List<Feed> dbModels) {
        final List<AbstractFeedItem> result = new ArrayList<>();
        for (Feed dbFeed : dbModels) {
            Long targetId;
            if (dbFeed.getSenderId() != null) {
                targetId = dbFeed.getSenderId();
            } else {
                targetId = dbFeed.getTargetId();
            }

            result.add(Feed.transformToUi(dbFeed, targetId, AppUtils.isCurrentUser(userRepository, targetId)));
        }

        return result;
    }

    /**
     * Existing likes are copied into a new list, and a like with the response id and this feed's
     * id is appended. The liked flag and count are then taken from the response. With a null feed
     * or no stored response, the feed is returned unchanged.
     */
    private Feed addLikeToFeed(Feed feed) {
        RealmList<Like> feedLikes = new RealmList<>();

        if (feed != null && lastLikeResponse != null) {
            if (feed.getFeedLikes() != null && !CollectionUtils.isNullOrEmpty(feed.getFeedLikes())) {
                feedLikes.addAll(feed.getFeedLikes());
            }

            feedLikes.add(new Like.Builder().id(lastLikeResponse.getId()).feedId(feed.getId()).build());
            feed.setFeedLikes(feedLikes);
            feed.setLiked(true);
            feed.setLikeCount(lastLikeResponse.getLikesCount());
        }
        return feed;
    }

    /**
     * Returns null for an unknown division. Otherwise regions are joined with a comma and space,
     * so North and East become "North, East". The favourite lookup sets both the favourited flag
     * and the favourite id, which is null when there is no favourite.
     */
    public DivisionInfoItem getDivisionInfo(Long divisionId) {
        Division division = divisionDao.findById(divisionId);
        if(division != null){
            Favourite favourite = favouriteDao.findDivisionFavourite(division);
            return new DivisionInfoItem(division.getId(), division.getName(),
                    TextUtils.join(", ", division.getRegion()), division.getDescription(), favourite != null, division.getImageUrl(), favourite != null ? favourite.getId() : null);
        } else {
            return null;
        }
    }

    /**
     * Fetches a page of feed previews and shows it without storing it. type must not be null,
     * since comparing it with 5 unboxes it.
     */
    public void loadFeedPreview(final Integer id, final Integer type, Integer pageNumber, Integer pageSize) {

        // Type 5 is requested without a type filter.
        Integer feedType = type;
        if (type == 5) {
            feedType = null;
        }
        // A missing body, embedded section or resource list gives an empty page rather than an
        // error. Each resource has its media URLs resolved and is converted with the cached badge
        // name for its badge id.
        hcaApi.getFeedPreview(id, feedType, pageNumber, pageSize).map(feeds -> {
            final List<Feed> dbModels = new ArrayList<>();
            if(feeds != null) {
                if(feeds.getEmbedded() != null){
                    if(feeds.getEmbedded().getResources() != null){
                        for (final FeedResponse response : feeds.getEmbedded().getResources()) {
                            final FeedResponse result = MediaFiles.resolveFeedUrls(response);
                            dbModels.add(FeedResponse.toDbModel(context, result, badgeRepository.getBadgeName(Long.valueOf(result.getBadgeId()))));
                        }
                    }
                }
            }
            return dbModels;
        }).map(this::toUiItems).compose(schedulers.singleSchedulers()).subscribe(wrapCallback(new ResultCallback<List<AbstractFeedItem>>() {
            @Override
            public void onSuccess(final List<AbstractFeedItem> items) {
                if(FeedPresenter.this.getView() != null) {
                    FeedPresenter.this.getView().showFeeds(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(FeedPresenter.this.getView() != null) {
                    FeedPresenter.this.getView().onError(e);
                }
            }
        }));
    }

    //----  Feed  ----
    public void loadFeeds(final Integer id, Integer pageNumber, Integer pageSize) {
        // Uses the same conversion as loadFeedPreview, but saves the page before it is shown.
        // Results and errors go to this presenter's own onSuccess and onError.
        hcaApi.getFeeds(id, pageNumber, pageSize).map(resultItems -> {
            List<Feed> dbModels = new ArrayList<>();
            if(resultItems != null) {
                if(resultItems.getEmbedded() != null){
                    if(resultItems.getEmbedded().getResources() != null){
                        for (final FeedResponse response : resultItems.getEmbedded().getResources()) {
                            final FeedResponse result = MediaFiles.resolveFeedUrls(response);
                            dbModels.add(FeedResponse.toDbModel(context, result, badgeRepository.getBadgeName(Long.valueOf(result.getBadgeId()))));
                        }
                    }
                }
            }
            // Blocks until the save finishes, so the shown items are already stored. A save
            // failure is rethrown here and reaches onError instead of the list.
            feedDao.saveAll(dbModels).blockingGet();
            return dbModels;
        }).map(this::toUiItems).compose(schedulers.singleSchedulers()).subscribe(wrapCallback(this));
    }

    /**
     * Replaces the stored groups with the server list: all groups are deleted, each response is
     * saved as a group marked as the user's own, and the responses are shown. On failure the error
     * is logged and passed to the view.
     */
    public void loadGroups() {
        hcaApi.getGroups().compose(schedulers.singleSchedulers())
                .subscribe(wrapCallback(new ResultCallback<ArrayList<GroupResponse>>() {
                    @Override
                    public void onSuccess(ArrayList<GroupResponse> responses) {
                        groupDao.deleteAll();
                        ArrayList<FeedGroup> groups = new ArrayList<>();
                        for (int i = 0; i < responses.size(); i++) {
                            GroupResponse response = responses.get(i);
                            FeedGroup group = new FeedGroup(response);
                            // loadLocalGroups filters on this flag, so groups saved without it
                            // would not be shown from local storage.
                            group.setIsMyGroup(true);
                            groups.add(group);
                        }
                        groupDao.saveAll(groups);
                        getView().showGroups(responses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(e);
                        getView().onError(e);
                    }
                }));
    }

    /**
     * Shows the user's groups from the local Realm store without a network call. Nothing is shown
     * when no such groups are stored.
     */
    public void loadLocalGroups() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<FeedGroup> realmQuery = realm.where(FeedGroup.class).equalTo("isMyGroup", true).findAll();
        // Copies the results out of Realm before closing the instance, because managed Realm
        // objects cannot be read after their Realm is closed.
        List<FeedGroup> feedGroups = new ArrayList<>(realm.copyFromRealm(realmQuery));
        realm.close();
        ArrayList<GroupResponse> groupResponses = new ArrayList<>();
        for (FeedGroup group : feedGroups) {
            groupResponses.add(new GroupResponse(group));
        }
        if (getView() != null && !groupResponses.isEmpty()) {
            getView().showGroups(groupResponses);
        }
    }

    /**
     * A missing hospital gives an empty division name and a null item, while a missing division
     * only empties the name. The favourite id comes from the favourite lookup, but the favourited
     * flag is read from the hospital itself.
     */
    public HospitalDetailUi getHospitalDetail(Long hospitalId) {
        Hospital hospital = hospitalDao.findById(hospitalId);
        if (hospital != null) {
            Division division = divisionDao.findById(hospital.getDivisionId());
            Favourite favourite = favouriteDao.findHospitalFavourite(hospital.getId());
            DivisionDetailsExpandableParentItem item = new DivisionDetailsExpandableParentItem(hospital.getId(), hospital.getName());
            item.setUrl(hospital.getWebsite());
            item.setPhoneNumber(hospital.getContactPhone());
            item.setLocation(hospital.getAddress());
            item.setFavId(favourite != null ? favourite.getId() : null);
            item.setFavourited(hospital.isFavourited());
            return new HospitalDetailUi(division != null ? division.getName() : "", item);
        } else {
            return new HospitalDetailUi("", null);
        }
    }

    public void checkAppVersion() {
        // Sends fixed version and platform strings. A non-null reply is passed to the view, and
        // failures are only logged, so the screen is not told of them.
        hcaApi.getAppVersion("2.7.13", "Android", "1.1")
                .compose(schedulers.singleSchedulers())
                .subscribe(wrapCallback(new ResultCallback<VersionResponse>() {
                    @Override
                    public void onSuccess(VersionResponse response) {
                        if (response != null) {
                            getView().showVersion(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(e);
                    }
                }));
    }

    /**
     * Runs each source of masterDataRepository one after another, then each source of
     * profileMasterData. Emitted objects are ignored, and once all complete the view is told there
     * are no feeds. The first failing source stops the rest and its error goes to the view.
     */
    public void loadMasterData() {
        io.reactivex.Single
                .concatArray(masterDataRepository.getSources())
                .concatWith(io.reactivex.Single.concatArray(profileMasterData.getSources()))
                .compose(schedulers.<MasterApiObject>streamSchedulers())
                .toObservable()
                .subscribe(wrapObserver(new ResultObserver<MasterApiObject>() {
                    @Override
                    public void onNext(final MasterApiObject masterApiObject) {
                    }

                    @Override
                    public void onComplete() {
                        getView().showNoFeeds();
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        getView().onError(throwable);
                    }
                }));
    }

    /**
     * Returns null for an unknown unit. A missing hospital gives an empty hospital name, and the
     * favourite id is null when the unit has no favourite.
     */
    public UnitDetailUi getUnitDetail(Long unitId) {
        Unit unit = unitDao.findById(unitId);
        if (unit != null) {
            Hospital hospital = hospitalDao.findById(unit.getHospitalId());
            Favourite favourite = favouriteDao.findUnitFavourite(unit.getId());
            return new UnitDetailUi(hospital != null ? hospital.getName() : "", new DivisionDetailsExpandedChildItem(unit.getId(), unit.getName(), favourite != null ? favourite.getId() : null, unit.isFavourited()));
        }
        return null;
    }

    /**
     * Likes a feed remotely, then loads the local copy, adds the like and saves it. It finally
     * emits the stored API response so the view receives the new like. A failure in any step goes
     * to onError.
     */
    public void likeFeed(Long feedId) {
        hcaApi.likeFeed(feedId)
                .flatMap(likeResponse -> {
                    lastLikeResponse = likeResponse;
                    return feedDao.findById(feedId);
                })
                .flatMap(feed -> feedDao.save(addLikeToFeed(feed)))
                .map(feed -> lastLikeResponse)
                .compose(schedulers.singleSchedulers())
                .subscribe(wrapCallback(new ResultCallback<LikeResponse>() {
                    @Override
                    public void onSuccess(LikeResponse items) {
                        if (items != null) {
                            getView().onLikeAdded(items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onError(e);
                        }
                    }
                }));
    }

    /**
     * Success callback for loadFeeds, which shows the converted items if a view is still attached.
     */
    @Override
    public void onSuccess(final List<AbstractFeedItem> items) {
        if(getView() != null) {
            getView().showFeeds(items);
        }
    }

    /**
     * After the server accepts the unlike, the local feed is marked not liked and saved, then the
     * stored like with the response's id is deleted. Each step blocks, so the response reaches the
     * view only after all three finish.
     */
    public void unlikeFeed(Long feedId) {
        hcaApi.unlikeFeed(feedId).map(response -> {
            Feed feed = feedDao.findById(feedId).blockingGet();
            feed.setLiked(false);
            feedDao.save(feed).blockingGet();
            likeDao.delete(response.getId()).blockingGet();
            return response;
        }).compose(schedulers.singleSchedulers()).subscribe(wrapCallback(new ResultCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse items) {
                if (getView() != null) {
                    getView().onLikeRemoved(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onError(e);
                }

            }
        }));
    }

    /**
     * The constructor populated the badge cache; each attach clears it again before the base
     * presenter takes the view.
     */
    @Override
    public void attachView(Object view) {
        badgeRepository.clear();
        super.attachView(view);
    }

    /**
     * Error callback for loadFeeds, forwarded to the view when one is attached.
     */
    @Override
    public void onError(final Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    /**
     * Deletes a feed on the server and then locally. The result of the final like deletion is
     * delivered, and the view switches to its empty state.
     */
    public void deleteFeed(Long feedId) {
        hcaApi.deleteFeed(feedId).map(response -> {
            // Only a failed response with status 412 becomes an error. Any other response, failed
            // or not, continues to the local deletes.
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                throw new RuntimeException("Precondition Failed: 412");
            }

            // Each delete returns the id the next one uses: the feed delete yields the id for
            // removing comments, and that call's result is the id whose likes are removed. The
            // order therefore cannot change.
            Long dbFeedId = feedDao.delete(feedId).blockingGet();
            Long deletedFeedGroupId = feedGroupDao.deleteByFeedId(dbFeedId).blockingGet();
            return likeDao.deleteByFeedId(deletedFeedGroupId).blockingGet();
        }).compose(schedulers.singleSchedulers()).subscribe(wrapCallback(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean items) {
                if (FeedPresenter.this.getView() != null) {
                    FeedPresenter.this.getView().showEmptyState();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (FeedPresenter.this.getView() != null) {
                    FeedPresenter.this.getView().onError(e);
                }
            }
        }));
    }

    /**
     * Flags a feed using the same 412 check and local delete chain as deleteFeed. On success it
     * calls the view's showError rather than its empty state.
     */
    public void flagFeed(Long feedId) {
        hcaApi.flagFeed(feedId).map(response -> {
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                throw new RuntimeException("Precondition Failed: 412");
            }

            Long dbFeedId = feedDao.delete(feedId).blockingGet();
            Long deletedFeedGroupId = feedGroupDao.deleteByFeedId(dbFeedId).blockingGet();
            return likeDao.deleteByFeedId(deletedFeedGroupId).blockingGet();
        }).compose(schedulers.singleSchedulers()).subscribe(wrapCallback(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean items) {
                if (FeedPresenter.this.getView() != null) {
                    FeedPresenter.this.getView().showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (FeedPresenter.this.getView() != null) {
                    FeedPresenter.this.getView().onError(e);
                }
            }
        }));
    }
}
