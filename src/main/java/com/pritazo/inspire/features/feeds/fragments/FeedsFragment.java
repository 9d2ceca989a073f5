/*
 * Shows a paged list of feed posts, headed by a FeedsHeader item that carries favourite filters,
 * with a picker that narrows the list to one group. setupViews wires the views and the adapter and
 * attaches the presenter, which then calls back into view methods such as onProfile, showGroups,
 * showFeedItems, showNoContent and the like callbacks. reloadFeed is the single route for
 * requesting data: it asks the presenter for pages of 20 items for selectedGroupId, and
 * showFeedItems appends each page to feedItems, the list the adapter is given. selectedIndex and
 * selectedFeed record the post last acted on, and later presenter callbacks read them to update or
 * remove that post. Navigation goes through getNavigationHost().handleResult with numeric result
 * codes.
 */
package com.pritazo.inspire.features.feeds.fragments;

import app.json.AppUtils;
import app.json.CollectionUtils;
import app.json.FragmentTransactions;
import app.json.PostActionHelper;
import app.json.StringHelper;

import app.callbacks.FeedCallbacks;

import app.feed.presenter.FeedsPresenter;

import app.feed.comments.FeedAdapter;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;

import app.feeds.view.FeedFilterView;

import app.cache.FeedFilterCache;

import app.state.StateProvider;

import moderation.ModerationAction;

import scroll.EndlessScrollListener;

import responders.SlideUpResponder;

import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.PostActionStrings;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.features.AppUpdateActivity;
import com.pritazo.inspire.features.divisions.activities.DivisionsActivity;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.features.home.activities.HomeActivity;
import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.SlideUpCardTypeItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.feeds.FeedsHeader;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.views.UserInitialView;
import com.pritazo.inspire.utils.fragment.SlideUpCardFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the adapter, slide-up card, swipe-refresh, filter-view and feed-callback interfaces,
 * so the adapter, the cards, the refresh layout and the presenter all call back into this one
 * instance.
 */
@AndroidEntryPoint
public final class FeedsFragment extends Hilt_FeedsFragment<FeedsPresenter> implements FeedFilterView, View.OnClickListener, FeedAdapter.FeedListener, ItemClickListener<FeedUi>, SwipeRefreshLayout.OnRefreshListener, SlideUpResponder, FeedAdapter.HomeActions, FeedCallbacks {
  /**
   * List position of the post acted on last. It is set by onShareClicked, onItemClick and
   * onFeedSelected, and read later by applyLikeResponse, updateFeedText, showEmptyState and
   * showError.
   */
  private int selectedIndex;
  private AlertDialog activeDialog;
  /**
   * Non-null while a card opened here is showing. showGroupSelector checks it before opening
   * another card, but onShareClicked assigns it without that check.
   */
  private SlideUpCardFragment slideUpCard;
  private EndlessScrollListener scrollListener;
  /**
   * Group the feed is narrowed to, where 0 means all groups. It is saved under "selected_group_id"
   * in the activity's state holder so that setupViews can restore it.
   */
  private int selectedGroupId;
  private TextView groupNameView;
  private TextView groupParentView;
  private View rootView;
  private RecyclerView recyclerView;
  private FeedAdapter adapter;
  @Inject
  AnalyticsTracker analytics;
  @Nullable
  private FeedsPresenter presenter;
  private LinearLayoutManager layoutManager;
  /**
   * reloadFeed requests a page only while this is true. It is set by a refresh of a non-empty list
   * and by showGroups, and nothing here sets it back to false.
   */
  private boolean reloadPending = false;
  /**
   * Cleared only by showNoFeeds. While it is true, onProfile also asks the presenter for master
   * data.
   */
  private boolean firstLoad = true;
  /**
   * Copied from the version response. onResume calls refreshFeeds again while it is true.
   */
  private boolean updateRequired = false;
  /**
   * Next page index passed to updateFeedPage and incremented after each request. It is reset to 0
   * by a refreshing reload, by onProfile and by a group pick.
   */
  private int page = 0;
  private SwipeRefreshLayout swipeRefresh;
  private View newUpdatesBanner;
  /**
   * Groups offered in the picker. Index 0 holds the "All my groups" entry, and showGroups replaces
   * the whole list.
   */
  private ArrayList<GroupResponse> groups = new ArrayList<>();
  private UserInitialView userInitialView;
  /**
   * Created in setupViews, so every callback that touches it needs setupViews to have run first.
   * When present, the FeedsHeader sits at index 0 and posts follow it.
   */
  private List<AbstractFeedItem> feedItems;
  /**
   * Blocks further like taps until applyLikeResponse or onFeedError clears it.
   */
  private boolean likeInFlight;
  private UserProfile userProfile;
  private FeedUi selectedFeed;
  private LoadingDialog loadingDialog;
  public FeedsFragment() {
  }

  /**
   * Only registers the adapter's user-info listener. Each tap later opens ExternalProfileActivity
   * with the tapped user's id as the "id" extra.
   */
  private void openUserProfile() {
    adapter.setUserInfoListener((userName, userPosition, userLevel) -> {
      Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
      intent.putExtra("id", userName.getUserId());
      startActivity(intent);
    });
  }

  // Prompts on the first day of the month and resets the flag on the second
  private void showDailyPrompt(View tagsRecycler) {
    Calendar calendar = Calendar.getInstance();
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    // On the 1st the snackbar appears once, because showUpdateSnackbar sets the flag that stops it
    // reappearing. On the 2nd the flag is cleared so that the next month's 1st shows it again, and
    // on any other day nothing happens.
    if (dayOfMonth == 1) {
      if (!isDmgViewDismissed()) {
        showUpdateSnackbar(tagsRecycler);
      }
    }
    else if (dayOfMonth == 2) {
      setDmgViewDismissed(false);
    }
  }

  /**
   * Drops the reference after dismissing so that a later call does nothing. It runs from onDetach.
   */
  private void dismissDialog() {
    if (activeDialog != null&& activeDialog.isShowing()) {
      activeDialog.dismiss();
      activeDialog = null;
    }
  }

  /**
   * True once the update snackbar has been shown in the current cycle. It defaults to false when
   * the key has never been written.
   */
  private boolean isDmgViewDismissed() {
    return AppUtils.getAppPrefProvider(getContext()).getStateHolder().getBoolean("dmg_view", false);
  }

  /**
   * Builds a new header from the profile, leaving name and image unset when no profile has arrived
   * yet. Favourite filters are not carried over here, and reloadFeed copies them separately.
   */
  private FeedsHeader createHeader() {
    FeedsHeader header = new FeedsHeader();
    if (userProfile != null) {
      header.setFirstName(userProfile.getFirstName());
      header.setLastName(userProfile.getLastName());
      header.setProfileImageUrl(userProfile.getProfileImageUrl());
    }
    return header;
  }

  /**
   * Acts only when the given item is the header. The cached filter names are copied into a sorted
   * set before removeFeedFavourite runs, so the later check sees the names as they were. If those
   * names are non-empty and no favourite is left selected, the presenter falls back to its default
   * filter. Position 0 is repainted in every case.
   */
  private void updateFeedFavourites(List<FeedFilter> items, FeedFilterCache feedFilterCache, AbstractFeedItem feedItem) {
    if (feedItem instanceof FeedsHeader) {
      FeedsHeader header = (FeedsHeader) feedItem;
      header.addFeedFavourites(items);
      TreeSet<String> filters = new TreeSet<>(feedFilterCache.getFilterNames());
      header.removeFeedFavourite(feedFilterCache);
      if (presenter != null&& !CollectionUtils.isNullOrEmpty(filters)) {
        boolean selected = false;
        for (FeedFilter filter : header.getFeedFavourites()) {
          if (filter.getSelected()) {
            selected = true;
            break;
          }
        }
        if (!selected) {
          presenter.applyDefaultFilter();
        }
      }
      adapter.notifyItemChanged(0);
    }
  }

  /**
   * Chooses a destination by target type. A user opens the profile activity. For a division or a
   * unit, the presenter's lookup is forwarded only when it is non-null and the fragment is ready.
   * For a hospital, the lookup is wrapped together with the target id and forwarded even if it is
   * null. Any other type does nothing.
   */
  private void openFeedTarget(FeedUi feedUi) {
    if (presenter != null) {
      if (feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_USER) {
        Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
        intent.putExtra("id", feedUi.getTargetId());
        startActivity(intent);
      }
      else if (feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_DIVISION) {
        DivisionInfoItem item = presenter.getDivisionInfo(feedUi.getTargetId());
        if (isFragmentReady()&& item != null) {
          getNavigationHost().handleResult(1000, item);
        }
      }
      else if (feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_HOSPITAL) {
        HospitalDetailUi item = presenter.getHospitalDetail(feedUi.getTargetId());
        if (isFragmentReady()) {
          HospitalDetailInput hospitalDetailInput = new HospitalDetailInput(item, feedUi.getTargetId());
          getNavigationHost().handleResult(1004, hospitalDetailInput);
        }
      }
      else if (feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_UNIT) {
        UnitDetailUi detailUi = presenter.getUnitDetail(feedUi.getTargetId());
        if (isFragmentReady()&& detailUi != null) {
          getNavigationHost().handleResult(1003, detailUi);
        }
      }
    }
  }

  /**
   * The loading dialog shown here stays up until hideLoading runs, which showEmptyState, showError
   * and other callbacks do.
   */
  private void handlePostAction(ModerationAction action) {
    showLoading();
    switch (action) {
      case REMOVE_POST:
        analytics.trackScreen("HomeMore", "_RemovePostContent");
        presenter.saveFeed(selectedFeed);
        break;
      case REPORT_POST:
        analytics.trackScreen("HomeMore", "_ReportPost");
        presenter.unsaveFeed(selectedFeed);
        break;
    }
  }

  /**
   * Sends a blank FeedUi to the compose screen, with the name filled as "First Last" and the
   * author image taken from the profile when one is loaded.
   */
  private void openCreatePost() {
    FeedUi feedUi = new FeedUi(null, null, -1);
    if (userProfile != null) {
      feedUi.setName(userProfile.getFirstName() + " " + userProfile.getLastName());
      feedUi.setUserImageUrl(userProfile.getProfileImageUrl());
    }
    getNavigationHost().handleResult(711, feedUi);
  }

  private void openUserMenu() {
    getNavigationHost().handleResult(1924, null);
  }

  private void setDmgViewDismissed(boolean enable) {
    AppUtils.getAppPrefProvider(getContext()).getStateHolder().putBoolean("dmg_view", enable);
  }

  /**
   * Labels the picker with the first selected group, with newlines in its name turned into spaces
   * so the label stays on one line. If no group is selected, the labels keep their old text.
   */
  private void updateSelectedGroupLabel() {
    for (GroupResponse group : groups) {
      if (group.isSelected()) {
        groupNameView.setText(group.getName().replace("\n", " "));
        groupParentView.setText(group.getParentName());
        break;
      }
    }
  }

  /**
   * The listener is marked as loading before the request goes out, so further scrolling does not
   * trigger another load while the page is outstanding. showFeedItems clears that mark.
   * reloadFeed(false) only sends a request once reloadPending is set.
   */
  private void setupInfiniteScroll() {
    scrollListener = new EndlessScrollListener(layoutManager);
    scrollListener.setOnLoadMoreListener(() -> {
      scrollListener.setLoading(true);
      reloadFeed(false);
    });
    recyclerView.addOnScrollListener(scrollListener);
  }

  /**
   * Passes the profile image together with initials built from "First Last". Without a profile,
   * the view is left as it is.
   */
  private void bindUserInitials(UserInitialView userInitialView) {
    if (userProfile != null) {
      userInitialView.loadImage(userProfile.getProfileImageUrl(), StringHelper.getInitials(StringUtils.join(userProfile.getFirstName(), " ", userProfile.getLastName())));
    }
  }

  /**
   * Result code 601 is the same one that the search tab and search banner send from onClick.
   */
  private void setupSearchBar(View rootView) {
    CardView searchBar = rootView.findViewById(R.id.search_bar_container);
    searchBar.setOnClickListener(view -> getNavigationHost().handleResult(601, null));
  }

  /**
   * Both buttons close the dialog, and only the positive one goes on to run the moderation action.
   * The window must exist before the confirm background can be set. The message is sized after
   * show(), when an AlertDialog's content views exist.
   */
  private void showConfirmDialog(String title, String message, String positiveButton, String negativeButton, final ModerationAction action) {
    Context context = getContext();
    AlertDialog processDialog = AppUtils.createDialogBuilder(context).setTitle(title).setMessage(message).setNegativeButton(negativeButton, (l, m) -> l.cancel()).setPositiveButton(positiveButton, (l, m) -> {
      l.cancel();
      handlePostAction(action);
    }).setCancelable(true).create();
    Window mWindow = processDialog.getWindow();
    Objects.requireNonNull(mWindow);
    mWindow.setBackgroundDrawableResource(R.drawable.bg_confirm_dialog);
    processDialog.show();
    AppUtils.setDialogMessageSize(context, processDialog);
  }

  /**
   * The snackbar is anchored to main_layout inside the given view. Its duration is set to 6000 ms
   * after the LENGTH_LONG constant, and its action sends result 1304. Setting the flag stops
   * showDailyPrompt from showing it again that day.
   */
  private void showUpdateSnackbar(View feedFragment) {
    Snackbar snackbar = Snackbar.make(feedFragment.findViewById(R.id.main_layout), getString(R.string.new_version_message), Snackbar.LENGTH_LONG).setAction(R.string.update_now, view -> getNavigationHost().handleResult(1304, null));
    snackbar.setActionTextColor(getResources().getColor(R.color.color_green_primary));
    snackbar.setDuration(6000);
    snackbar.show();
    setDmgViewDismissed(true);
  }

  private void showGroupSelector() {
    // Only one slide-up card is opened from here at a time; onCardDismissed clears the field.
    if (slideUpCard != null) {
      return;
    }
    // The header passes this fragment as its click listener. onClick's imageBadge/textPrimary
    // branch handles those taps by dismissing the card and opening group management.
    HashMap<String, Object> header = new HashMap<>();
    header.put("title", "Select a group to view");
    header.put("image", R.drawable.ic_settings);
    header.put("detail", "Manage groups");
    header.put("useButton", true);
    header.put("clickListener", this);
    ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    // Each group becomes a map holding its id, type, title and checked state. A description is
    // added only when the parent name has non-blank text.
    for (int i = 0; i < groups.size(); i++) {
      GroupResponse groupResponse = groups.get(i);
      HashMap<String, Object> itemMap = new HashMap<>();
      itemMap.put("id", groupResponse.getGroupId());
      itemMap.put("typeId", groupResponse.getEntityType());
      itemMap.put("title", groupResponse.getName());
      itemMap.put("checked", groupResponse.isSelected());
      String parentName = groupResponse.getParentName();
      if (parentName != null&& !parentName.trim().isEmpty()) {
        itemMap.put("description", parentName);
      }
      items.add(itemMap);
    }
    // The last argument is passed back as clickListener in onItemSelected. GROUPS_MODAL marks
    // this group-picker card.
    slideUpCard = new SlideUpCardFragment(header, items, 2131166464, items.size(), SlideUpCardTypeItem.SlideUpCardType.GROUPS_MODAL);
    slideUpCard.responder = this;
    slideUpCard.show(requireActivity().getSupportFragmentManager(), "SlideUpCard");
  }

  /**
   * Reads adapter position 1, the first item after the header. It calls updateGroup and then
   * clearGroups only when that item has a real id, that is, one that is neither null nor -1. It
   * runs after each appended page and after a group pick.
   */
  private void refreshFirstItem() {
    if (presenter != null&& adapter.getItemCount() > 0) {
      AbstractFeedItem item = adapter.getItem(1);
      if (item != null&& item.getId() != null&& item.getId() != -1) {
        presenter.updateGroup(item.getId(), selectedGroupId);
        presenter.clearGroups();
      }
    }
  }

  /**
   * Calls syncGroups when a presenter is present. It is used by showNoContent and by a group pick.
   */
  private void cancelPendingRequests() {
    if (presenter != null) {
      presenter.syncGroups();
    }
  }

  /**
   * Writes the server's like count into the item at selectedIndex, then adjusts its loaded flags.
   * The bounds test keeps the index inside the list: with 5 items, index 4 is updated and index 5
   * is skipped. likeInFlight is still cleared in both cases, but only when the response is
   * non-null and the list is non-empty.
   */
  private void applyLikeResponse(LikeResponse response) {
    if (response != null&& !CollectionUtils.isNullOrEmpty(feedItems)) {
      if (feedItems.size() - 1 >= selectedIndex) {
        if (feedItems.get(selectedIndex) instanceof FeedUi) {
          ((FeedUi) feedItems.get(selectedIndex)).setLikeCount(response.getLikesCount());
          ((FeedUi) feedItems.get(selectedIndex)).setLoaded(false);
          ((FeedUi) feedItems.get(selectedIndex)).setImageLoaded(true);
        }
      }
      likeInFlight = false;
    }
  }

  @Override
  public void selectFilter(FeedFilter feedFilter) {
    // Does nothing unless the list is non-empty and begins with the header. Otherwise the filter
    // goes into header slot 0 and the feed is rebuilt from page 0.
    if (!CollectionUtils.isNullOrEmpty(feedItems)) {
      AbstractFeedItem feedItem = feedItems.get(0);
      if (feedItem instanceof FeedsHeader) {
        FeedsHeader header = (FeedsHeader) feedItem;
        header.setItemAtPosition(0, feedFilter);
        adapter.notifyItemChanged(0);
        removeFilter(feedFilter);
        reloadFeed(true);
      }
    }
  }

  @Override
  public void removeFilter(FeedFilter feedFilter) {
  }

  @Override
  public void showNoFeeds() {
    // Only ends the first-load phase, so later profile deliveries skip fetchMasterDataIfNeeded.
    firstLoad = false;
  }

  @Override
  public void showFilterLoading() {
    // Shows the new-updates banner. Tapping it reloads the feed through onClick.
    newUpdatesBanner.setVisibility(View.VISIBLE);
  }

  @Override
  public void showVersion(VersionResponse response) {
    // When the host is an AppUpdateActivity, it is told to pause its update flow whenever the
    // response demands an update.
    updateRequired = response.isUpdateRequired();
    if (requireActivity() instanceof AppUpdateActivity) {
      AppUpdateActivity appUpdateActivity = (AppUpdateActivity) requireActivity();
      appUpdateActivity.setUpdatePaused(updateRequired);
    }
  }

  @Override
  public void onTagSelected(String tag) {
    if (isFragmentReady()&& getNavigationHost() != null) {
      getNavigationHost().handleResult(813, tag);
    }
  }

  @Override
  public void onCardDismissed() {
    slideUpCard = null;
  }

  /**
   * Group id 0 equals the default selectedGroupId, so this entry is checked when no group has been
   * chosen. Its entity type 2 lets it pass onClick's non-zero type filter.
   */
  public GroupResponse createAllGroupsItem(boolean selected) {
    GroupResponse response = new GroupResponse();
    response.setParentName("All of my groups and activity");
    response.setName("All my groups");
    response.setSelected(selected);
    response.setGroupId(0);
    response.setEntityType(2);
    return response;
  }

  /**
   * Runs only with a presenter. It depends on setupViews having created feedItems and found
   * userInitialView. The header and a selected all-groups entry are put at index 0, and then both
   * feed loads are started.
   */
  @Override
  public void onProfile(@Nullable UserProfile profile) {
    if (presenter != null) {
      userProfile = profile;
      bindUserInitials(userInitialView);
      page = 0;
      if (firstLoad) {
        presenter.fetchMasterDataIfNeeded();
      }
      groups.add(0, createAllGroupsItem(true));
      feedItems.add(0, createHeader());
      presenter.loadMoreFeeds();
      presenter.loadFeeds();
    }
  }

  /**
   * Runs on each view creation. The adapter is created only when none exists yet, while the
   * listeners are bound again every time. The presenter is attached before refreshSettings and
   * refreshFeeds so their callbacks can reach this view, and the daily prompt runs last.
   */
  @Override
  protected void setupViews(View view, Bundle savedInstanceState, @Nullable FeedsPresenter presenter) {
    this.rootView = view;
    this.presenter = presenter;
    // Restores the group chosen in onItemSelected. The default of 0 selects "All my groups".
    selectedGroupId = ((StateProvider) requireActivity()).getStateHolder().getInt("selected_group_id", 0);
    feedItems = new ArrayList<>();
    swipeRefresh = view.findViewById(R.id.swipe_refresh_container);
    swipeRefresh.setOnRefreshListener(this);
    recyclerView = view.findViewById(R.id.feed_list);
    userInitialView = view.findViewById(R.id.img_user_profile_photo);
    newUpdatesBanner = view.findViewById(R.id.txt_new_updates);
    ConstraintLayout groupPicker = view.findViewById(R.id.group_picker);
    groupNameView = view.findViewById(R.id.group_name);
    groupParentView = view.findViewById(R.id.group_tag);
    LinearLayout searchBanner = view.findViewById(R.id.search_banner);
    AppCompatImageView createPostIcon = view.findViewById(R.id.write_post_icon);
    userInitialView.setOnClickListener(this);
    newUpdatesBanner.setOnClickListener(this);
    groupPicker.setOnClickListener(this);
    groupParentView.setOnClickListener(this);
    searchBanner.setOnClickListener(this);
    createPostIcon.setOnClickListener(this);
    if (getContext() != null) {
      loadingDialog = new LoadingDialog(getContext());
    }
    AppBarLayout collapsingToolbarLayout = view.findViewById(R.id.feeds_toolbar_layout);
    collapsingToolbarLayout.bringToFront();
    setupSearchBar(view);
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    boolean firstRun = false;
    if (adapter == null) {
      firstRun = true;
    }
    if (firstRun) {
      adapter = new FeedAdapter(getContext(), feedItems, analytics);
    }
    adapter.setItemClickListener((item, itemView, position) -> startActivity(DivisionsActivity.newIntent(getContext())));
    openUserProfile();
    adapter.setFavouriteListener(this);
    adapter.setFeedListener(this);
    adapter.setFavouriteListener(FeedsFragment.this);
    adapter.setHomeActions(FeedsFragment.this);
    // The cast assumes index 0 is still the header when a chip is tapped. Exactly one favourite
    // ends up selected.
    adapter.setFilterListener((filter, chip, position) -> {
      // The chosen favourite filters the feed by its id (a group's entity id). The default filter
      // (type 5) stands for no group: its callers select it with a null id.
      for (FeedFilter item : ((FeedsHeader) feedItems.get(0)).getFeedFavourites()) {
        item.setSelected(item.equals(filter));
      }
      // A filter with id 12 and type 3 selects group 12. A null id or type 5 gives 0, which means
      // all groups.
      selectedGroupId = filter.getId() == null || filter.getTypeId() == 5L ? 0 : filter.getId().intValue();
      reloadFeed(true);
    });
    recyclerView.setAdapter(adapter);
    if (firstRun) {
      recyclerView.smoothScrollToPosition(0);
    }
    // Turning off change animations lets notifyItemChanged, used for likes and comments, rebind a
    // row in place without a cross-fade.
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    setupInfiniteScroll();
    if (presenter != null) {
      presenter.attachView(FeedsFragment.this);
      presenter.refreshSettings();
      if (firstRun) {
        // The loading dialog is shown only on the first creation. Recreated views reuse the
        // adapter's content.
        showLoading();
      }
    }
    if (presenter != null) {
      presenter.refreshFeeds();
    }
    showDailyPrompt(view);
  }

  @Override
  public void openJobs() {
    getNavigationHost().handleResult(717, null);
  }

  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.cancel();
    }
  }

  /**
   * Positions past the end, and items that are not posts, are ignored. The catch logs any index
   * error instead of crashing.
   */
  public void updateCommentCount(int commentCount, int position) {
    try {
      if (!CollectionUtils.isNullOrEmpty(feedItems)&& feedItems.size() - 1 >= position) {
        if (feedItems.get(position) instanceof FeedUi) {
          ((FeedUi) feedItems.get(position)).setCommentCount(commentCount);
          adapter.notifyItemChanged(position);
        }
      }
    }
    catch (IndexOutOfBoundsException exception) {
      Logger.log(exception);
    }
  }

  /**
   * The adapter position is stored on the item so it travels with it to the result-804 handler.
   */
  @Override
  public void onLikeChanged(FeedUi feedUi, int position) {
    if (feedUi != null) {
      feedUi.setPosition(position);
      if (isFragmentReady()&& getNavigationHost() != null) {
        getNavigationHost().handleResult(804, feedUi);
      }
    }
  }

  /**
   * Only post items are removed, so the header and no-content items stay. The list then scrolls to
   * where the removed post was.
   */
  public void deletePostAt(int position) {
    if (!CollectionUtils.isNullOrEmpty(feedItems)&& feedItems.size() - 1 >= position) {
      if (feedItems.get(position) instanceof FeedUi) {
        feedItems.remove(position);
        adapter.notifyItemRemoved(position);
        recyclerView.smoothScrollToPosition(position);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_feeds;
  }

  @Override
  public void onLikeAdded(LikeResponse response) {
    applyLikeResponse(response);
    hideLoading();
  }

  @Override
  public void onCommentClicked(FeedUi feedUi, int position) {
    if (feedUi != null) {
      feedUi.setPosition(position);
      if (isFragmentReady()&& getNavigationHost() != null) {
        getNavigationHost().handleResult(802, feedUi);
      }
    }
  }

  /**
   * Has no bounds check, so selectedIndex must be valid. onFeedSelected sets it just before
   * calling this.
   */
  public void updateFeedText(FeedUi feedUi) {
    if (feedItems.get(selectedIndex) instanceof FeedUi) {
      ((FeedUi) feedItems.get(selectedIndex)).setText(feedUi.getText());
      adapter.notifyItemChanged(selectedIndex);
    }
  }

  public void reloadHeader() {
    // Needs setupViews to have stored a presenter.
    presenter.loadMoreFeeds();
  }

  @Override
  public void showEmptyState() {
    hideLoading();
    if (isFragmentReady()&& getContext() != null) {
      FragmentTransactions.showStyledDialog(getContext(), getString(R.string.message_post_removed), ContextCompat.getColor(getContext(), R.color.red_700), ContextCompat.getColor(getContext(), R.color.grey_300), Gravity.CENTER);
    }
    // Removes whatever item sits at selectedIndex, checking only for null, then repaints the rest.
    // With 10 items and index 3, item 3 goes and the 6 items now at 3 to 8 are rebound.
    if (!CollectionUtils.isNullOrEmpty(feedItems)&& feedItems.size() - 1 >= selectedIndex) {
      if (feedItems.get(selectedIndex) != null) {
        feedItems.remove(selectedIndex);
        adapter.notifyItemRemoved(selectedIndex);
        adapter.notifyItemRangeChanged(selectedIndex, adapter.getItemCount() - selectedIndex);
        recyclerView.scrollToPosition(selectedIndex);
      }
    }
  }

  /**
   * Same bounds and type guards as updateCommentCount, and it sets both the count and the liked
   * state.
   */
  public void updateLikeState(int likeCount, boolean isLiked, int position) {
    try {
      if (!CollectionUtils.isNullOrEmpty(feedItems)&& feedItems.size() - 1 >= position) {
        if (feedItems.get(position) instanceof FeedUi) {
          ((FeedUi) feedItems.get(position)).setLikeCount(likeCount);
          ((FeedUi) feedItems.get(position)).setLiked(isLiked);
          adapter.notifyItemChanged(position);
        }
      }
    }
    catch (IndexOutOfBoundsException exception) {
      Logger.log(exception);
    }
  }

  @Override
  protected Class<FeedsPresenter> getPresenterClass() {
    return FeedsPresenter.class;
  }

  @Override
  public void onShareClicked(FeedUi feedUi, int position) {
    // The cast assumes the host is HomeActivity whenever an activity is attached.
    if (getActivity() != null) {
      ((HomeActivity) getActivity()).setFeedsActive(true);
    }
    // These two fields are what handlePostAction and the edit path in onItemSelected act on once
    // an action is picked.
    selectedFeed = feedUi;
    selectedIndex = position;
    // The set of actions offered depends on whether the current user wrote the post.
    ArrayList<HashMap<String, Object>> items = PostActionHelper.buildActionItems(feedUi.isCurrentUser());
    // POST_ACTION routes the selection to the post-action branch of onItemSelected.
    slideUpCard = new SlideUpCardFragment(null, items, 2131166464, items.size(), SlideUpCardTypeItem.SlideUpCardType.POST_ACTION);
    slideUpCard.responder = this;
    slideUpCard.show(requireActivity().getSupportFragmentManager(), "SlideUpCard");
  }

  public void scrollToTop() {
    if (!CollectionUtils.isNullOrEmpty(feedItems)) {
      recyclerView.scrollToPosition(0);
    }
  }

  @Override
  public void showError() {
    hideLoading();
    // Flags the post at selectedIndex and removes it after a delay, as hidePostAt does.
    hidePostAt(selectedIndex);
  }

  @Override
  public void onReactionChanged(FeedUi feedUi, int position) {
    if (feedUi != null) {
      feedUi.setPosition(position);
      if (isFragmentReady()&& getNavigationHost() != null) {
        getNavigationHost().handleResult(810, feedUi);
      }
    }
  }

  @Override
  public void onLikeRemoved(LikeResponse response) {
    hideLoading();
    applyLikeResponse(response);
  }

  @Override
  public void openEvents() {
    getNavigationHost().handleResult(703, false);
  }

  @Override
  public void showGroups(ArrayList<GroupResponse> groups) {
    // The incoming list is sorted and adopted as the field itself. The all-groups entry is added
    // unchecked, and the selection is then recomputed by id, so with selectedGroupId 0 that entry
    // becomes the checked one. Every group is marked joined, and reloadPending is set so that
    // reloadFeed(false) requests the next page.
    Collections.sort(groups);
    this.groups = groups;
    groups.add(0, createAllGroupsItem(false));
    for (int i = 0; i < this.groups.size(); i++) {
      GroupResponse item = this.groups.get(i);
      item.setSelected(item.getGroupId() == selectedGroupId);
      item.setJoined(true);
    }
    reloadPending = true;
    reloadFeed(false);
    updateSelectedGroupLabel();
  }

  @Override
  public void onFeedError(String errorMessage) {
    // Frees the like lock so the user can tap again after a failed request.
    if (likeInFlight) {
      likeInFlight = false;
    }
    if (isFragmentReady()&& getContext() != null) {
      hideLoading();
    }
    // The banner is hidden only when a pull-to-refresh was running.
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
      newUpdatesBanner.setVisibility(View.GONE);
    }
  }

  @Override
  public void showFeedItems(List<AbstractFeedItem> items) {
    hideLoading();
    if (!CollectionUtils.isNullOrEmpty(items)) {
      // Fewer than 20 items, the page size reloadFeed requests, marks the last page. For example,
      // a page of 13 items stops further loads. An empty page leaves the listener's loading and
      // last-page state untouched.
      scrollListener.setLastPage(items.size() < 20);
      scrollListener.setLoading(false);
      // Pages are appended after the header and any earlier pages. The adapter is then handed the
      // list and fully redrawn.
      feedItems.addAll(items);
      adapter.setItems(feedItems);
      adapter.notifyDataSetChanged();
      refreshFirstItem();
    }
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
      newUpdatesBanner.setVisibility(View.GONE);
    }
  }

  @Override
  public void openCompose() {
    openCreatePost();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof HomeActivity) {
      // Tab selection is posted to the main looper so it runs after onAttach has returned.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          ((HomeActivity) context).setSelectedTab(R.id.action_home);
        }
      });
    }
  }

  @Override
  public void onClick(View target) {
    // Every branch is ignored until isFragmentReady() holds.
    if (isFragmentReady()) {
      if (target.getId() == R.id.txt_new_updates) {
        analytics.trackScreen("My Feeds", "_New_Updates");
        newUpdatesBanner.setVisibility(View.GONE);
        reloadFeed(true);
      }
      else if (target.getId() == R.id.search_tab) {
        analytics.trackScreen("My Feeds", "_Search_Bar");
        if (getNavigationHost() != null) {
          getNavigationHost().handleResult(601, null);
        }
      }
      else {
        if (target.getId() == R.id.group_picker || target.getId() == R.id.group_tag) {
          showGroupSelector();
        }
        else if (target.getId() == R.id.search_banner) {
          getNavigationHost().handleResult(601, null);
        }
        else {
          if (target.getId() == R.id.imageBadge || target.getId() == R.id.textPrimary) {
            // These ids belong to the group card's header, so the card is open and slideUpCard is
            // set when they are tapped.
            slideUpCard.dismiss();
            // Only groups with a non-zero entity type are passed to group management.
            ArrayList<GroupResponse> filterGroups = new ArrayList<>();
            for (GroupResponse response : groups) {
              if (response.getEntityType() != 0) {
                filterGroups.add(response);
              }
            }
            // Drops the leading "All my groups" entry
            filterGroups.remove(0);
            getNavigationHost().handleResult(602, filterGroups);
          }
          else if (target.getId() == R.id.img_user_profile_photo) {
            openUserMenu();
          }
          else if (target.getId() == R.id.write_post_icon) {
            analytics.trackScreen("Home", "_CreatePostIcon");
            openCreatePost();
          }
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    // The view is detached before super.onDestroyView() so presenter callbacks stop reaching views
    // that are being destroyed.
    if (presenter != null&& presenter.isViewAttached(this)) {
      presenter.detachView(this);
    }
    if (loadingDialog != null&& loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
    // Removing the listener keeps the old RecyclerView from holding a listener that the next
    // setupViews replaces.
    recyclerView.removeOnScrollListener(scrollListener);
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    dismissDialog();
  }

  /** Pull-to-refresh started by the host (HomeActivity.onRefreshFeed). */
  public void refreshFeed() {
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // reloadFeed runs before the spinner is turned on. After a user's pull the layout is already
    // refreshing, so no dialog appears. A call through refreshFeed also shows the loading dialog,
    // provided feedItems is non-empty.
    reloadFeed(true);
    swipeRefresh.setRefreshing(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Publishes the header's current favourites to the presenter each time the screen resumes.
    if (presenter != null&& !CollectionUtils.isNullOrEmpty(feedItems)) {
      AbstractFeedItem feedHeader = feedItems.get(0);
      if (feedHeader instanceof FeedsHeader) {
        FeedsHeader header = (FeedsHeader) feedHeader;
        presenter.publishFilters(header.getFeedFavourites());
      }
    }
    if (updateRequired) {
      presenter.refreshFeeds();
    }
  }

  @Override
  public void showNoContent(FeedNoContent content) {
    // The no-content marker is appended after whatever is already listed, then requests are synced
    // and any refresh spinner stops.
    feedItems.add(content);
    adapter.notifyDataSetChanged();
    hideLoading();
    cancelPendingRequests();
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public void onItemSelected(HashMap<String, Object> itemMap, int clickListener) {
    // GROUPS_MODAL is the group-picker card and POST_ACTION the post-action card, matching the last constructor
    // argument used when each card was built.
    if (clickListener == SlideUpCardTypeItem.SlideUpCardType.GROUPS_MODAL) {
      newUpdatesBanner.setVisibility(View.GONE);
      page = 0;
      selectedGroupId = (int) itemMap.get("id");
      cancelPendingRequests();
      refreshFirstItem();
      ((StateProvider) requireActivity()).getStateHolder().putInt("selected_group_id", selectedGroupId);
      GroupResponse selectedGroup = null;
      for (GroupResponse item : groups) {
        item.setSelected(item.getGroupId() == selectedGroupId);
        if (item.isSelected()) {
          selectedGroup = item;
        }
      }
      reloadFeed(true);
      if (selectedGroup != null) {
        analytics.trackScreenWithProperties("My Feeds", "_Filter Feed_My Favorited Feeds", EventParams.of("Feed Name", selectedGroup.getName()));
      }
      updateSelectedGroupLabel();
    }
    else if (clickListener == SlideUpCardTypeItem.SlideUpCardType.POST_ACTION) {
      // Known action titles map to confirmation strings. A null result means an edit, which sends
      // selectedFeed with result 712.
      PostActionStrings data = PostActionHelper.actionStringsFor((String) itemMap.get("title"), getContext());
      if (data != null) {
        showConfirmDialog(data.getTitle(), data.getDescription(), data.getPositiveText(), data.getNegativeText(), data.getPostActionChoice());
      }
      else {
        analytics.trackScreen("HomeMore", "_EditPost");
        getNavigationHost().handleResult(712, selectedFeed);
      }
    }
  }

  @Override
  public void showFilterOptions(List<FeedFilter> items, FeedFilterCache feedFilterCache) {
    // The first item is passed on, and updateFeedFavourites ignores it unless it is the header.
    if (!CollectionUtils.isNullOrEmpty(feedItems)) {
      AbstractFeedItem initIFt = feedItems.get(0);
      updateFeedFavourites(items, feedFilterCache, initIFt);
    }
  }

  @Override
  public void onFeedSelected(FeedUi item) {
    // Finds the post's position by id. If no id matches, selectedIndex keeps its earlier value.
    for (int i = 0; i < feedItems.size(); i++) {
      if (feedItems.get(i) instanceof FeedUi&& ((FeedUi) feedItems.get(i)).getId().equals(item.getId())) {
        selectedIndex = i;
        break;
      }
    }
    updateFeedText(item);
  }

  /**
   * With refresh set and a non-empty list, the list is cut back to a new header that keeps the old
   * favourites, and paging restarts. The loading dialog shows unless a pull spinner is already
   * visible. A request goes out only while reloadPending is set: the first sends page 0 and leaves
   * page at 1, and the next scroll sends page 1.
   */
  public void reloadFeed(boolean refresh) {
    if (refresh) {
      if (!CollectionUtils.isNullOrEmpty(feedItems)) {
        reloadPending = true;
        page = 0;
        FeedsHeader header = createHeader();
        // The new header keeps the favourites filters the old one shows.
        if (feedItems.get(0) instanceof FeedsHeader) {
          header.addFeedFavourites(((FeedsHeader) feedItems.get(0)).getFeedFavourites());
        }
        feedItems.clear();
        feedItems.add(0, header);
        adapter.notifyDataSetChanged();
        if (!swipeRefresh.isRefreshing()) {
          showLoading();
        }
      }
    }
    if (presenter != null&& reloadPending) {
      presenter.updateFeedPage(selectedGroupId, page++, 20);
    }
  }

  /**
   * A second tap is ignored until the first like request settles.
   */
  @Override
  public void onItemClick(FeedUi feedUi, View likeIcon, int position) {
    if (!likeInFlight) {
      likeInFlight = true;
      selectedIndex = position;
      if (presenter != null&& presenter.isViewAttached(this)) {
        if (feedUi != null) {
          if (!feedUi.isLiked()) {
            presenter.hideFeed(feedUi);
            analytics.trackScreen("My Feeds", "_Like");
          }
          else {
            presenter.reportFeed(feedUi);
          }
          // The toggle is applied optimistically: an unliked post with 7 likes shows as liked with
          // 8 at once. applyLikeResponse later overwrites the count with the server's value.
          feedUi.setLiked(!feedUi.isLiked());
          feedUi.setLoaded(false);
          feedUi.setImageLoaded(true);
          feedUi.setLikeCount(feedUi.isLiked() ? feedUi.getLikeCount() + 1 : feedUi.getLikeCount() - 1);
          adapter.notifyItemChanged(position);
        }
      }
    }
  }

  @Override
  public void onFeedHidden(FeedUi feedUi) {
    if (isFragmentReady()&& getNavigationHost() != null) {
      getNavigationHost().handleResult(801, feedUi);
    }
  }

  /**
   * Only post items are flagged. Other item types at that index are left untouched.
   */
  public void hidePostAt(int index) {
    if (!CollectionUtils.isNullOrEmpty(feedItems)) {
      AbstractFeedItem feedItem = feedItems.get(index);
      if (feedItem instanceof FeedUi) {
        FeedUi feedUi = (FeedUi) feedItem;
        feedUi.setFlag(true);
        feedItems.set(index, feedUi);
        adapter.notifyItemChanged(index);
        // Shows the flagged state first and removes the item three seconds later. The removal looks
        // up the item's position at that time, so list changes in between are respected.
        rootView.postDelayed(() -> {
          int current = feedItems.indexOf(feedUi);
          if (current >= 0) {
            feedItems.remove(current);
            adapter.notifyItemRemoved(current);
          }
        }, 3000);
      }
    }
  }

  /**
   * Does nothing when no Context was available to create the dialog in setupViews.
   */
  public void showLoading() {
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  @Override
  public void onItemsAdded(ArrayList<Object> items) {
    getNavigationHost().handleResult(812, items);
  }

  @Override
  public void onFeedOpened(FeedUi feedUi) {
    // The target type decides the destination, as traced in openFeedTarget.
    if (presenter != null) {
      openFeedTarget(feedUi);
    }
  }
}
