/*
 * Reads the user's education entries from the local profile and shows them in a list view.
 * loadEducation maps the stored profile to EducationUi items. Threading comes from the
 * RxTransformer's singleTransform. The list then goes to onSuccess or onError, which act only when
 * a view is attached. An empty list only hides the progress indicator.
 */
package app.profile;

import app.dao.UserProfileDao;
import io.reactivex.functions.Function;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.EducationListRetainedView;
import app.rx.RxTransformer;
import errors.ErrorResolver;

import com.pritazo.inspire.data.db.entities.Education;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.profile.EducationUi;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EducationListPresenter extends BasePresenter implements ResultCallback<List<EducationUi>> {
    /**
     * Sets the subscribe and observe threads for loadEducation through singleTransform.
     */
    private final RxTransformer schedulers;
    private final AppPreferences preferences;
    private final UserProfileDao userProfileDao;
    private final ErrorResolver errorMapper;

    EducationListPresenter(RxTransformer schedulers, AppPreferences preferences,
                           UserProfileDao userProfileDao, ErrorResolver errorMapper) {
        this.schedulers = schedulers;
        this.preferences = preferences;
        this.userProfileDao = userProfileDao;
        this.errorMapper = errorMapper;
    }

    /**
     * Converts each entity with Education.transformToUi and keeps the profile's order. An empty
     * RealmList gives an empty list.
     */
    private List<EducationUi> toEducationUiList(RealmList<Education> educations) {
        List<EducationUi> uis = new ArrayList<>();
        for (Education education : educations) {
            uis.add(Education.transformToUi(education));
        }
        return uis;
    }

    private EducationListRetainedView getView() {
        return (EducationListRetainedView) getAttachedView();
    }

    public void loadEducation() {
        // Falls back to 0 when no user id is stored.
        final long userId = preferences.getLong("UserId", 0L);

        userProfileDao.findByUserId(userId)
                .map(new Function<UserProfile, List<EducationUi>>() {
                    @Override
                    public List<EducationUi> apply(UserProfile userProfile) throws Exception {
                        // A null profile, or a null or empty education list, gives an empty list,
                        // which onSuccess treats as nothing to show.
                        if (userProfile != null && !CollectionUtils.isNullOrEmpty(userProfile.getEducation())) {
                            return toEducationUiList(userProfile.getEducation());
                        }
                        return Collections.emptyList();
                    }
                })
                .compose(schedulers.<List<EducationUi>>singleTransform())
                .subscribe(callbackFor(this));
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().showErrorMessage(errorMapper.resolve(e));
    }

    @Override
    public void onSuccess(List<EducationUi> o) {
        if (getView() != null) {
            if (!CollectionUtils.isNullOrEmpty(o)) {
                getView().showEducations(o);
            } else {
                getView().hideProgress();
            }
        }
    }
}
