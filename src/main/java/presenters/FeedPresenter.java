/*
 * Presenter for a feed list that serves two use cases at once: the feed loader delivers pages of
 * feed items and the feed use case handles likes, deletion, reporting and detail lookups.
 * bindViews attaches this presenter to both through attach, and their callbacks are forwarded to
 * the view unless getView() returns null. Use-case errors become text through ErrorResolver and
 * reach the view's showError.
 */
package presenters;

import app.feeds.view.FeedListView;
import app.profile.callback.FeedLikeView;
import app.profile.callback.FeedListRetainedView;

import mvp.ViewPresenter;

import routers.UserFeedLoader;

import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import java.util.ArrayList;
import java.util.List;

import errors.ErrorResolver;

public class FeedPresenter extends ViewPresenter<FeedLikeView> implements FeedListRetainedView, FeedListView {

   private final UserFeedLoader feedUseCase;
   private final app.feed.FeedPresenter feedLikeUseCase;
   private final ErrorResolver errorMapper;

   FeedPresenter(UserFeedLoader feedUseCase, app.feed.FeedPresenter feedLikeUseCase, ErrorResolver errorMapper) {
      this.feedUseCase = feedUseCase;
      this.feedLikeUseCase = feedLikeUseCase;
      this.errorMapper = errorMapper;
   }

   @Override
   public void bindViews() {
      attach(feedUseCase, this);
      attach(feedLikeUseCase, this);
   }

   @Override
   public void showVersion(VersionResponse response) {

   }

   @Override
   public void showGroups(ArrayList<GroupResponse> response) {

   }

   /**
    * showFeeds results go to the view's showMoreFeedItems; showFeedItems below routes to
    * showRefreshedFeed instead.
    */
   @Override
   public void showFeeds(List<AbstractFeedItem> feedItems) {
      if(getView() != null){
         getView().showMoreFeedItems(feedItems);
      }
   }

   @Override
   public void showFeedItems(List<AbstractFeedItem> feedItems) {
      if(getView() != null){
         getView().showRefreshedFeed(feedItems);
      }
   }

   @Override
   public void showNoFeeds() {
   }

   @Override
   public void onLikeAdded(LikeResponse response) {
      if(getView() != null){
         getView().showLikeSuccess(response);
      }
   }

   @Override
   public void onLikeRemoved(LikeResponse response) {
      if(getView() != null){
         getView().showUnlikeSuccess(response);
      }
   }

   /**
    * showEmptyState reaches the view as onFeedRemoved and showError as onFeedReported, not as an
    * empty list or an error message.
    */
   @Override
   public void showEmptyState() {
      if(getView() != null){
         getView().onFeedRemoved();
      }
   }

   @Override
   public void showError() {
      if (getView() != null) {
         getView().onFeedReported();
      }
   }


   @Override
   public void onError(Throwable e) {
      if (getView() != null) {
         getView().showError(errorMapper.getMessage(e));
      }
   }

   /**
    * Arguments pass unchanged to loadFeedPage; nothing is returned here.
    */
   public void loadGroupPage(Long groupId, int page, int size) {
      feedUseCase.loadFeedPage(groupId, page, size);
   }

   /**
    * Only item.getId() is sent, so a null item throws NullPointerException before the use case is
    * reached; the same holds for unlike, delete and report.
    */
   public void likeFeed(FeedUi item) {
      feedLikeUseCase.likeFeed(item.getId());
   }

   public void unlikeFeed(FeedUi item) {
      feedLikeUseCase.unlikeFeed(item.getId());
   }

   public void deleteFeed(FeedUi item) {
      feedLikeUseCase.deleteFeed(item.getId());
   }

   public void reportFeed(FeedUi item) {
      feedLikeUseCase.flagFeed(item.getId());
   }

   /**
    * These three lookups return the use case's result directly and synchronously, without going
    * through the view callbacks.
    */
   public DivisionInfoItem getDivisionInfo(Long id) {
      return feedLikeUseCase.getDivisionInfo(id);
   }

   public HospitalDetailUi getHospitalDetail(Long id) {
      return feedLikeUseCase.getHospitalDetail(id);
   }

   public UnitDetailUi getUnitDetail(Long id) {
      return feedLikeUseCase.getUnitDetail(id);
   }
}
