/*
 * Presenter between a FeedsView and four collaborators: a hospital task force presenter, an
 * app.feed.FeedPresenter, a GroupRepository and a GroupDetailsPresenter. User actions such as
 * like, hide, report, follow and filter are forwarded to one of these collaborators. register
 * pairs each collaborator with this object, which implements the callback interfaces whose methods
 * pass results on to the view. Each callback that reaches the view first returns early when no
 * view is attached, so results arriving after detach are dropped.
 */
package presenters2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.feeds.view.FeedListView;
import app.hospitals.HospitalTaskForcePresenter;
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
import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import errors.ErrorResolver;

import groupdetails.GroupDetailsPresenter;
import groupdetails.GroupDetailsView;

import groups2.GroupRepository;

import contracts.HospitalTaskForceCallback;
import contracts.FeedsView;

import mvp.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class FeedPresenter extends ViewPresenter<FeedsView> implements HospitalTaskForceCallback, FeedListView, GroupListView, GroupDetailsView
{

    /**
     * Used only to read the string and drawable resources for the empty-feed placeholder.
     */
    private final Context context;
    private final HospitalTaskForcePresenter hospitalRepository;
    private final app.feed.FeedPresenter feedRepository;
    private final GroupRepository groupRepository;
    private final GroupDetailsPresenter unitRepository;
    /**
     * Turns a Throwable into the value handed to the view's showError.
     */
    private final ErrorResolver errorMapper;

    /**
     * Package-private; other packages build instances through FeedPresenterFactory.create.
     */
    FeedPresenter(Context ctx,
                  HospitalTaskForcePresenter hospitalRepo,
                  app.feed.FeedPresenter feedRepo,
                  GroupRepository groupRepo,
                  GroupDetailsPresenter unitRepo,
                  ErrorResolver errorResolver)
    {
        context =ctx;
        hospitalRepository = hospitalRepo;
        feedRepository = feedRepo;
        groupRepository = groupRepo;
        unitRepository = unitRepo;
        errorMapper = errorResolver;
    }

    /**
     * Calls the inherited attach once for each of the four collaborators, passing this presenter
     * as the second argument each time.
     */
    @Override
    public void register()
    {
        attach(hospitalRepository, this);
        attach(feedRepository, this);
        attach(groupRepository, this);
        attach(unitRepository, this);
    }

    @Override
    public void showNoFeeds()
    {

    }

    /**
     * Only the feed item's id is forwarded, so item must not be null.
     */
    public void likeFeed(FeedUi item)
    {
        feedRepository.likeFeed(item.getId());
    }

    public void unlikeFeed(FeedUi item)
    {
        feedRepository.unlikeFeed(item.getId());
    }

    @Override
    public void showVersion(VersionResponse response)
    {

    }

    /**
     * Synchronous lookup: returns whatever feedRepository returns, with no view check and no
     * callback.
     */
    public DivisionInfoItem getDivisionInfo(Long item)
    {
        return feedRepository.getDivisionInfo(item);
    }

    /**
     * Forwards the id to hospitalRepository.showFeedGroup and does nothing else.
     */
    public void unfollowHospital(Long id)
    {
        hospitalRepository.showFeedGroup(id);
    }

    /**
     * The four filters are passed on in the same order; as boxed Integers, any of them may be
     * null.
     */
    public void setUnitFilters(Integer one, Integer two, Integer three , Integer four)
    {
        feedRepository.loadFeedPreview(one,two,three,four);
    }

    public HospitalDetailUi getHospitalDetail(Long id)
    {
        return feedRepository.getHospitalDetail(id);
    }

    /**
     * Forwards the id to unitRepository.loadHospitalDetails.
     */
    public void followUnit(long id)
    {
        unitRepository.loadHospitalDetails(id);
    }

    /**
     * A null or empty list becomes a no-content placeholder built from two string resources and
     * the empty_feed drawable. Any other list goes to onFeedsLoaded unchanged.
     */
    @Override
    public void showFeeds(List<AbstractFeedItem> feedItems)
    {
        if(getView() == null)
            return;
        if (CollectionUtils.isNullOrEmpty(feedItems))
            getView().onNoContent(new FeedNoContent(context.getResources().getString(R.string.sorry_no_information_available),context.getResources().getString(R.string.no_feed_content_text),R.drawable.empty_feed));
        else
            getView().onFeedsLoaded(feedItems);
    }

    /**
     * offset and limit are passed through unchanged, and their range is not checked here.
     */
    public void loadHospitalTaskForces(Long hospitalId, int offset, int limit)
    {
        hospitalRepository.loadTaskForces(hospitalId,offset,limit);
    }

    public UnitDetailUi getUnitDetail(Long id)
    {
        return feedRepository.getUnitDetail(id);
    }

    public void followGroup(GroupResponse group)
    {
        groupRepository.joinGroup(group);
    }

    public void unfollowGroup(GroupResponse group)
    {
        groupRepository.leaveGroup(group);
    }

    /**
     * Hiding calls deleteFeed and reporting calls flagFeed, each with only the item's id.
     */
    public void hideFeed(FeedUi feedItem)
    {
        feedRepository.deleteFeed(feedItem.getId());
    }

    public void reportFeed(FeedUi feedItem)
    {
        feedRepository.flagFeed(feedItem.getId());
    }

    @Override
    public void onGroupFetched(FeedGroup groups, String groupId)
    {
        if(getView() == null)
            return;
        getView().onGroupFetched(groups,groupId);
    }

    @Override
    public void onLikeAdded(LikeResponse item)
    {
        if(getView() == null)
            return;
        getView().onLikeAdded(item);
    }

    @Override
    public void showUnitDetails(@NonNull UnitDetailUi unitDetailItem)
    {

    }

    @Override
    public void onLikeRemoved(LikeResponse item)
    {
        if(getView() == null)
            return;
        getView().onLikeRemoved(item);
    }

    @Override
    public void showEmptyState()
    {
        if(getView() == null)
            return;
        // showEmptyState is routed to the view's onFeedDeleted.
        getView().onFeedDeleted();
    }

    @Override
    public void showGroups(List<? extends GroupResponse> groups, boolean isDiscover)
    {

    }

    @Override
    public void showGroups(ArrayList<GroupResponse> items)
    {

    }

    @Override
    public void showError()
    {
        if(getView() == null)
            return;
        // showError is routed to the view's onFeedHideConfirmed, while failures that carry a
        // Throwable go through onError.
        getView().onFeedHideConfirmed();
    }


    @Override
    public void onTaskForcesLoaded(List<TaskForce> taskForces)
    {
        if(getView() == null)
            return;
        getView().onTaskForcesLoaded(taskForces);
    }

    @Override
    public void showDivisionDetails(@NonNull DivisionInfoItem divisionItem)
    {

    }

    @Override
    public void showHospitalDetails(@NonNull HospitalDetailUi hospital)
    {
        if(getView() == null)
            return;
        getView().onHospitalDetailLoaded(hospital);
    }

    /**
     * The ErrorResolver maps the Throwable first, so the view only ever receives the resolved
     * value, never the raw exception.
     */
    @Override
    public void onError(Throwable throwable)
    {
        if(getView() == null)
            return;
        getView().showError(errorMapper.resolve(throwable));
    }
}
