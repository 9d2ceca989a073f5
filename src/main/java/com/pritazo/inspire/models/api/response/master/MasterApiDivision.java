/*
 * Wraps a list of Division entities under the DIVISION key for handling through MasterApiObject;
 * the constructor stores the list reference it is given.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.data.db.entities.Division;

import app.data.MasterDataType;

import java.util.List;

public final class MasterApiDivision extends MasterApiObject {
    private final List<Division> resources;

    public MasterApiDivision(List<Division> resources) {
        super(MasterDataType.DIVISION);
        this.resources = resources;
    }

    @Override
    public List<Division> getResources() {
        return this.resources;
    }
}
