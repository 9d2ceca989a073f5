/*
 * Callbacks extending BaseView that report a position with either a message or an arbitrary value.
 */
package app.listeners;

import app.base.BaseView;

public interface PositionListener extends BaseView {

	void onItemChanged(int position, String message);

	void onValueChanged(int position,Object o);
}
