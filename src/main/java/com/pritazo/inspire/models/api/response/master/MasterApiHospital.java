/*
 * Wraps the hospital resources under the HOSPITALS key. A consumer can turn each element into a
 * database Hospital with HospitalResource.transformToDb.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.models.api.response.hostpitals.HospitalResource;

import app.data.MasterDataType;

import java.util.List;

public final class MasterApiHospital extends MasterApiObject {
    private final List<HospitalResource> resources;

    public MasterApiHospital(List<HospitalResource> resources) {
        super(MasterDataType.HOSPITALS);
        this.resources = resources;
    }

    @Override
    public List<HospitalResource> getResources() {
        return this.resources;
    }
}
