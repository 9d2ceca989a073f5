/*
 * Carries one volunteer-work entry that Gson builds from JSON, with each key bound to a private
 * field and read through getters only. makePublic is a primitive boolean, so it reads false when
 * the key is absent.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class VolunteerResponse {

    @SerializedName("id")
    private Long id;

    @SerializedName("organization")
    private String organization;

    @SerializedName("role")
    private String role;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("makePublic")
    private boolean makePublic;

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrganization() {
        return organization;
    }

    public String getRole() {
        return role;
    }

    public boolean isMakePublic() {
        return makePublic;
    }
}
