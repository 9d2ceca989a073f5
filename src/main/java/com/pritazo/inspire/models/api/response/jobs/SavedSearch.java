/*
 * Saved job search as received from the server, converted into a SavedSearchItem for display by
 * transformToUi. Division and speciality arrive here only as ids, so the caller must pass their
 * display names in separately; every other field is copied across. Only id, jobCode and the two
 * flags have setters, so the remaining fields keep whatever values they were filled with.
 */
package com.pritazo.inspire.models.api.response.jobs;

import com.pritazo.inspire.models.ui.jobs.SavedSearchItem;

public final class SavedSearch {

    private Long divisionId;
    private Long id;
    private int jobCount;
    private Long specialityId;
    private String jobCode;
    private String searchTerm;
    private String state;
    private boolean isJobOpening;
    private boolean isNotificationEnabled;

    /**
     * Reads isNotificationEnabled from the field directly rather than through its getter, which
     * works because the method is in the same class. jobCount is a primitive int and is 0 when
     * absent, while the Long ids can be null.
     */
    public static SavedSearchItem transformToUi(SavedSearch search,
                                         String division, String speciality) {
        return new SavedSearchItem.Builder()
                .id(search.getId())
                .divisionId(search.getDivisionId())
                .division(division)
                .isNotificationEnabled(search.isNotificationEnabled)
                .searchTerm(search.getSearchTerm())
                .jobCount(search.getJobCount())
                .speciality(speciality)
                .state(search.getState())
                .specialityId(search.getSpecialityId())
                .isJobOpening(search.getJobOpening())
                .jobCode(search.getJobCode())
                .build();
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

    public boolean getJobOpening() {
        return isJobOpening;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public Long getSpecialityId() {
        return specialityId;
    }

    public String getState() {
        return state;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobOpening(boolean jobOpening) {
        isJobOpening = jobOpening;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        isNotificationEnabled = notificationEnabled;
    }
}
