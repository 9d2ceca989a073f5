/*
 * Presents the feed of one unit or group. The view's actions go to the feed and group
 * repositories, and their results come back through the FeedListView and GroupListView callbacks
 * this class implements. register must run first, because it attaches this presenter to both
 * repositories so those callbacks arrive here. The callbacks that forward anything check getView()
 * first, so results that arrive with no view attached are dropped.
 */
package presenters;

import android.content.Context;

import app.dao.FeedGroupDao;
import app.feeds.view.FeedListView;
import app.json.CollectionUtils;
import app.search.view.GroupListView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import errors.ErrorResolver;
import groups2.GroupRepository;
import mvp.ViewPresenter;
import views.UnitDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit (or group) feed screen: the posts of one unit through the feed preview, like, delete
 * and flag of a post, and follow/unfollow of the unit.
 */
public class UnitDetailsPresenter extends ViewPresenter<UnitDetailsView> implements FeedListView, GroupListView {

    /**
     * Used only to read the two strings of the no-content placeholder in showFeeds.
     */
    private final Context context;
    private final app.feed.FeedPresenter feedRepository;
    private final GroupRepository groupRepository;
    private final FeedGroupDao feedGroupDao;
    private final ErrorResolver errorMapper;

    public UnitDetailsPresenter(Context context, app.feed.FeedPresenter feedRepository, GroupRepository groupRepository,
                                FeedGroupDao feedGroupDao, ErrorResolver errorMapper) {
        this.context = context;
        this.feedRepository = feedRepository;
        this.groupRepository = groupRepository;
        this.feedGroupDao = feedGroupDao;
        this.errorMapper = errorMapper;
    }

    @Override
    public void register() {
        // Both repositories report back to this same presenter, so feed and group results share
        // the view checks below.
        attach(feedRepository, this);
        attach(groupRepository, this);
    }

    /** Type 5 is a group, looked up by its group id; other types by entity id and type. */
    public void setUnitContext(Long id, int type) {
        // The id is narrowed with intValue, so a value beyond the int range wraps, and a null id
        // throws before any lookup. The view gets the id as text along with the group found.
        FeedGroup group = type == 5 ? feedGroupDao.findByGroupId(id.intValue()) : feedGroupDao.findByEntityIds(id.intValue(), type);
        if (getView() != null) {
            getView().onFeedGroupLoaded(group, String.valueOf(id));
        }
    }

    public void fetchFeeds(Integer id, int type, int page, int size) {
        feedRepository.loadFeedPreview(id, type, page, size);
    }

    public void likePost(FeedUi item) {
        feedRepository.likeFeed(item.getId());
    }

    public void unlikePost(FeedUi item) {
        feedRepository.unlikeFeed(item.getId());
    }

    public void removePost(FeedUi item) {
        feedRepository.deleteFeed(item.getId());
    }

    public void reportPost(FeedUi item) {
        feedRepository.flagFeed(item.getId());
    }

    public void addFavorite(GroupResponse group) {
        groupRepository.joinGroup(group);
    }

    public void removeFavorite(GroupResponse group) {
        groupRepository.leaveGroup(group);
    }

    /**
     * Unlike the actions above, these three lookups hand the repository's value straight back to
     * the caller.
     */
    public DivisionInfoItem getDivisionInfo(Long id) {
        return feedRepository.getDivisionInfo(id);
    }

    public HospitalDetailUi getHospitalDetail(Long id) {
        return feedRepository.getHospitalDetail(id);
    }

    public UnitDetailUi getUnitDetail(Long id) {
        return feedRepository.getUnitDetail(id);
    }

    @Override
    public void showFeeds(List<AbstractFeedItem> items) {
        if (getView() == null)
            return;
        // A null or empty page shows a placeholder built from two strings and the empty-feed
        // drawable, rather than passing an empty list to the view.
        if (CollectionUtils.isNullOrEmpty(items))
            getView().onNoContentAdded(new FeedNoContent(context.getString(R.string.sorry_no_information_available),
                    context.getString(R.string.no_feed_content_text), R.drawable.empty_feed));
        else
            getView().onFeedsLoaded(items);
    }

    /**
     * Left empty, so a call to it changes nothing on this screen.
     */
    @Override
    public void showNoFeeds() {
    }

    @Override
    public void showEmptyState() {
        // The view hears of this only as a removed post, through onPostRemoved.
        if (getView() != null)
            getView().onPostRemoved();
    }

    @Override
    public void showError() {
        // Forwarded as onPostReported, not as an error message; failures reach the view through
        // onError instead.
        if (getView() != null)
            getView().onPostReported();
    }

    /**
     * Added and removed likes use different view calls, onLikeSuccess and onLikeUpdated, and both
     * pass on the server's LikeResponse.
     */
    @Override
    public void onLikeAdded(LikeResponse response) {
        if (getView() != null)
            getView().onLikeSuccess(response);
    }

    @Override
    public void onLikeRemoved(LikeResponse response) {
        if (getView() != null)
            getView().onLikeUpdated(response);
    }

    /**
     * Version and group lists have no use on this screen, so these three callbacks do nothing.
     */
    @Override
    public void showVersion(VersionResponse response) {
    }

    @Override
    public void showGroups(ArrayList<GroupResponse> groups) {
    }

    @Override
    public void showGroups(List<? extends GroupResponse> groups, boolean hasPadding) {
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            // The resolver turns the throwable into the text the view shows.
            getView().showError(errorMapper.resolve(e));
        }
    }
}
