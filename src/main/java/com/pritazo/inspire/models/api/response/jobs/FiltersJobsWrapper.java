/*
 * Holds the parts of a jobs-screen result: up to three optional filter groups and two job lists,
 * filled in by setters and read back through getters. The filter groups are never returned one by
 * one; getJobFilterParentUis gathers the non-null ones into a fresh read-only list in a fixed
 * order, so callers see only the filters that were set. The job lists are stored and returned as
 * the same references they were given.
 */
package com.pritazo.inspire.models.api.response.jobs;

import com.pritazo.inspire.models.ui.jobs.AbstractJobsItems;
import com.pritazo.inspire.models.ui.jobs.JobFilterParentUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FiltersJobsWrapper {

    private JobFilterParentUi divisionFilter;
    private JobFilterParentUi statesFilter;
    private JobFilterParentUi specialityFilter;
    private List<AbstractJobsItems> defaultJobs;
    private List<AbstractJobsItems> jobsByFacility;


    /**
     * Skips null groups so the combined list holds only the filters that were set; with all three
     * unset the caller gets an empty list, not null.
     */
    private void addToListIfNotNull(
            List<JobFilterParentUi> abstractFilterParentUiList,
            JobFilterParentUi filterParentUi
    ) {
        if (filterParentUi != null) {
            abstractFilterParentUiList.add(filterParentUi);
        }
    }

    /**
     * Returns the list stored in defaultJobs, which stays null until setAbstractJobsItems is
     * called.
     */
    public List<AbstractJobsItems> getAbstractJobsItems() {
        return defaultJobs;
    }

    /**
     * Builds a new list on each call in the order division, states, speciality; with only states
     * and speciality set it returns those two, in that order. The list is unmodifiable, so adding
     * to it throws UnsupportedOperationException.
     */
    public List<JobFilterParentUi> getJobFilterParentUis() {
        List<JobFilterParentUi> abstractFilterParentUiList = new ArrayList<>();
        addToListIfNotNull(abstractFilterParentUiList, divisionFilter);
        addToListIfNotNull(abstractFilterParentUiList, statesFilter);
        addToListIfNotNull(abstractFilterParentUiList, specialityFilter);
        return Collections.unmodifiableList(abstractFilterParentUiList);
    }

    public List<AbstractJobsItems> getJobsByFacility() {
        return jobsByFacility;
    }

    public void setAbstractJobsItems(List<AbstractJobsItems> defaultJobs) {
        this.defaultJobs = defaultJobs;
    }

    public void setDivisionFilter(JobFilterParentUi divisionFilter) {
        this.divisionFilter = divisionFilter;
    }

    public void setJobsByFacility(List<AbstractJobsItems> jobsByFacility) {
        this.jobsByFacility = jobsByFacility;
    }

    public void setSpecialityFilter(JobFilterParentUi specialityFilter) {
        this.specialityFilter = specialityFilter;
    }

    public void setStatesFilter(JobFilterParentUi statesFilter) {
        this.statesFilter = statesFilter;
    }
}
