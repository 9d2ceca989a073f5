/*
 * Provides RxJava transformers, one for Observable and one for Single, that run upstream work on
 * the io scheduler and deliver results on the Android main thread.
 */
package com.evtabex.baselibrary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseObservable {

    public <T> ObservableTransformer<T, T> applyCommonSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where subscription and upstream work run; observeOn moves only
                // downstream signals, so onNext, onError and onComplete reach observers on the
                // main thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public <T> SingleTransformer<T,T> applyCommonSchedulersSingle() {
        return new SingleTransformer<T,T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
