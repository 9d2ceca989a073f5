/*
 * Loads the signed-in user's certifications from the local user profile and shows them in an
 * attached list view. loadCertifications reads the stored user id and queries the profile DAO on
 * the io scheduler. Each Certification is mapped to a CertificationUi, and the result is observed
 * on the Android main thread. The chain subscribes this presenter, as a ResultCallback, through
 * callbackFor. Both onSuccess and onError do nothing if no view is attached when they run.
 */
package app.profile;

import app.dao.UserProfileDao;
import io.reactivex.functions.Function;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.CertificationListRetainedView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import errors.ErrorResolver;

import com.pritazo.inspire.data.db.entities.Certification;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.profile.CertificationUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CertificationPresenter extends BasePresenter implements ResultCallback<List<CertificationUi>> {
    private final UserProfileDao userProfileDao;
    private final AppPreferences preferences;
    private final ErrorResolver errorMapper;

    CertificationPresenter(UserProfileDao userProfileDao, AppPreferences preferences, ErrorResolver errorMapper) {
        this.userProfileDao = userProfileDao;
        this.preferences = preferences;
        this.errorMapper = errorMapper;
    }

    /**
     * Returns null when no view is attached, so each callback checks the result before using it.
     */
    private CertificationListRetainedView getView() {
        return (CertificationListRetainedView) getAttachedView();
    }

    public void loadCertifications() {
        // If no user id has been stored, the lookup uses 0 like any other id.
        long userId = preferences.getLong("UserId", 0L);
        userProfileDao.findByUserId(userId)
                .map(new Function<UserProfile, List<CertificationUi>>() {
                    @Override
                    public List<CertificationUi> apply(UserProfile userProfile) throws Exception {
                        // A null profile, or one whose certification list is null or empty, gives
                        // an empty list rather than an error.
                        if (userProfile != null && !CollectionUtils.isNullOrEmpty(userProfile.getCertifications())) {
                            List<CertificationUi> certifications = new ArrayList<>();
                            for (Certification certification : userProfile.getCertifications()) {
                                // Builds one CertificationUi per entity, in the profile's order,
                                // copying the id, title, description and date earned.
                                certifications.add(CertificationUi.newBuilder()
                                        .id(certification.getId())
                                        .title(certification.getTitle())
                                        .description(certification.getDescription())
                                        .dateEarned(certification.getDateEarned())
                                        .build());
                            }
                            return certifications;
                        }
                        return Collections.emptyList();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackFor(this));
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().showErrorMessage(errorMapper.resolve(e));
    }

    @Override
    public void onSuccess(List<CertificationUi> o) {
        if (getView() != null) {
            // An empty result only stops the progress indicator, so showCertifications is never
            // called with an empty list.
            if (!CollectionUtils.isNullOrEmpty(o)) {
                getView().showCertifications(o);
            } else {
                getView().hideProgress();
            }
        }
    }
}
