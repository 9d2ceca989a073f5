/*
 * MvpView callbacks for saving profile text: show the saved text or an error.
 */
package app.profile.callback;

import app.base.MvpView;

public interface ProfileTextView extends MvpView {
    void showTextError(String message);

    void showTextSaved(String text);
}
