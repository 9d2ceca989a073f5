/*
 * Wraps a list of unit resources under the UNITS key, so it can travel through code written
 * against MasterApiObject; the list reference is kept as given.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.models.api.response.units.UnitResource;

import app.data.MasterDataType;

import java.util.List;

public final class MasterApiUnit extends MasterApiObject {
    private final List<UnitResource> resources;

    public MasterApiUnit(List<UnitResource> resources) {
        super(MasterDataType.UNITS);
        this.resources = resources;
    }

    @Override
    public List<UnitResource> getResources() {
        return this.resources;
    }
}
