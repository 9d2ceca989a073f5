/*
 * Extends BasePresenter with bookkeeping for secondary presenters. Each attach call attaches an
 * interactor to a listener and records the pair, and detachView later detaches every recorded pair
 * before detaching this presenter's own view. getView and view both return the attached view,
 * which may be null. Every alias method forwards to attach with its arguments unchanged.
 */
package mvp;

import app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a typed view. Other presenters it drives ("interactors", "use cases") are bound to
 * a listener (usually this presenter) with attach(...) from a hook, and unbound with the view.
 */
public class ViewPresenter<V> extends BasePresenter<V> {

    /**
     * Index-aligned with listeners: the listener at index i is the one the interactor at index i
     * was attached to. Attaching the same interactor twice records two pairs.
     */
    private final List<BasePresenter<?>> bound = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();

    public V getView() {
        return getAttachedView();
    }

    public V view() {
        return getAttachedView();
    }

    /**
     * The unchecked cast lets an interactor of any view type take the listener as its view.
     */
    @SuppressWarnings("unchecked")
    public void attach(BasePresenter<?> interactor, Object listener) {
        ((BasePresenter<Object>) interactor).attachView(listener);
        bound.add(interactor);
        listeners.add(listener);
    }

    public void attachPresenter(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void bindPresenter(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void attachUseCase(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void bindUseCase(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void subscribe(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void baseFsInteractor(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void attachInteractor(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void startInteractor(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void bindTo(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }
    public void bindInteractor(BasePresenter<?> interactor, Object listener) { attach(interactor, listener); }

    @Override
    public void detachView(Object view) {
        // Pairs are released only when isAttached(view) holds. They are detached in attach order
        // before super.detachView and then forgotten.
        if (isAttached(view)) {
            for (int i = 0; i < bound.size(); i++) {
                bound.get(i).detachView(listeners.get(i));
            }
            bound.clear();
            listeners.clear();
        }
        super.detachView(view);
    }
}
