package com.google.common.util.concurrent;

import base.MoreObjects;
import base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import internal.InternalFutureFailureAccess;
import internal.InternalFutures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures extends GwtFuturesCatchingSpecialization {
	/**
	 * Registers separate success and failure callbacks to be run when the {@code Future}'s computation is {@linkplain Future#isDone() complete} or, if the computation
	 * is already complete, immediately.
	 *
	 * <p>The callback is run on {@code executor}.
	 */
	public static <V extends Object> void addCallback(final ListenableFuture<V> future, final FutureCallback<? super V> callback, Executor executor) {
		// Checked here so that a null callback fails at registration, not later inside the
		// listener on another thread.
		Preconditions.checkNotNull(callback);
		future.addListener(new CallbackListener<V>(future, callback), executor);
	}

	private static final class CallbackListener<V extends Object> implements Runnable {
		final Future<V> future;
		final FutureCallback<? super V> callback;

		CallbackListener(Future<V> future, FutureCallback<? super V> callback) {
			this.future = future;
			this.callback = callback;
		}

		@Override
		public void run() {
			final Future<V> future = this.future;

			// Fast path: report a failure the future already exposes directly
			if (future instanceof InternalFutureFailureAccess) {
				// A non-null throwable is passed to onFailure as it is; null falls through to the
				// regular getDone path below.
				final Throwable e = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
				if (e != null) {
					callback.onFailure(e);
					return;
				}
			}
			final V value;
			try {
				// getDone throws IllegalArgumentException if the future is not done yet; that is
				// caught below and passed to onFailure.
				value = getDone(this.future);
			} catch (ExecutionException e) {
				// Unwraps the ExecutionException so the callback sees the computation's own
				// failure rather than the wrapper.
				callback.onFailure(e.getCause());
				return;
			} catch (RuntimeException | Error e) {
				// A cancelled future throws CancellationException, a RuntimeException, so
				// cancellation also ends up in onFailure.
				callback.onFailure(e);
				return;
			}
			// Kept outside the try so that an exception thrown by onSuccess is never reported to
			// onFailure as well.
			callback.onSuccess(value);
		}

		@Override
		public String toString() {
			return MoreObjects.toStringHelper(this).addValue(callback).toString();
		}
	}

	/**
	 * Returns the result of a future that is already done, without waiting.
	 *
	 * @throws IllegalArgumentException if the future is not done.
	 */
	@CanIgnoreReturnValue
	public static <V> V getDone(Future<V> future) throws ExecutionException {
		// Fails fast instead of blocking when the future has not completed.
		Preconditions.checkArgument(future.isDone(), "Future was expected to be done: %s", future);
		// Only reached once isDone() is true, so this returns or throws without waiting.
		return Uninterruptibles.getUninterruptibly(future);
	}

}
