/*
 * Callback that receives an asynchronous result: either its value or its failure.
 */
package com.google.common.util.concurrent;

public interface FutureCallback<V extends Object> {

    void onFailure(Throwable thrown);

    void onSuccess(V result);
}
