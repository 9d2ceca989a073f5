package presenters;

import mvp.BasePresenter2;
import app.base.BaseView;

/**
 * Presenter with no use case. Nothing is bound, and errors passed to onError are ignored.
 */
public class EmptyPresenter extends BasePresenter2<Object> implements BaseView {

    EmptyPresenter() {
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void onError(Throwable e) {

    }

}
