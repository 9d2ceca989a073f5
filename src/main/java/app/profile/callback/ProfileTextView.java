package app.profile.callback;

import app.base.BaseProfileListener;

/**
 * Profile listener for single text edits, with one error callback and one saved callback.
 */
public interface ProfileTextView extends BaseProfileListener {
    void showTextError(String message);

    void showTextSaved(String text);
}
