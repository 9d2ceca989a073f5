/*
 * Public static method that builds a HospitalUnitPresenter; that class's constructor is
 * package-private.
 */
package groups;


import divisions.HospitalSearchPresenter;
import errors.ErrorResolver;

public final class HospitalUnitPresenterFactory {
    public static HospitalUnitPresenter create(HospitalSearchPresenter interactor,
                                               ErrorResolver errorMapper) {
        return new HospitalUnitPresenter(interactor, errorMapper);
    }
}
