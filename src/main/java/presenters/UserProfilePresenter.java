/*
 * Forwards profile update requests to the update interactor and shows the returned profile, or a
 * resolved error message, on the attached view. bindView must attach this presenter to the
 * interactor before results can be relayed. Both callbacks are skipped while no view is attached.
 */
package presenters;

import app.profile.callback.UserProfileRetainedView;

import com.pritazo.inspire.models.api.request.UpdateProfileRequest;
import com.pritazo.inspire.models.api.response.user.UserProfileResponse;

import app.dao.UserProfileDao;

import errors.ErrorResolver;

import mvp.ViewPresenter;
import app.profile.callback.UserProfileView;
import app.profile.UserProfileUpdatePresenter;

public class UserProfilePresenter
  extends ViewPresenter<UserProfileView>
  implements UserProfileRetainedView
{
  private final UserProfileUpdatePresenter interactor;
  private final UserProfileDao cache;
  private final ErrorResolver errorMapper;
  
  UserProfilePresenter(UserProfileUpdatePresenter interactor, UserProfileDao cache, ErrorResolver mapper)
  {
    this.interactor = interactor;
    this.cache = cache;
    this.errorMapper = mapper;
  }
  
  @Override
  public void bindView()
  {
    attach(this.interactor, this);
  }
  
  public void updateProfile(UpdateProfileRequest request)
  {
    // Only forwards the request; the updated profile is delivered through showUserProfile.
    this.interactor.updateUserProfile(request);
  }
  
  @Override
  public void showUserProfile(UserProfileResponse response)
  {
    if (getView() != null) {
      getView().showUserProfile(response);
    }
  }
  
  @Override
  public void onError(Throwable error)
  {
    if (getView() != null) {
      // The throwable is turned into display text before it is shown.
      getView().showErrorMessage(this.errorMapper.resolve(error));
    }
  }
}
