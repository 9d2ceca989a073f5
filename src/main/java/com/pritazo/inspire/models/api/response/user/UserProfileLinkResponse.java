package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * One configured profile link: id 1 is the add-education link, id 2 the add-certification link.
 */
public final class UserProfileLinkResponse {
    @SerializedName("id")
    private long id;
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
