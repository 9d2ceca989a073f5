package com.pritazo.inspire.support.views.feeds;

import android.content.Context;
import android.util.AttributeSet;

import managers.Presenter;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects itself from its presenter's component as soon as the layout is inflated.
 */
abstract class AppreciationFeedBase extends FeedItemView implements GeneratedComponentManager {

  private Presenter presenter;
  private boolean injected;

  AppreciationFeedBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  @Override
  public final Object getComponent() {
    return getPresenter().getComponent();
  }

  /**
   * Created lazily so getComponent() works even during construction.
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
    // The flag blocks repeat injection if a subclass calls this again.
    if (!injected) {
      injected = true;
      ((AppreciationFeedListener) getComponent()).onFeedBound((AppreciationFeedView) UnsafeCasts.unsafeCast(this));
    }
  }
}
