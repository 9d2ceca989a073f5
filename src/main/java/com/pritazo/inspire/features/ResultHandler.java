package com.pritazo.inspire.features;

import androidx.annotation.Nullable;

/**
 * Any context that hosts AbstractDialog or AbstractFragment must implement this, because their
 * onAttach casts to it.
 */
public interface ResultHandler {
    /**
     * Handles the result of an action requested by a fragment.
     *
     * @param requestCode key associated to the request
     * @param result      object holding the response
     *
     * @return true if the result was processed, false otherwise.
     */
    boolean handleResult(int requestCode, @Nullable Object result);
}
