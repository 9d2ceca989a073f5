/*
 * One BaseView callback that hands the screen a MyHcaConnection to display.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.MyHcaConnection;

import app.base.BaseView;

public interface ConnectionRetainedView extends BaseView {
    void showConnection(MyHcaConnection myHcaConnection);
}
