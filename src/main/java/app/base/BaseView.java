package app.base;

/** Receives the errors of the presenter or interactor it is attached to. */
public interface BaseView {
    void onError(Throwable e);
}
