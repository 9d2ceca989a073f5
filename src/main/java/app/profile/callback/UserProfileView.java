/*
 * MvpView callbacks that show a user profile response or an error message.
 */
package app.profile.callback;

import com.pritazo.inspire.models.api.response.user.UserProfileResponse;

import app.base.MvpView;

public interface UserProfileView extends MvpView {
    void showErrorMessage(String message);

    void showUserProfile(UserProfileResponse response);
}
