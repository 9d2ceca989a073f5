/*
 * Wraps user profile link responses under the USER_PROFILE_LINKS key. Each subclass here fixes its
 * own key in the constructor, so getKey identifies the element type of getResources.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.models.api.response.user.UserProfileLinkResponse;

import app.data.MasterDataType;

import java.util.List;

public final class MasterApiUserProfileLinks extends MasterApiObject {
    private final List<UserProfileLinkResponse> resources;

    public MasterApiUserProfileLinks(List<UserProfileLinkResponse> resources) {
        super(MasterDataType.USER_PROFILE_LINKS);
        this.resources = resources;
    }

    @Override
    public List<UserProfileLinkResponse> getResources() {
        return this.resources;
    }
}
