/*
 * Top-level jobs reply that pairs the job listings with the states list; it has no setters.
 */
package com.pritazo.inspire.models.api.response.jobs;

public final class JobsResponse {

    private JobsResource jobs;
    private JobsState states;

    public JobsResource getJobs() {
        return jobs;
    }

    public JobsState getStates() {
        return states;
    }

}
