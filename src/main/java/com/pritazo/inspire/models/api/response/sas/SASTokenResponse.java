/*
 * Gson model for a response that carries a shared access signature and its signed start and expiry
 * values. Gson fills the three private fields by reflection, and callers read them through the
 * getters. The setters let code build or change an instance without JSON.
 */
package com.pritazo.inspire.models.api.response.sas;

import com.google.gson.annotations.SerializedName;

public class SASTokenResponse {

    public String getSharedAccessSignature() {
        return sharedAccessSignature;
    }

    public String getSignedExpiry() {
        return signedExpiry;
    }

    public String getSignedStart() {
        return signedStart;
    }

    public void setSharedAccessSignature(String sharedAccessSignature) {
        this.sharedAccessSignature = sharedAccessSignature;
    }

    public void setSignedExpiry(String signedExpiry) {
        this.signedExpiry = signedExpiry;
    }

    public void setSignedStart(String signedStart) {
        this.signedStart = signedStart;
    }

    @SerializedName("sharedAccessSignature")
    private String sharedAccessSignature;
    @SerializedName("signedExpiry")
    private String signedExpiry;
    @SerializedName("signedStart")
    private String signedStart;
}
