/*
 * Maps each item of an upstream source to a CompletableSource and runs those sources one at a
 * time, in arrival order. It completes once the upstream has finished and the last inner source
 * has completed. FlatMapObserver queues upstream items. Its drain loop, guarded by the inherited
 * AtomicInteger, polls one item whenever no inner source is active, maps it and subscribes the
 * shared InnerObserver, whose completion or error feeds back into drain. The ErrorMode decides
 * whether an error ends everything at once, waits until the current inner source ends, or is held
 * until all items are processed.
 */
package alvinex;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observer;
import io.reactivex.o_2;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.functions.Function;
import linkedqueue.LinkedArrayQueue;
import queue.BaseQueue;
import queue.ExtendedQueue;
import queue.IndexedQueue;
import rxdisposables.Disposable;
import rxexceptions.Exceptions;
import rxhelpers.DisposableHelper;
import rxobjects.ObjectHelper;
import rxplugins.ErrorHooks;
import rxutil.AtomicThrowable;
import rxutil.ErrorMode;
import rxutil.ExceptionHelper;

public final class CompletableFlatMap<T> extends Completable {

  final o_2<T> source;

  final Function<? super T, ? extends CompletableSource> mapper;

  final ErrorMode errorMode;

  final int prefetch;

  public CompletableFlatMap(o_2<T> source, Function<? super T, ? extends CompletableSource> mapper, ErrorMode errorMode, int prefetch) {
    this.source = source;
    this.mapper = mapper;
    this.errorMode = errorMode;
    this.prefetch = prefetch;
  }

  @Override
  protected void subscribeActual(CompletableObserver observer) {
    // Only when ScalarHelper.trySubscribe returns false is the source subscribed with a
    // FlatMapObserver; otherwise no FlatMapObserver is created.
    if (!ScalarHelper.trySubscribe(source, mapper, observer)) {
      source.subscribe(new FlatMapObserver<>(observer, mapper, errorMode, prefetch));
    }
  }

  /**
   * The AtomicInteger value counts pending drain requests: only the caller that raises it from
   * zero runs the loop, and later callers just add to it so the running loop makes another pass.
   */
  static final class FlatMapObserver<T> extends AtomicInteger implements Observer<T>, Disposable {

    final CompletableObserver downstream;

    final Function<? super T, ? extends CompletableSource> mapper;

    final ErrorMode errorMode;

    final int prefetch;

    final AtomicThrowable errors;

    final InnerObserver innerObserver;

    /**
     * True while an inner source is subscribed and has not ended; drain polls no new item while it
     * is set.
     */
    volatile boolean active;

    /**
     * Set once the upstream has terminated, or straight away when the upstream itself serves as a
     * ready-filled queue.
     */
    volatile boolean done;

    volatile boolean cancelled;

    BaseQueue<T> queue;

    Disposable upstream;

    FlatMapObserver(CompletableObserver downstream, Function<? super T, ? extends CompletableSource> mapper, ErrorMode errorMode, int prefetch) {
      this.downstream = downstream;
      this.mapper = mapper;
      this.errorMode = errorMode;
      this.prefetch = prefetch;
      this.errors = new AtomicThrowable();
      this.innerObserver = new InnerObserver(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        // When the upstream also works as a queue, indexAt(3) picks how it is used. For 1 it is
        // taken as the queue and marked done, so a drain runs right away over its contents. For 2
        // it becomes the queue and later onNext calls trigger drains. Any other value falls
        // through to a LinkedArrayQueue given prefetch.
        if (d instanceof ExtendedQueue) {
          @SuppressWarnings("unchecked")
          IndexedQueue qd = (ExtendedQueue) d;

          int m = qd.indexAt(3);
          if (m == 1) {
            queue = qd;
            done = true;
            downstream.onSubscribe(this);
            drain();
            return;
          }
          if (m == 2) {
            queue = qd;

            downstream.onSubscribe(this);

            return;
          }
        }

        queue = new LinkedArrayQueue<T>(prefetch);

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T value) {
      // A null value is not queued but still triggers a drain, which polls whatever the queue
      // already holds.
      if (value != null) {
        queue.offer(value);
      }
      drain();
    }

    @Override
    public void onError(Throwable e) {
      if (errors.addThrowable(e)) {
        // In IMMEDIATE mode the inner source is cancelled and the error sent at once. terminate
        // returns ExceptionHelper.TERMINATED when errors were already terminated, and then nothing
        // more is sent. The counter is raised and never lowered here, so later drain calls return
        // at once. The queue is cleared only if no drain is running; otherwise the running loop
        // sees cancelled and clears it.
        if (errorMode == ErrorMode.IMMEDIATE) {
          cancelled = true;
          innerObserver.cancel();
          Throwable ex = errors.terminate();
          if (ex != ExceptionHelper.TERMINATED) {
            downstream.onError(ex);
          }
          if (getAndIncrement() == 0) {
            queue.clear();
          }
        } else {
          // Other modes only mark done, leaving drain to report the error at a boundary or after
          // the queue empties.
          done = true;
          drain();
        }
      } else {
        // addThrowable returns false once errors is terminated, so a late error goes to ErrorHooks
        // instead of downstream.
        ErrorHooks.onError(e);
      }
    }

    @Override
    public void onComplete() {
      done = true;
      drain();
    }

    void innerComplete() {
      active = false;
      drain();
    }

    void innerError(Throwable e) {
      // Works like onError, except that the upstream is disposed instead of the inner source.
      // Outside IMMEDIATE mode, clearing active lets drain move on to the next item or report the
      // error.
      if (errors.addThrowable(e)) {
        if (errorMode == ErrorMode.IMMEDIATE) {
          cancelled = true;
          upstream.dispose();
          Throwable ex = errors.terminate();
          if (ex != ExceptionHelper.TERMINATED) {
            downstream.onError(ex);
          }
          if (getAndIncrement() == 0) {
            queue.clear();
          }
        } else {
          active = false;
          drain();
        }
      } else {
        ErrorHooks.onError(e);
      }
    }

    @Override
    public boolean isDisposed() {
      return cancelled;
    }

    @Override
    public void dispose() {
      // Raising the counter without lowering it blocks every later drain; the queue is cleared
      // here only if no drain loop holds it.
      cancelled = true;
      upstream.dispose();
      innerObserver.cancel();

      if (getAndIncrement() == 0) {
        queue.clear();
      }
    }

    void drain() {
      if (getAndIncrement() != 0) {
        return;
      }

      final AtomicThrowable errors = this.errors;

      final ErrorMode errorMode = this.errorMode;

      for (;;) {
        if (cancelled) {
          queue.clear();
          return;
        }

        if (!active) {
          // BOUNDARY errors are checked only while no inner source is active, so a running inner
          // source finishes before the error is delivered.
          if (errorMode == ErrorMode.BOUNDARY) {
            if (errors.get() != null) {
              cancelled = true;
              queue.clear();
              Throwable ex = errors.terminate();

              downstream.onError(ex);
              return;
            }
          }

          // done is read before polling: if it was already true, every item had been queued, so an
          // empty poll really means nothing is left.
          boolean d = done;
          CompletableSource v = null;
          boolean empty;
          try {
            T item = queue.poll();
            if (item != null) {
              v = ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null CompletableSource");
              empty = false;
            } else {
              empty = true;
            }
          } catch (Throwable ex) {
            // A non-fatal mapper failure ends the sequence in every mode: the upstream is disposed
            // and the error, combined with any held ones, goes downstream.
            Exceptions.throwIfFatal(ex);
            cancelled = true;
            queue.clear();
            upstream.dispose();
            errors.addThrowable(ex);
            Throwable ex2 = errors.terminate();
            downstream.onError(ex2);
            return;
          }

          // With no held error terminate yields null and downstream completes; in modes that hold
          // errors, the collected errors are reported here instead.
          if (d && empty) {
            cancelled = true;
            Throwable ex = errors.terminate();
            if (ex != null) {
              downstream.onError(ex);
            } else {
              downstream.onComplete();
            }
            return;
          }

          if (!empty) {
            // active is set before subscribing because an inner source that completes
            // synchronously clears it in innerComplete; set afterwards it would stay true and
            // stall the loop.
            active = true;
            v.subscribe(innerObserver);
          }
        }
        // Example: a pass starts with the counter at 1 and two onNext calls during it lift it to
        // 3. decrementAndGet returns 2, so another pass runs, and passes repeat until it reaches
        // 0.
        if (decrementAndGet() == 0) {
          break;
        }
      }
    }

    /**
     * One InnerObserver is reused for every inner source; its reference holds the current inner
     * disposable, so cancel reaches whichever source is running.
     */
    static final class InnerObserver extends AtomicReference<Disposable> implements CompletableObserver {

      final FlatMapObserver<?> parent;

      InnerObserver(FlatMapObserver<?> parent) {
        this.parent = parent;
      }

      @Override
      public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
      }

      @Override
      public void onError(Throwable e) {
        parent.innerError(e);
      }

      @Override
      public void onComplete() {
        parent.innerComplete();
      }

      void cancel() {
        DisposableHelper.dispose(this);
      }
    }
  }
}
