/*
 * Wraps a list of badge categories under the BADGES key, so callers can handle it through the
 * shared MasterApiObject type; the list reference is stored as given.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.models.api.response.badges.BadgeCategory;

import app.data.MasterDataType;

import java.util.List;

public final class MasterApiBadges extends MasterApiObject {
    private final List<BadgeCategory> resources;

    public MasterApiBadges(List<BadgeCategory> resources) {
        super(MasterDataType.BADGES);
        this.resources = resources;
    }

    @Override
    public List<BadgeCategory> getResources() {
        return this.resources;
    }
}
