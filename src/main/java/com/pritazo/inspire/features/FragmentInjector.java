/*
 * Static setter that fills an AbstractFragment's presenterFactory. It must run before
 * onViewCreated, which calls create on the factory.
 */
package com.pritazo.inspire.features;

import app.di.presenter.PresenterFactory;
import app.mvp.BasePresenter;

public final class FragmentInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void setPresenterFactory(AbstractFragment<P> instance,
                                                                     PresenterFactory
            presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }

}
