/*
 * Asks the screen to upload a file, passing a string key with it.
 */
package app.profile.callback;

import java.io.File;

import app.base.BaseView;

public interface ProfileFileRetainedView extends BaseView {
    void uploadFile(File file, String key);
}
