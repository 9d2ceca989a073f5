/*
 * Hooks the appreciation feed item view into Hilt. The FeedItemView constructor inflates and binds
 * the layout first. injectIfNeeded then gets the generated component through a lazily built
 * ViewComponentManager and passes the view to it through onFeedBound. The injected flag makes that
 * hand-off happen once per instance.
 */
package com.pritazo.inspire.support.views.feeds;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class AppreciationFeedBase extends FeedItemView implements GeneratedComponentManager {

  private ViewComponentManager presenter;
  private boolean injected;

  AppreciationFeedBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    return getPresenter().generatedComponent();
  }

  /**
   * Created lazily so generatedComponent() works even during construction.
   */
  public final ViewComponentManager getPresenter() {
    if (presenter == null)
      presenter = createPresenter();

    return presenter;
  }

  protected ViewComponentManager createPresenter() {
    return new ViewComponentManager(this, false);
  }

  // Injects this view's dependencies only once
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before the call, so a re-entrant injectIfNeeded cannot pass the view on twice.
      injected = true;
      ((AppreciationFeedListener) generatedComponent()).onFeedBound((AppreciationFeedView) UnsafeCasts.unsafeCast(this));
    }
  }
}
