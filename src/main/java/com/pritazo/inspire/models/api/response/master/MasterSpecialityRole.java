/*
 * Holds speciality role responses as a master API object whose type is fixed to SPECIALITY_ROLE at
 * construction; getResources hands back the stored list.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.api.master.MasterApiType;
import com.pritazo.inspire.models.api.response.careerpaths.SpecialityRoleResponse;

import java.util.List;

public final class MasterSpecialityRole extends MasterApiObject {

    private final List<SpecialityRoleResponse> resources;

    /**
     * No copy or check is made, so a null or empty list passes through.
     */
    public MasterSpecialityRole(List<SpecialityRoleResponse> resources) {
        super(MasterApiType.SPECIALITY_ROLE);
        this.resources = resources;
    }

    @Override
    public List<SpecialityRoleResponse> getResources() {
        return resources;
    }

}
