/*
 * Unchecked wrapper that carries a key store failure as its cause.
 */
package com.pritazo.inspire.security;

public final class AndroidKeyStoreException extends RuntimeException {
    AndroidKeyStoreException(Throwable throwable) {
        super(throwable);
    }
}
