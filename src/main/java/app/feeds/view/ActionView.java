/*
 * Declares view callbacks for updating one list item and showing messages.
 */
package app.feeds.view;

import app.base.BaseView;

public interface ActionView extends BaseView {

    void updateItem(int position, Object data);

    void showMessage(int messageResId, String message);
}
