/*
 * Callbacks extending BaseView that receive a string through onMessage or onError2.
 */
package app.listeners;

import app.base.BaseView;

public interface StringListener extends BaseView {

	void onMessage(String message);

	void onError2(String message2);
}
