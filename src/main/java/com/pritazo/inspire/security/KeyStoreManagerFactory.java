package com.pritazo.inspire.security;

import android.content.Context;

/**
 * Public entry point for creating a KeyStoreManager, whose constructor is package-private.
 */
public final class KeyStoreManagerFactory {
    public static KeyStoreManager create(Context context) {
        return new KeyStoreManager(context);
    }
}
