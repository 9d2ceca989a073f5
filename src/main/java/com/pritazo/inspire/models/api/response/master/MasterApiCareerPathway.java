/*
 * Wraps career-pathway resources under the CAREER_PATH_SEPCIALITIES key. The elements are typed as
 * plain Object, so nothing checks what each one is.
 */
package com.pritazo.inspire.models.api.response.master;

import app.data.MasterDataType;

import java.util.List;

public final class MasterApiCareerPathway extends MasterApiObject {
    private final List<Object> resources;

    public MasterApiCareerPathway(List<Object> resources) {
        super(MasterDataType.CAREER_PATH_SEPCIALITIES);
        this.resources = resources;
    }

    @Override
    public List<Object> getResources() {
        return this.resources;
    }
}
