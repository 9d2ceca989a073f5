/*
 * Wraps a list of expertise tag responses as a master API object tagged EXPERTISE_LIST, so callers
 * can handle it through the shared MasterApiObject type.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.api.master.MasterApiType;
import com.pritazo.inspire.models.api.response.mentor.ExpertiseTagResponse;

import java.util.List;

public final class MasterApiExpertise extends MasterApiObject {

    private final List<ExpertiseTagResponse> resources;

    /**
     * The list is stored as passed, with no copy and no null check.
     */
    public MasterApiExpertise(List<ExpertiseTagResponse> resources) {
        super(MasterApiType.EXPERTISE_LIST);
        this.resources = resources;
    }

    @Override
    public List<ExpertiseTagResponse> getResources() {
        return resources;
    }
}
