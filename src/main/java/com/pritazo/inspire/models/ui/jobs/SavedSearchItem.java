/*
 * Saved job search entry carrying search criteria (state, division, speciality, job code, search
 * term), a job count, an id and two flags. Built through Builder, whose values the private
 * constructor copies in through the public setters; the setters stay usable afterwards to change
 * fields in place. The superclass always gets the fixed value 1001. Unset builder fields leave the
 * Long ids and Strings null, jobCount 0 and both flags false.
 */
package com.pritazo.inspire.models.ui.jobs;

public class SavedSearchItem extends AbstractSavedSearchItem {

    /**
     * The three Long ids are boxed and may be null; unboxing one without a check throws
     * NullPointerException.
     */
    private Long divisionId;

    private Long specialityId;

    private String jobCode;

    private Long id;

    private boolean isJobOpening;

    private boolean isNotificationEnabled;

    /**
     * Primitive, so 0 when the builder never sets it; no range check rejects a negative count.
     */
    private int jobCount;

    private String searchTerm;

    private String state;

    private String division;

    private String speciality;

    public String getDivision() {
        return division;
    }

    public Long getDivisionId() {
        return divisionId;
    }

    public Long getId() {
        return id;
    }

    public String getJobCode() {
        return jobCode;
    }

    public int getJobCount() {
        return jobCount;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSpeciality() {
        return speciality;
    }

    public Long getSpecialityId() {
        return specialityId;
    }

    public String getState() {
        return state;
    }

    public boolean isJobOpening() {
        return isJobOpening;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivisionId(Long divisionId) {
        this.divisionId = divisionId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }

    public void setJobOpening(boolean jobOpening) {
        isJobOpening = jobOpening;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        isNotificationEnabled = notificationEnabled;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Each builder field is passed to its own setter, so the order of the calls does not matter.
     */
    private SavedSearchItem(Builder builder) {
        // Runs first as Java requires, with the same constant for every instance.
        super(1001);
        setJobOpening(builder.isJobOpening);
        setNotificationEnabled(builder.isNotificationEnabled);
        setSearchTerm(builder.searchTerm);
        setId(builder.id);
        setState(builder.state);
        setJobCount(builder.jobCount);
        setDivision(builder.division);
        setDivisionId(builder.divisionId);
        setSpeciality(builder.speciality);
        setSpecialityId(builder.specialityId);
        setJobCode(builder.jobCode);
    }

    /**
     * Chainable accumulator: each method overwrites one field and returns this, so a repeated call
     * keeps only its last value.
     */
    public static final class Builder {
        private Long divisionId;
        private Long specialityId;
        private String jobCode;
        private Long id;
        private boolean isJobOpening;
        private boolean isNotificationEnabled;
        private int jobCount;
        private String searchTerm;
        private String state;
        private String division;
        private String speciality;

        public Builder() {
        }

        public Builder division(String val) {
            division = val;
            return this;
        }

        /**
         * Null is accepted and passed straight through to the item.
         */
        public Builder divisionId(Long val) {
            divisionId = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder jobCode(String val) {
            jobCode = val;
            return this;
        }

        public Builder jobCount(int val) {
            jobCount = val;
            return this;
        }

        public Builder isJobOpening(boolean val) {
            isJobOpening = val;
            return this;
        }

        public Builder isNotificationEnabled(boolean val) {
            isNotificationEnabled = val;
            return this;
        }

        public Builder searchTerm(String val) {
            searchTerm = val;
            return this;
        }

        public Builder state(String val) {
            state = val;
            return this;
        }

        public Builder speciality(String val) {
            speciality = val;
            return this;
        }

        public Builder specialityId(Long val) {
            specialityId = val;
            return this;
        }

        /**
         * Creates a new item from the builder's current values; for example new
         * SavedSearchItem.Builder().id(7L).jobCount(3).build() gives id 7, jobCount 3, division
         * null and isNotificationEnabled false.
         */
        public SavedSearchItem build() {
            return new SavedSearchItem(this);
        }
    }
}
