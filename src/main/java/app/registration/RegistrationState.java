/*
 * Holds an immutable snapshot of one registration: status, error message, installation id, auth
 * and fcm tokens, token expiry and last update time. Each with... method copies the current value
 * through toBuilder, changes a few properties and builds a new instance, leaving the receiver
 * untouched, so callers must keep the returned value. defaultBuilder supplies the starting values
 * and EMPTY is built from it. The is... predicates read only status.
 */
package app.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import app.registration.RegistrationStore.RegistrationStatus;

/**
 * <p>
 * Immutable class able to update its state
 * using builder pattern.
 *
 */
@AutoValue
public abstract class RegistrationState {

    /**
     * Starts at status ATTEMPT_MIGRATION with lastUpdate and tokenExpiry 0 and every String
     * property null, so both isRegistrationPending and isAttemptMigration return true for it.
     */
    @NonNull
    public static RegistrationState EMPTY = defaultBuilder().build();

    @NonNull
    public abstract RegistrationStatus status();

    public abstract long lastUpdate();

    @Nullable
    public abstract String errorMessage();

    @Nullable
    public abstract String installationId();

    @Nullable
    public abstract String authToken();

    @Nullable
    public abstract String fcmToken();

    public abstract long tokenExpiry();

    // as factory method
    @NonNull
    public static Builder defaultBuilder() {
        // AutoValue's build requires the non-nullable status and both long properties to be set;
        // these three setters cover them, so build succeeds with no further calls, while the
        // nullable Strings stay null.
        return new AutoValue_RegistrationState.Builder()
                .setLastUpdate(0L)
                .setStatus(RegistrationStatus.ATTEMPT_MIGRATION)
                .setTokenExpiry(0L);
    }

    public boolean isRegisterError() {
        return status() == RegistrationStatus.REGISTER_ERROR;
    }

    public boolean isRegistrationPending() {
        return status() == RegistrationStatus.NOT_GENERATED || status() == RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean isRegistered() {
        return status() == RegistrationStatus.REGISTERED;
    }

    public boolean isUnregistered() {
        return status() == RegistrationStatus.UNREGISTERED;
    }

    public boolean isAttemptMigration() {
        return status() == RegistrationStatus.ATTEMPT_MIGRATION;
    }

    @NonNull
    public RegistrationState withToken(@NonNull String authToken, long expiration, long lastUpdate) {
        // Replaces only the auth token, its expiry and lastUpdate; status, installationId,
        // fcmToken and errorMessage carry over.
        return this.toBuilder()
                .setAuthToken(authToken)
                .setTokenExpiry(expiration)
                .setLastUpdate(lastUpdate)
                .build();
    }

    @NonNull
    public RegistrationState withoutAuthToken() {
        // Clears the auth token but leaves tokenExpiry as it was.
        return this.toBuilder()
                .setAuthToken(null)
                .build();
    }

    @NonNull
    public RegistrationState withRegisterError(@NonNull String errorMsg) {
        // Tokens, installationId and timestamps are kept; only the message and status change.
        return this.toBuilder()
                .setErrorMessage(errorMsg)
                .setStatus(RegistrationStatus.REGISTER_ERROR)
                .build();
    }

    @NonNull
    public RegistrationState withNotGenerated() {
        return this.toBuilder()
                .setStatus(RegistrationStatus.NOT_GENERATED)
                .build();
    }

    @NonNull
    public RegistrationState withRegistered(@NonNull String installationId,
                                            @NonNull String fcmToken,
                                            long lastUpdate,
                                            @Nullable String authToken,
                                            long authExpire) {
        // errorMessage is not reset here, so a message set by an earlier withRegisterError stays
        // on the registered state; authToken may be null.
        return this.toBuilder()
                .setInstallationId(installationId)
                .setStatus(RegistrationStatus.REGISTERED)
                .setAuthToken(authToken)
                .setFcmToken(fcmToken)
                .setTokenExpiry(authExpire)
                .setLastUpdate(lastUpdate)
                .build();
    }

    @NonNull
    public RegistrationState withUnregistered(@NonNull String installationId) {
        // Keeps the previous tokens, expiry and lastUpdate; only the id and status change.
        return this.toBuilder()
                .setInstallationId(installationId)
                .setStatus(RegistrationStatus.UNREGISTERED)
                .build();
    }

    /**
     * Copies every property into a new builder; the with... methods rely on this to keep the
     * fields they don't set.
     */
    @NonNull
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract Builder setErrorMessage(@Nullable String errorMessage);

        @NonNull
        public abstract Builder setAuthToken(@Nullable String authToken);

        @NonNull
        public abstract Builder setTokenExpiry(long expiry);

        @NonNull
        public abstract Builder setInstallationId(@NonNull String installationId);

        @NonNull
        public abstract Builder setFcmToken(@Nullable String fcmToken);

        @NonNull
        public abstract Builder setStatus(@NonNull RegistrationStatus status);

        @NonNull
        public abstract Builder setLastUpdate(long lastUpdate);

        @NonNull
        public abstract RegistrationState build();
    }
}
