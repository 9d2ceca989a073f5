/*
 * Shows profile details as a RecyclerView list filled by ProfilePresenter and routes taps on its
 * rows. The view attaches to the presenter in initView and detaches in onDestroyView. Loads go
 * through presenter.retryLoad: at setup, on a local "update" broadcast, after a save or delete,
 * and from hideProgress. The presenter answers through the MyProfileView callbacks, and
 * showProfile copies new rows into the list the adapter shares. A photo row opens a slide-up card
 * of photo options, and a library or camera pick returns an image path that is uploaded through
 * the presenter.
 */
package com.pritazo.inspire.features.profile.fragment;

import responders.SlideUpResponder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.analytics2.AnalyticsTracker;
import app.volunteers.ProfileAdapter;
import app.profile.callback.MyProfileView;
import app.json.FragmentTransactions;
import app.photo.PhotoOption;
import presenters.ProfilePresenter;
import logging.Logger;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.features.camera.ImagePickerActivity;
import com.pritazo.inspire.features.profile.activity.MyProfileActivity;
import com.pritazo.inspire.models.ui.SlideUpCardTypeItem;
import com.pritazo.inspire.models.ui.profile.AbstractProfileItem;
import com.pritazo.inspire.models.ui.profile.MyProfileDetails;
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition;
import com.pritazo.inspire.models.ui.profile.ProfileItemGeneral;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.utils.fragment.SlideUpCardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MyProfileFragment extends Hilt_MyProfileFragment<ProfilePresenter> implements
      MyProfileView, ItemClickListener<AbstractProfileItem>, SlideUpResponder {
  private ProfilePresenter presenter;
  /**
   * This list is shared with the adapter and changed only in place. Reassigning it after the
   * adapter exists would leave the adapter showing the old list.
   */
  private List<AbstractProfileItem> items;
  private ProfileAdapter adapter;
  private LoadingDialog progressDialog;
  /**
   * Set true by hideProgress and never reset within this class.
   */
  public boolean profileUpdated = false;
  private ProfileItemGeneral currentGeneralItem;
  @javax.inject.Inject AnalyticsTracker analytics;
  /**
   * Counts the initView runs that had a presenter. Only the first of them shows the loading
   * dialog, so when the view is recreated the profile reloads without one.
   */
  private int loadCount = 0;
  private SlideUpCardFragment slideUpCard;
  /**
   * Reloads the profile for any intent whose action is "update". It is registered in initView and
   * unregistered in onDestroyView.
   */
  private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null && intent.getAction() != null && intent.getAction().equals("update")) {
        loadProfile();
      }
    }
  };

  @Override
  protected void initView(View view, Bundle savedInstanceState,
      @Nullable ProfilePresenter presenter) {
    this.presenter = presenter;

    if (null != getContext()) {
      LocalBroadcastManager.getInstance(getContext())
          .registerReceiver(updateReceiver, new IntentFilter("update"));
    }

    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    // Turning off change animations stops rows from cross-fading on each notifyDataSetChanged.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    if (getContext() != null) {
      progressDialog = new LoadingDialog(getContext());
    }
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The list and adapter are created only once and reused when the view is rebuilt for the same
    // fragment instance.
    if (null == items) {
      items = new ArrayList<>();
    }
    if (null != getActivity() && null == adapter) {
      adapter = new ProfileAdapter(getContext(), items, analytics);
    }
    recyclerView.setAdapter(adapter);
    adapter.setListener(this);
    // The presenter is nullable here. Without it the view never attaches, nothing loads, and
    // loadCount stays at zero.
    if (null != presenter) {
      presenter.attachView(this);
      if (loadCount == 0) {
        showProgress();
      }

      loadProfile();
      loadCount += 1;
    }
    setupToolbar(view);
  }

  private void loadProfile() {
    // Needs the presenter set by initView; the broadcast receiver and the save callback both rely
    // on it.
    presenter.retryLoad();
  }

  private void setupToolbar(View view) {
    AppBarLayout toolbar = view.findViewById(R.id.appbar_layout);
    // Raises the app bar above the list in drawing order.
    toolbar.bringToFront();
    ImageView backArrow = view.findViewById(R.id.back_arrow_image_view);
    backArrow.setOnClickListener(v -> {
      if (null != getActivity() && !getActivity().isFinishing()) {
        getActivity().onBackPressed();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_profile;
  }

  @Override
  public void onDeleteComplete() {
    if (null != presenter) {
      presenter.retryLoad();
      analytics.trackScreen("Profile", "_X Out Click_Card");
    }
  }

  @Override
  public void onSaveComplete() {
    loadProfile();
  }

  @Override
  public void showProgress() {
    // The isShowing check keeps repeated calls from showing the dialog again.
    if (isFragmentReady() && null != progressDialog && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  @Override
  public void showSaveErrorMessage(String message) {
    if (getContext() != null) {
      hideProgressDialog();
      FragmentTransactions.showDialog(getContext(), message);
    }
  }

  @Override
  public void showTextError(String s) {
    // requireContext throws IllegalStateException when the fragment is detached, before the
    // progress dialog is hidden.
    FragmentTransactions.showDialog(requireContext(), s);
    hideProgressDialog();
  }

  @Override
  public void showErrorMessage(String errorMsg) {
    hideProgressDialog();
    if (null != getContext()) {
      FragmentTransactions.showDialog(getContext(), errorMsg);
    }
    Logger.error("OnProfile delete failure message");
  }

  @Override
  public void hideProgressDialog() {
    if (isFragmentReady() && null != progressDialog && progressDialog.isShowing()) {
      progressDialog.cancel();
    }
  }

  @Override
  public void hideProgress() {
    // Besides hiding the dialog, this starts another load and marks the profile updated, so each
    // call from the presenter triggers a fresh retryLoad.
    hideProgressDialog();
    loadProfile();
    profileUpdated = true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1098 is the request code used for both picker launches in onItemSelected. The picked file
    // path is read from the "image_path" extra.
    if (requestCode == 1098 && resultCode == Activity.RESULT_OK && presenter != null) {
      showProgress();
      presenter.uploadFile(data.getStringExtra("image_path"));
    }
  }

  @Override
  public void showProfile(MyProfileDetails details) {
    // Replaces the whole list and then uses notifyDataSetChanged, since every row may differ.
    if (isFragmentReady() && getContext() != null) {
      hideProgressDialog();
      items.clear();
      final List<AbstractProfileItem> newItems = details.getItems();
      items.addAll(newItems);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClick(AbstractProfileItem item, View view, int position) {
    if (isFragmentReady() && getNavigationHost() != null) {
      navigateToItem(item);
    }
  }

  private void navigateToItem(AbstractProfileItem item) {
    Intent intent = new Intent(getContext(), MyProfileActivity.class);
    // The presenter maps each row to a code. Code 317 with a badge row opens badges or
    // recognitions, and 302 with a general row opens the photo card. Any other pair, such as 302
    // with a non-general row, starts MyProfileActivity with the code in "profile_navigation_id".
    int navigationId = presenter.getItemTypeCode(item);
    intent.putExtra("profile_navigation_id", navigationId);
    if (navigationId == 317 && item instanceof ProfileItemBadgesRecognition) {
      openBadgeOrRecognition(item);
    } else if (navigationId == 302 && item instanceof ProfileItemGeneral) {
      showGeneralImageSheet((ProfileItemGeneral) item);
    } else {
      Logger.warn("Not intent action specified");
      startActivity(intent);
    }
  }

  @Override
  public void onDestroyView() {
    // Detaches only when this fragment is the view attached to the presenter.
    if (presenter != null && presenter.isViewAttached(this)) {
      presenter.detachView(this);
    }
    if (getContext() != null) {
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }
    super.onDestroyView();
  }

  @Override
  public void showGenericError(String error) {
    // Shows the generic error string, not the passed text.
    if (getContext() != null) {
      hideProgressDialog();
      FragmentTransactions.showDialog(getContext(), getString(R.string.generic_error));
    }
  }

  @Override
  public void showFieldError(String fieldError) {
    if (getContext() != null) {
      hideProgressDialog();
      FragmentTransactions.showDialog(getContext(), fieldError);
    }
  }

  @Override
  protected Class<ProfilePresenter> getPresenterClass() {
    return ProfilePresenter.class;
  }

  private void openBadgeOrRecognition(AbstractProfileItem item) {
    ProfileItemBadgesRecognition badge = (ProfileItemBadgesRecognition) item;
    // The row is matched by comparing its title with localized strings. Badges send 318's
    // neighbour 317, recognitions send 318, and any other title does nothing.
    if (badge.getTitle().equals(getString(R.string.str_profile_badges))) {
      analytics.trackScreen("Profile", "_View_All_Badges");
      getNavigationHost().handleResult(317, item);
    } else if (badge.getTitle().equals(getString(R.string.str_profile_recognitions))) {
      analytics.trackScreen("Profile", "_View_All_Recognitions");
      getNavigationHost().handleResult(318, item);
    }
  }

  private void showGeneralImageSheet(ProfileItemGeneral item) {
    // Kept so that the "view photo" choice in onItemSelected knows which image path to open.
    currentGeneralItem = item;
    // The host must be MyProfileActivity, otherwise the cast throws ClassCastException.
    FragmentActivity activity = (MyProfileActivity) getActivity();
    if (activity == null) {
      return;
    }
    // slideUpCard stays non-null while a card is open, and onCardDismissed clears it, so repeated
    // taps open only one card.
    if (null == slideUpCard) {
      final ArrayList<HashMap<String, Object>> menu = buildPhotoOptions(item.getImagePath());
      // The menu is built from the image path at the time of the tap, and its size is passed as
      // the row count.
      slideUpCard = new SlideUpCardFragment(null, menu, 2131166464, menu.size(), SlideUpCardTypeItem.SlideUpCardType.PROFILE_PHOTO);
      slideUpCard.responder = this;
      slideUpCard.show(activity.getSupportFragmentManager(), "SlideUpCard");
    }
  }

  @Override
  public void onCardDismissed() {
    slideUpCard = null;
  }

  @Override
  public void onItemSelected(HashMap<String, Object> item, int pos) {
    Intent intent = new Intent(getContext(), ImagePickerActivity.class);

    // The chosen row is identified by its "title" label. Library opens picker type 1, camera opens
    // type 0 with cropping, remove calls refreshProfile, and view passes the stored image path
    // with code 319.
    String title = (String) item.get("title");

    if (title.equals(PhotoOption.PHOTO_LIBRARY.getLabel())) {
      intent.putExtra("image_picker_type", 1);
      startActivityForResult(intent, 1098);
    } else if (title.equals(PhotoOption.TAKE_PHOTO.getLabel())) {
      intent.putExtra("image_picker_type", 0);
      intent.putExtra("image_cropping_enabled", true);
      intent.putExtra("image_picker_navigation ", 101);
      startActivityForResult(intent, 1098);
    } else if (title.equals(PhotoOption.REMOVE_PHOTO.getLabel())) {
      presenter.refreshProfile();
    } else if (title.equals(PhotoOption.VIEW_PHOTO.getLabel())) {
      getNavigationHost().handleResult(319, currentGeneralItem.getImagePath());
    }
  }

  /**
   * Library and camera are always listed. View and remove are added only when a path exists, so a
   * null path gives two rows and a non-null path gives four. Each row holds a "title" label and an
   * "image" icon resource.
   */
  private ArrayList<HashMap<String, Object>> buildPhotoOptions(String image) {
    final ArrayList<HashMap<String, Object>> menu = new ArrayList<>();

    ArrayList<PhotoOption> options = new ArrayList<>();
    options.add(PhotoOption.PHOTO_LIBRARY);
    options.add(PhotoOption.TAKE_PHOTO);

    if (image != null) {
      options.add(PhotoOption.VIEW_PHOTO);
      options.add(PhotoOption.REMOVE_PHOTO);
    }
    for (PhotoOption option : options) {
      HashMap<String, Object> item = new HashMap<>();
      item.put("title", option.getLabel());
      item.put("image", option.getIconRes());
      menu.add(item);
    }
    return menu;
  }
}
