/*
 * Shows a screen with a "got it" button that logs an analytics event and reports result code 204
 * to the result handler. It uses no presenter.
 */
package com.pritazo.inspire.features.profile.fragment;

import mvp.ViewPresenter;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;

import javax.inject.Inject;

public final class NoSecurityAvailableFragment extends Hilt_NoSecurityAvailableFragment<ViewPresenter>
    implements View.OnClickListener {

  @Inject
  AnalyticsTracker analytics;

  @Override
  protected void initView(View view, Bundle savedInstanceState, @Nullable ViewPresenter presenter) {
    bindClickListeners(view);
  }

  @Override
  protected int getLayoutId() {
    return (R.layout.fragment_no_security_prompt);
  }


  private void bindClickListeners(View v) {
    v.findViewById(R.id.got_it).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.got_it:
        // Without a result handler, the tap neither logs nor reports anything.
        if (null != getResultHandler()) {
          analytics.trackScreen("Onboarding", "_Got_It");
          getResultHandler().handleResult(204, null);
        }
        break;
    }
  }

  @Override
  protected Class<ViewPresenter> getPresenterClass() {
    return null;
  }
}
