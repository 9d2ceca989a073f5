/*
 * Checked exception that wraps any cause; both fragment bases catch it when creating presenters.
 */
package com.pritazo.inspire.di.exception;

import androidx.annotation.NonNull;

public final class UnknownPresenterException extends Exception {
    public UnknownPresenterException(@NonNull final Throwable e) {
        super(e);
    }

}
