/*
 * Mutable pair holding a Jobs value and a States list wrapper, set at construction and replaceable
 * through setters.
 */
package com.pritazo.inspire.models.ui.jobs;

public class JobsItem {

    private Jobs jobs;

    private States states;

    public JobsItem(Jobs jobs, States states) {
        this.jobs = jobs;
        this.states = states;
    }

    public Jobs getJobs() {
        return jobs;
    }

    public States getStates() {
        return states;
    }

    public void setJobs(Jobs jobs) {
        this.jobs = jobs;
    }

    public void setStates(States states) {
        this.states = states;
    }

    @Override
    public String toString() {
        // Embeds the toString of each part in quotes; a null part prints as null.
        return "JobsItem{" +
                "jobs = '" + jobs + '\'' +
                ",states = '" + states + '\'' +
                "}";
    }

}
