package app.profile.callback;

import app.base.BaseProfileListener;

/**
 * Declares no methods of its own beyond those of BaseProfileListener.
 */
public interface ProfileBaseView extends BaseProfileListener {

}
