/*
 * Deserialization target for a recent appreciation entry: creation time, its id, the target's id,
 * name, type and role, and a URL. Only url has a setter, so it is the one value callers can
 * replace after parsing.
 */
package com.pritazo.inspire.models.api.response.appreciation;

import com.google.gson.annotations.SerializedName;
public final class AppreciationRecent {

    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("id")
    private Long id;
    @SerializedName("targetId")
    private Long targetId;

    @SerializedName("targetName")
    private String targetName;
    /**
     * The JSON key currentRole fills targetRole.
     */
    @SerializedName("currentRole")
    private String targetRole;
    @SerializedName("url")
    private String url;

    @SerializedName("targetType")
    private Long targetType;

    public String getCreatedOn() {
        return createdOn;
    }

    public Long getId() {
        return id;
    }

    public Long getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetRole() {
        return targetRole;
    }

    public Long getTargetType() {
        return targetType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
