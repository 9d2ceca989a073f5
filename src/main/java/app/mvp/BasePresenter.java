package app.mvp;

import base.ResultCallback;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mvp.ResultObserver;
import rx.DisposableObserverAdapter;

/**
 * Root of the MVP layer: holds one attached view (or listener) and the subscriptions made through
 * the observer wrappers below; detaching the view disposes them. ViewPresenter adds the typed
 * getView() and the binding of other presenters ("interactors") to a listener.
 */
public class BasePresenter<V> {

    /** The attached view; Kotlin subclasses read it as `view`. */
    protected V view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
        onAttach();
        bindView();
        bindViews();
        attachViews();
        bindDependencies();
        register();
        init();
        attachInteractors();
        subscribeInteractors();
        setupInteractor();
        start();
        attach();
        onStart();
        attachListeners();
    }

    /** Only the view that is attached can detach itself. */
    public void detachView(Object view) {
        if (this.view != null && this.view == view) {
            onDetach();
            subscriptions.clear();
            this.view = null;
        }
    }

    public boolean isAttached(Object view) {
        return this.view != null && this.view == view;
    }

    public boolean isViewAttached(Object view) {
        return isAttached(view);
    }

    public V getAttachedView() {
        return view;
    }

    public V attachedView() {
        return view;
    }

    public V currentPresenter() {
        return view;
    }

    // Hooks run by attachView (each subclass overrides the one it uses) and by detachView.
    public void onAttach() {}
    public void bindView() {}
    public void bindViews() {}
    public void attachViews() {}
    public void bindDependencies() {}
    public void register() {}
    public void init() {}
    public void attachInteractors() {}
    public void subscribeInteractors() {}
    public void setupInteractor() {}
    public void start() {}
    public void attach() {}
    public void onStart() {}
    public void attachListeners() {}
    public void onDetach() {}

    /** Forwards a Single (or Observable item) to callback; disposed when the view detaches. */
    public <T> CallbackObserver<T> createObserver(ResultCallback<T> callback) {
        return new CallbackObserver<>(callback, subscriptions);
    }

    public <T> CallbackObserver<T> callbackFor(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> asSingleObserver(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> wrapCallback(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> resultObserver(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> observerOf(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> callbackOf(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> bindObserver(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> register(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> createCallback(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> observerFor(ResultCallback<T> callback) { return createObserver(callback); }
    public <T> CallbackObserver<T> toCallback(ResultCallback<T> callback) { return createObserver(callback); }

    /** Forwards a stream to observer; disposed when the view detaches. */
    public <T> DisposableObserverAdapter<T> asSubscriber(final ResultObserver<T> observer) {
        DisposableObserverAdapter<T> adapter = new DisposableObserverAdapter<T>() {
            @Override public void onNext(T t) { observer.onNext(t); }
            @Override public void onError(Throwable e) { observer.onError(e); }
            @Override public void onComplete() { observer.onComplete(); }
        };
        subscriptions.add(adapter);
        return adapter;
    }

    public <T> DisposableObserverAdapter<T> wrapObserver(ResultObserver<T> observer) { return asSubscriber(observer); }

    /** SingleObserver and Observer over a ResultCallback; each item goes to onSuccess. */
    public static final class CallbackObserver<T> implements SingleObserver<T>, Observer<T> {
        private final ResultCallback<T> callback;
        private final CompositeDisposable owner;
        private Disposable disposable;

        CallbackObserver(ResultCallback<T> callback, CompositeDisposable owner) {
            this.callback = callback;
            this.owner = owner;
        }

        @Override public void onSubscribe(Disposable d) { disposable = d; owner.add(d); }
        @Override public void onSuccess(T t) { done(); callback.onSuccess(t); }
        @Override public void onNext(T t) { callback.onSuccess(t); }
        @Override public void onError(Throwable e) { done(); callback.onError(e); }
        @Override public void onComplete() { done(); }

        private void done() {
            if (disposable != null) owner.delete(disposable);
        }
    }
}
