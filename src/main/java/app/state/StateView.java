/*
 * User-profile observer that can also update one item by position, set a title and show errors.
 */
package app.state;

import app.profile.callback.UserProfileObserver;

public interface StateView extends UserProfileObserver
{
    void onItemChanged(int position, Object data);

    void showTitle(String title);

    void showError(String errorMessage);
}
