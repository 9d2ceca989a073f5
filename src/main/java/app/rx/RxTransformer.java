/*
 * Applies one threading rule to RxJava 2 streams: subscription and upstream work go to a
 * background scheduler, and emissions are delivered on a main scheduler. The two schedulers are
 * fixed at construction. The injectable constructor picks Schedulers.io() and the Android main
 * thread. Every accessor builds a new Schedulers2 that carries them, and Schedulers2 implements
 * the transformer interface of each reactive type, so one object can go into any compose call.
 */
package app.rx;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * The app's schedulers: work subscribes on the background scheduler and results are observed on
 * the main thread. Every transformer method returns the same kind of transformer, usable with
 * compose on Single, Observable, Flowable, Maybe and Completable.
 */
public class RxTransformer {

    /**
     * Read by scheduler(), ioScheduler() and each Schedulers2, and never reassigned after
     * construction.
     */
    private final Scheduler background;
    private final Scheduler main;

    @Inject
    public RxTransformer() {
        // Delegates to the two-argument constructor, so both constructors store their schedulers
        // the same way.
        this(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Lets a caller supply other schedulers, for example a synchronous one, in place of the io
     * pool and the main thread.
     */
    public RxTransformer(Scheduler background, Scheduler main) {
        this.background = background;
        this.main = main;
    }

    /**
     * Each call builds a new Schedulers2 that holds only the two schedulers, so an instance can be
     * shared or discarded freely. T is inferred or given at the call site, as in
     * singleTransformer<Response<ScheduleUrlResponse>>().
     */
    public <T> Schedulers2<T> applySchedulers() {
        return new Schedulers2<>(background, main);
    }

    /**
     * These nine aliases all delegate to applySchedulers(), so names such as flowableTransformer
     * or singleSchedulers return the same kind of object and work on any stream type.
     */
    public <T> Schedulers2<T> singleTransformer() { return applySchedulers(); }
    public <T> Schedulers2<T> transformer() { return applySchedulers(); }
    public <T> Schedulers2<T> singleSchedulers() { return applySchedulers(); }
    public <T> Schedulers2<T> applySingle() { return applySchedulers(); }
    public <T> Schedulers2<T> singleTransform() { return applySchedulers(); }
    public <T> Schedulers2<T> schedulers() { return applySchedulers(); }
    public <T> Schedulers2<T> flowableTransformer() { return applySchedulers(); }
    public <T> Schedulers2<T> streamSchedulers() { return applySchedulers(); }
    public <T> Schedulers2<T> applyStream() { return applySchedulers(); }

    /** The background scheduler (work is subscribed on it). */
    public Scheduler scheduler() {
        return background;
    }

    /**
     * Returns the same value as scheduler(); with the default constructor this is Schedulers.io().
     */
    public Scheduler ioScheduler() {
        return background;
    }

    /** subscribeOn the background scheduler, observeOn the main one. */
    public static final class Schedulers2<T> implements SingleTransformer<T, T>,
            ObservableTransformer<T, T>, FlowableTransformer<T, T>, MaybeTransformer<T, T>,
            CompletableTransformer {
        private final Scheduler background;
        private final Scheduler main;

        /**
         * Package-private, so outside app.rx instances come only from RxTransformer's accessors.
         */
        Schedulers2(Scheduler background, Scheduler main) {
            this.background = background;
            this.main = main;
        }

        /**
         * subscribeOn decides where subscription and upstream work run whatever its position in
         * the chain, while observeOn(main) moves only the signals below it. As a result a
         * subscriber's onSuccess and onError run on main.
         */
        @Override public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(background).observeOn(main);
        }

        @Override public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(background).observeOn(main);
        }

        @Override public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(background).observeOn(main);
        }

        @Override public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(background).observeOn(main);
        }

        /**
         * Completable carries no items, so T plays no part here; only the completion or error
         * signal is moved to main.
         */
        @Override public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(background).observeOn(main);
        }
    }
}
