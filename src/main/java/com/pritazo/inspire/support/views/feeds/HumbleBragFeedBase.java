/*
 * Hooks the humble-brag feed item view into Hilt. After FeedItemView inflates the layout, the
 * constructor casts the component from a lazily built ViewComponentManager to
 * HumbleBragFeedViewInjector and injects the view. The injected flag limits injection to one call
 * per instance.
 */
package com.pritazo.inspire.support.views.feeds;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HumbleBragFeedBase extends FeedItemView implements GeneratedComponentManager {

  private ViewComponentManager presenter;
  private boolean injected;

  HumbleBragFeedBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    return getPresenter().generatedComponent();
  }

  /**
   * Created lazily so generatedComponent() works during construction.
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
      // Flipped before injecting, so a repeated or re-entrant call does nothing.
      injected = true;
      ((HumbleBragFeedViewInjector) generatedComponent()).inject((HumbleBragFeedView) UnsafeCasts.unsafeCast(this));
    }
  }
}
