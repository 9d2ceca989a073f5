package groups;

import app.di3.Provider;

import divisions.HospitalSearchPresenter;
import errors.ErrorResolver;

/**
 * Public entry point, because the presenter constructor is package-private.
 */
public final class HospitalUnitPresenterFactory implements Provider {
    public static HospitalUnitPresenter create(HospitalSearchPresenter interactor,
                                               ErrorResolver errorMapper) {
        return new HospitalUnitPresenter(interactor, errorMapper);
    }
}
