package com.pritazo.inspire.models.api.response.appreciation;

import P2.c_2;

public final class AppreciationRecent {

    @c_2("createdOn")
    private String createdOn;
    @c_2("id")
    private Long id;
    @c_2("targetId")
    private Long targetId;

    @c_2("targetName")
    private String targetName;
    /**
     * The "currentRole" value is exposed as targetRole.
     */
    @c_2("currentRole")
    private String targetRole;
    @c_2("url")
    private String url;

    @c_2("targetType")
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

    /**
     * url is the only field with a setter, so it can be replaced after the rest are filled.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
