/*
 * Keeps the AppAuth AuthState in memory, loading it lazily from preferences under the key "state"
 * and writing each replacement back as JSON. getCurrent loads it once and caches it with a
 * compare-and-set. The update methods mutate the current state, then hand it to replaceState,
 * which persists it and publishes it to the cache. A ReentrantLock serialises preference reads and
 * writes, while the AtomicReference holds the shared cached instance.
 */
package oauth;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.AppPreferences;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import logging.Logger;

public class AuthStateManager implements auth.AuthStateManager {
    private final AppPreferences storage;
    private final ReentrantLock lock;
    private final AtomicReference<AuthState> currentState;

    AuthStateManager(AppPreferences storage) {
        this.storage = storage;
        this.lock = new ReentrantLock();
        this.currentState = new AtomicReference<>();
    }

    @AnyThread
    @NonNull
    private AuthState readState() {
        this.lock.lock();

        AuthState state;
        try {
            // A missing entry yields a fresh empty AuthState. Unparseable JSON is logged and also
            // replaced by an empty state, which is not stored until save or replaceState runs.
            String currentState = this.storage.getStringOr("state", (String)null);
            if (currentState == null) {
                state = new AuthState();
            } else {
                try {
                    // Returning inside the try still runs the finally block, so the lock is
                    // released on this path too.
                    return AuthState.jsonDeserialize(currentState);
                } catch (JSONException e) {
                    state = new AuthState();
                    Logger.tag("AuthStateManager").log("Failed to deserialize stored auth state - discarding");
                }
            }
        } finally {
            this.lock.unlock();
        }

        return state;
    }

    @AnyThread
    private void writeState(@Nullable AuthState state) {
        this.lock.lock();

        try {
            this.storage.putString("state", state.jsonSerializeString());
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    @AnyThread
    public void save() {
        this.writeState(this.currentState.get());
    }

    @AnyThread
    @NonNull
    public AuthState replaceState(@NonNull AuthState state) {
        this.writeState(state);
        this.currentState.set(state);
        return state;
    }

    @AnyThread
    @NonNull
    public AuthState updateWithTokenResponse(@Nullable TokenResponse response, @Nullable AuthorizationException ex) {
        // Mutates the cached instance in place, so other holders of it see the update even before
        // it is persisted.
        AuthState current = this.getCurrent();
        current.update(response, ex);
        return this.replaceState(current);
    }

    @AnyThread
    @NonNull
    public AuthState updateWithRegistrationResponse(@Nullable AuthorizationResponse response, @Nullable AuthorizationException ex) {
        AuthState current = this.getCurrent();
        current.update(response, ex);
        return this.replaceState(current);
    }

    @Override
    @AnyThread
    @NonNull
    public AuthState getCurrent() {
        if (this.currentState.get() != null) {
            return this.currentState.get();
        } else {
            AuthState state = this.readState();
            // If another thread cached a state first, its instance wins and the one just read is
            // dropped, so every caller shares one object.
            return this.currentState.compareAndSet(null, state) ? state : this.currentState.get();
        }
    }
}
