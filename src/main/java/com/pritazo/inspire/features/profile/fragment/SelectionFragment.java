/*
 * Offers two ways to pick a profile photo: taking one with the camera or choosing one from the
 * library. Each tap logs an analytics event and then reports result code 100 or 108 to the host
 * callback with no payload. The presenter passed to initView is not used.
 */
package com.pritazo.inspire.features.profile.fragment;

import mvp.ViewPresenter;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritazo.inspire.R;

import javax.inject.Inject;

/**
 * Fragment that shows the options to users for the various ways in which an image can be
 * selected for their profile photo
 */
public final class SelectionFragment extends Hilt_SelectionFragment<ViewPresenter> {

  private TextView takePhotoView;
  private TextView chooseLibraryView;

  @Inject
  AnalyticsTracker analytics;

  @Override protected int getLayoutId() {
    return R.layout.fragment_selection;
  }

  @Override
  protected Class getPresenterClass() {
    return ViewPresenter.class;
  }

  @Override protected void initView(View rootView, Bundle savedInstanceState,
      ViewPresenter basePresenter) {
    bindViews(rootView);
    // Listeners are attached after binding, because they need both text views found first.
    setupClickListeners();
  }

  private void bindViews(View rootView) {
    takePhotoView = rootView.findViewById(R.id.fragment_selection_take_photo);
    chooseLibraryView = rootView.findViewById(R.id.fragment_selection_choose_photo);
  }

  private void setupClickListeners() {
    takePhotoView.setOnClickListener(v -> {
      analytics.trackScreen("Onboarding", "_Tab Click_Take a Photo");
      onTakePhoto();
    });

    chooseLibraryView.setOnClickListener(v -> {
      analytics.trackScreen("Onboarding", "_Tab Click_Choose From Library");
      onChooseFromLibrary();
    });
  }

  private void onTakePhoto() {
    openCamera();
  }

  private void onChooseFromLibrary() {
    openLibrary();
  }

  private void openCamera() {
    // The analytics event has already been logged by now, so with no host callback the tap is
    // recorded but has no further effect.
    if (getHostCallback() != null) {
      getHostCallback().handleResult(100, null);
    }
  }

  private void openLibrary() {
    if (getHostCallback() != null) {
      getHostCallback().handleResult(108, null);
    }
  }
}
