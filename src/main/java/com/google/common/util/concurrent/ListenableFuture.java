/*
 * A Future that lets callers attach a listener, run on a given executor once it is done.
 */
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface ListenableFuture<V extends Object> extends Future<V> {
  void addListener(Runnable listener, Executor executor);
}
