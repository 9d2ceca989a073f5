package com.pritazo.inspire.features.feeds.activity;

import mvp.BasePresenter2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import y7.c_2;
import y7.e_2;

/**
 * Base for NewFeedDetailActivity; the context listener triggers injection, which the overridden
 * injectActivity performs at most once.
 */
public abstract class NewFeedDetailActivityBase<P extends BasePresenter2<?>> extends PresenterActivity<P> {
  private boolean injected = false;

  NewFeedDetailActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            NewFeedDetailActivityBase.this.injectActivity();
          }
        });
  }

  @Override
  protected void injectActivity() {
    if (this.injected == false) {
      // This is set before injecting, so later calls to the hook do nothing.
      this.injected = true;
      ((NewFeedDetailActivityInjector)((c_2)e_2.a(this)).K2()).injectNewFeedDetailActivity((NewFeedDetailActivity)e_2.a(this));
    } 
  }
}
