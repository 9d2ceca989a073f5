package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * A user as a mention list shows one: id, name, subtitle (the role) and picture.
 */
public final class SimpleUserProfileResponse {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("imageUrl")
    private String imageUrl;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
