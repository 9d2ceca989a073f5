package app.profile;

import app.dao.UserProfileDao;
import io.reactivex.functions.Function;
import app.json.AppPreferences;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.UserProfileRetainedView;
import app.rx.RxTransformer;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.request.UpdateProfileRequest;
import com.pritazo.inspire.models.api.response.user.UserProfileResponse;

/**
 * Sends profile updates and stores the returned profile locally before the view sees it. Errors go
 * to the view raw, with no ErrorResolver mapping.
 */
public class UserProfileUpdatePresenter extends BasePresenter implements ResultCallback<UserProfileResponse> {
    private final HcaResourceApi api;
    private final UserProfileDao userProfileDao;
    private final RxTransformer schedulers;
    private final AppPreferences preferences;

    UserProfileUpdatePresenter(HcaResourceApi api, UserProfileDao userProfileDao, RxTransformer schedulers, AppPreferences preferences) {
        this.api = api;
        this.userProfileDao = userProfileDao;
        this.schedulers = schedulers;
        this.preferences = preferences;
    }

    private UserProfileRetainedView getView() {
        return (UserProfileRetainedView) getAttachedView();
    }

    @Override
    public void onSuccess(UserProfileResponse userProfileResponse) {
        if (getView() != null) getView().showUserProfile(userProfileResponse);
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().onError(e);
    }

    public void updateUserProfile(UpdateProfileRequest request) {
        api.updateUserProfile(request)
                .map(new Function<UserProfileResponse, UserProfileResponse>() {
                    @Override
                    public UserProfileResponse apply(UserProfileResponse userProfileResponse) throws Exception {
                        // The preference and the saved profile both come from the response. The
                        // "is_profile_complete" flag therefore reflects what the server returned,
                        // not what was requested.
                        final UserProfile userProfile = UserProfile.getUserProfileRealmObject(userProfileResponse);
                        userProfile.setProfileType(UserProfileResponse.ProfileType.MY_PROFILE);
                        preferences.putBoolean("is_profile_complete", userProfile.isProfileComplete());
                        userProfileDao.save(userProfile).blockingGet();
                        return userProfileResponse;
                    }
                })
                .compose(schedulers.<UserProfileResponse>singleTransform())
                .subscribe(callbackFor(this));
    }
}
