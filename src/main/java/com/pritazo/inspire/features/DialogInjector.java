/*
 * Static setters used to fill an AbstractDialog's package-visible fields. setPresenter stores an
 * AnalyticsTracker in the field named presenter. presenterFactory must be set before
 * onViewCreated, which calls create on it.
 */
package com.pritazo.inspire.features;

import app.analytics2.AnalyticsTracker;
import app.di.presenter.PresenterFactory;
import app.mvp.BasePresenter;

public final class DialogInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void setPresenter(AbstractDialog<P> instance, AnalyticsTracker analyticsTracker) {
        instance.presenter = analyticsTracker;
    }

    public static <P extends BasePresenter> void setPresenterFactory(AbstractDialog<P> instance,
                                                                     PresenterFactory
            presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }

}
