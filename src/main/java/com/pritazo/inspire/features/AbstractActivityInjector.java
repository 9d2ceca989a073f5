/*
 * Static setters that store a PresenterFactory and a SettingsRepository directly into a
 * PresenterActivity's package-visible fields. The generic parameter on the class is unused; each
 * method takes its own P. setTracker writes the settingsRepository field, not a tracker field.
 */
package com.pritazo.inspire.features;

import app.di.presenter.PresenterFactory;
import app.mvp.BasePresenter;
import app.timpani.prefs.SettingsRepository;

public final class AbstractActivityInjector<P extends BasePresenter<?>> {
  public static <P extends BasePresenter<?>> void setPresenterFactory(
      PresenterActivity<P> instance,
      PresenterFactory presenterFactory) {
    instance.factory = presenterFactory;
  }

  public static <P extends BasePresenter<?>> void setTracker(
      PresenterActivity<P> instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
