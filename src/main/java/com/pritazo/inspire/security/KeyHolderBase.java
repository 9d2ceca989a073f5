package com.pritazo.inspire.security;

import java.util.concurrent.atomic.AtomicBoolean;

import crypto.KeyHolder;

/**
 * Base key holder with a thread-safe ready flag that subclasses change through the final setReady.
 */
public abstract class KeyHolderBase implements KeyHolder {
    private final AtomicBoolean ready = new AtomicBoolean(false);
    KeyHolderBase() {
    }
    public final void setReady(boolean ready) {
        this.ready.set(ready);
    }
}
