package com.pritazo.inspire.models.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET api/app/version: whether the installed app version must be updated.
 */
public class VersionResponse {

    @SerializedName("isForceUpdate")
    private boolean forceUpdate;

    /** True when the installed version may no longer be used. */
    public boolean isUpdateRequired() {
        return forceUpdate;
    }
}
