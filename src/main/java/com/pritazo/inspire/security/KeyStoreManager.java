/*
 * Creates the app's key holder and records whether it initialised. initialize() picks a key spec
 * factory, wraps it in an RsaKeyStoreCipher, runs its init and sets the atomic flag to match the
 * outcome.
 */
package com.pritazo.inspire.security;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import crypto.KeyHolder;
import crypto.KeySpecFactory;
import app.json.AppUtils;

public final class KeyStoreManager {
    private final Context context;
    private KeyHolder keyStore;
    private final AtomicBoolean initialized;
    KeyStoreManager(Context context) {
        this.context = context;
        initialized = new AtomicBoolean(false);
    }
    private KeySpecFactory createSpec() {
        // The feature check picks the KeyGenParameterSpec path; otherwise the KeyPairGeneratorSpec
        // path is used, which needs the context.
        return AppUtils.isEnabledFeature()
                ? new ModernKeySpecFactory("com.pritazo.inspire")
                : new LegacyKeySpecFactory(context, "com.pritazo.inspire");
    }
    public KeyHolder getKeyStore() {
        return keyStore;
    }
    public boolean isInitialized() {
        return initialized.get();
    }
    public void initialize() {
        // The holder is replaced on every call. getKeyStore returns null before the first call
        // and, after a failed init, returns the holder whose init threw.
        keyStore = new RsaKeyStoreCipher(createSpec());
        try {
            keyStore.init();
            initialized.set(true);
        } catch (AndroidKeyStoreException exception) {
            initialized.set(false);
        }
    }
}
