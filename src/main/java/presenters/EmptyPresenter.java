/*
 * A presenter with an Object view type that does nothing: bindViews attaches no use case and
 * onError discards every error.
 */
package presenters;

import mvp.ViewPresenter;
import app.base.BaseView;

public class EmptyPresenter extends ViewPresenter<Object> implements BaseView {

    EmptyPresenter() {
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void onError(Throwable e) {

    }

}
