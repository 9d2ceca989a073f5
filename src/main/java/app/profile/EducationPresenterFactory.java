/*
 * Creates EducationPresenter from the API client and error resolver through its package-private
 * constructor.
 */
package app.profile;

import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;

public final class EducationPresenterFactory {
    public static EducationPresenter create(HcaResourceApi api, ErrorResolver errorMapper) {
        return new EducationPresenter(api, errorMapper);
    }
}
