package app.profile.callback;

import app.base.MvpView;

/**
 * Declares no methods of its own beyond those of MvpView.
 */
public interface ProfileBaseView extends MvpView {

}
