/*
 * Polls the server for new feed items every 30 seconds and tells a RefreshView whether to show a
 * loading state or stop refreshing. setUpdateParams supplies the since id and offset and enables
 * requests. startPolling starts the timer once, and stopPolling disables requests, disposes the
 * subscription and allows a later restart. Ticks that arrive while requests are disabled send
 * nothing.
 */
package app.feed;

import app.mvp.BasePresenter;
import mvp.ResultObserver;

import app.feeds.view.RefreshView;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.response.feeds.FeedUpdate;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.rx.RxTransformer;

import logging.Logger;

public final class FeedUpdatePresenter extends BasePresenter implements ResultObserver<FeedUpdate> {

    private final HcaResourceApi hcaApi;
    private final RxTransformer repository;
    /**
     * pollEnabled gates each tick, while polling guards startPolling against a second
     * subscription.
     */
    private final AtomicBoolean pollEnabled;
    private final AtomicBoolean polling;
    private Integer updateOffset;
    private Long updateSinceId;
    private Disposable pollDisposable;

    FeedUpdatePresenter(final HcaResourceApi hcaApi, final RxTransformer repository) {
        this.hcaApi = hcaApi;
        this.repository = repository;
        this.pollEnabled = new AtomicBoolean();
        this.polling = new AtomicBoolean();
    }

    private RefreshView getView() {
        return (RefreshView) getAttachedView();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(final Throwable throwable) {
        Logger.logError(throwable);
    }

    @Override
    public void onNext(final FeedUpdate feedUpdate) {
        if(getView() != null) {
            if (feedUpdate.getCount() > 0) {
                getView().showFilterLoading();
            } else {
                getView().stopRefreshing();
            }
        }
    }

    /**
     * These values are read on every tick, so new values apply from the next request.
     */
    public void setUpdateParams(final Long updateSinceId, final Integer updateOffset) {
        this.updateSinceId = updateSinceId;
        this.updateOffset = updateOffset;
        this.pollEnabled.set(true);
    }

    public void startPolling() {
        if (!polling.get()) {
            polling.set(true);
            // The first tick comes 30 seconds after subscribing. A failed request is replaced by
            // an empty FeedUpdate, so one error does not end the poll. The captured disposable
            // lets stopPolling cancel the timer.
            io.reactivex.Flowable
                    .interval(30L, TimeUnit.SECONDS)
                    .filter(interval -> pollEnabled.get())
                    .flatMap(pollingTick -> hcaApi.getFeedsUpdate(updateSinceId, updateOffset)
                        .onErrorReturnItem(new FeedUpdate()))
                    .compose(repository.<FeedUpdate>streamSchedulers())
                    .toObservable()
                    .doOnSubscribe(disposable -> pollDisposable = disposable)
                    .subscribe(wrapObserver(this));
        }
    }

    public void stopPolling() {
        pollEnabled.set(false);
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
        polling.set(false);
    }
}
