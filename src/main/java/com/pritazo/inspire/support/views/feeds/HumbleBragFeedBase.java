package com.pritazo.inspire.support.views.feeds;

import android.content.Context;
import android.util.AttributeSet;

import managers.Presenter;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Same lifecycle as AppreciationFeedBase, but it injects through HumbleBragFeedViewInjector.
 */
abstract class HumbleBragFeedBase extends FeedItemView implements GeneratedComponentManager {

  private Presenter presenter;
  private boolean injected;

  HumbleBragFeedBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  @Override
  public final Object getComponent() {
    return getPresenter().getComponent();
  }

  /**
   * Created lazily so getComponent() works during construction.
   */
  public final Presenter getPresenter() {
    if (presenter == null)
      presenter = createPresenter();

    return presenter;
  }

  protected Presenter createPresenter() {
    return new Presenter(this, false);
  }

  // Injects this view's dependencies only once
  protected void injectIfNeeded() {
    // The flag keeps injection to a single run per instance.
    if (!injected) {
      injected = true;
      ((HumbleBragFeedViewInjector) getComponent()).inject((HumbleBragFeedView) UnsafeCasts.unsafeCast(this));
    }
  }
}
