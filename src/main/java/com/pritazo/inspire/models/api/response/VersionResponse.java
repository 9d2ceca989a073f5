package com.pritazo.inspire.models.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The app-version check: whether an update is available or forced, and the versions involved.
 */
public final class VersionResponse {
    @SerializedName("isForceUpdate")
    private boolean forceUpdate;
    @SerializedName("isUpdateAvailable")
    private boolean updateAvailable;
    @SerializedName("latestVersion")
    private String latestVersion;
    @SerializedName("minimumVersion")
    private String minimumVersion;
    @SerializedName("message")
    private String message;

    /** A forced update is the one the user must take before going on. */
    public boolean isUpdateRequired() {
        return forceUpdate;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getMessage() {
        return message;
    }
}
