/*
 * Gson holder for two strings from a JSON response. It has plain getters and setters and no logic.
 */
package com.pritazo.inspire.models.api.response.onboarding;

import com.google.gson.annotations.SerializedName;
public class ScheduleUrlResponse {
    /**
     * The JSON key "baseUrl" is mapped to this field under a different Java name, so renaming the
     * field does not change parsing, but changing the annotation does.
     */
    @SerializedName("baseUrl")
    private String fsBaseUrl;

    @SerializedName("user34")
    private String user34;

    public String getFsBaseUrl() {
        return fsBaseUrl;
    }

    public String getUser34() {
        return user34;
    }

    public void setFsBaseUrl(String fsBaseUrl) {
        this.fsBaseUrl = fsBaseUrl;
    }

    public void setUser34(String user34) {
        this.user34 = user34;
    }
}
