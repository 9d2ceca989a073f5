package routers;

import app.mvp.BasePresenter;
import app.profile.callback.ProfileSaveRetainedView;

/**
 * The second use case presenters.ProfilePresenter binds itself to (as its
 * ProfileSaveRetainedView); the profile screens call nothing on it.
 */
public final class ProfileSaveUseCase extends BasePresenter<ProfileSaveRetainedView> {
}
