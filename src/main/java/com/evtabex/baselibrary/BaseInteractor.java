package com.evtabex.baselibrary;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base interactor make sure to unregister disposable when presenter unsubscribe this interactor
 */
public class BaseInteractor implements OnBaseInteractorUnsubscribeListener {

    /**
     * Holds every subscription made through this class. They are all disposed together when the
     * presenter unbinds.
     */
    private final CompositeDisposable subscriptionQueue;
    private BasePresenterContract mPresenterContract;

    /**
     * Default constructor
     */
    public BaseInteractor() {
        subscriptionQueue = new CompositeDisposable();
    }

    public BasePresenterContract getPresenterContract() {
        return mPresenterContract;
    }

    /**
     * Bind a presenter to this listener
     * @param presenterContract An instance of currently active presenter
     */
    public void subscribePresenter(BasePresenterContract presenterContract) {
        // Binding again throws, even with the same presenter, so callers must unbind first and
        // only one presenter is bound at a time.
        if (mPresenterContract != null)
            throw new IllegalStateException("A view was already bound to this listener, please unbind it before binding any other view = " + mPresenterContract);

        mPresenterContract = presenterContract;
        // Runs after the field is set, so the hook can already read getPresenterContract().
        onBaseInteractorSubscribed();
    }

    /**
     * Detach a presenter from this listener
     * @param presenterContract An instance of currently active presenter
     */
    public void unsubscribePresenter(BasePresenterContract presenterContract) {
        // Reference comparison: only the exact instance that was bound may unbind.
        if (this.mPresenterContract != presenterContract) {
            throw new IllegalStateException("No such listener was bound previously.");
        }
        // Cleared before the queue is disposed, so the unsubscribed hook sees no presenter.
        mPresenterContract = null;
        clearSubscriptionQueue();
    }

    /**
     * Check if a presenter was previously bound to this listener.
     * @param presenterContract An instance of currently active presenter.
     * @return Returns true if <code>presenterContract</code> was previously bound to this listener; returns false if not.
     */
    public boolean wasPresenterSubscribed(BasePresenterContract presenterContract) {
        // Null on either side gives false, so a null argument never matches even when nothing is
        // bound.
        if (presenterContract == null || mPresenterContract == null) return false;
        return presenterContract == mPresenterContract;
    }

    /////////// Disposable

    /**
     * Add the given <code>disposable</code> to the subscription queue, which is disposed
     * when the presenter unsubscribes.
     * @param disposable The subscription event to include in the queue
     */
    protected void queueSubscriptionForDisposal(Disposable disposable){
        subscriptionQueue.add(disposable);
    }

    /**
     * Add each of the given <code>observables</code> to the subscription queue, which is
     * disposed when the presenter unsubscribes.
     * @param observables The subscription events to include in the queue
     */
    public void queueSubscriptionsForDisposal(Disposable...observables){
        // Queued in argument order; an empty array queues nothing.
        for (Disposable observable : observables){
            subscriptionQueue.add(observable);
        }
    }

    /**
     * Trigger unsubscription from all the subscriptions in the subscription queue
     */
    private void clearSubscriptionQueue(){
        // Disposal happens first, so the hook runs after every queued subscription is released.
        subscriptionQueue.clear();
        onBaseInteractorUnsubscribed();
    }



    //////////// Subscribe to the interactor's work

    /**
     * Create an observer whose subscription is part of the interactor's queue
     * @param subscriberEvents Pass in presenter's notification which will be called based on the Observable's onNext, onError or onComplete calls
     * @param <E> Generic to pass in whatever is required
     * @return Returns the observer so that additional
     * changes can be made to it if required.
     */
    protected <E> Observer<E> getSubscriber(final RxObserverEvent<E> subscriberEvents){
        // Each subscription is queued in onSubscribe, so unbinding the presenter disposes it.
        // Events pass through unchanged, with onComplete mapped to onCompleted.
        return new Observer<E>() {
            @Override
            public void onSubscribe(Disposable d) {
                queueSubscriptionForDisposal(d);
            }

            @Override
            public void onNext(E e) {
                subscriberEvents.onNext(e);
            }

            @Override
            public void onError(Throwable t) {
                subscriberEvents.onError(t);
            }

            @Override
            public void onComplete() {
                subscriberEvents.onCompleted();
            }
        };
    }


    protected <E> SingleObserver<E> getSingleSubscriber(final RxSingleObserverEvent singleObserverEvents) {
        return new SingleObserver<E>() {
            @Override
            public void onSubscribe(Disposable d) {
                queueSubscriptionForDisposal(d);
            }

            @Override
            public void onSuccess(E e) {
                singleObserverEvents.onSuccess(e);
            }

            @Override
            public void onError(Throwable t) {
                singleObserverEvents.onError(t);
            }
        };
    }

    /**
     * This observer is queued when it is created, not on subscribe, so unbinding disposes it even
     * if it was never subscribed.
     */
    protected <E> DisposableSubscriber<E> getFlowableSubscriber(final RxObserverEvent<E> subscriberEvents) {
        DisposableSubscriber observer = new DisposableSubscriber <E>() {

            @Override
            public void onNext(E t) {
                subscriberEvents.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                subscriberEvents.onError(t);
            }

            @Override
            public void onComplete() {
                subscriberEvents.onCompleted();
            }
        };

        queueSubscriptionForDisposal(observer);
        return observer;
    }

    @Override
    public void onBaseInteractorSubscribed() {


    }

    @Override
    public void onBaseInteractorUnsubscribed() {

    }
}
