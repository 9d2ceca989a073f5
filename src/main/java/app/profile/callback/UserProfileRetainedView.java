/*
 * One BaseView callback that hands the screen a UserProfileResponse to display.
 */
package app.profile.callback;

import com.pritazo.inspire.models.api.response.user.UserProfileResponse;

import app.base.BaseView;

public interface UserProfileRetainedView extends BaseView {
    void showUserProfile(UserProfileResponse response);
}
