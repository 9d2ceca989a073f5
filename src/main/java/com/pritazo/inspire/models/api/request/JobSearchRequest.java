/*
 * Mutable set of job search filters: division, state, speciality, job code, free search term and a
 * job-opening flag. isEmpty reports whether no filter is set, and reset returns the object to that
 * state.
 */
package com.pritazo.inspire.models.api.request;

import android.text.TextUtils;

public final class JobSearchRequest {
	private Long divisionId;
	private String state;
	private Long specialityId;
	private String jobCode;
	private String searchTerm;
	/**
	 * Kept non-null: the default, the setter and the full constructor all turn null into false.
	 * isEmpty relies on this when it unboxes the flag.
	 */
	private Boolean isJobOpening = false;

	public Long getDivisionId() {
		return divisionId;
	}

	public String getJobCode() {
		return jobCode;
	}

	public Boolean getJobOpening() {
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

	/**
	 * True only when every filter is unset, with strings counting as unset when null or empty. For
	 * example, state "" with all else null and the flag false gives true, while state "a" gives
	 * false.
	 */
	public boolean isEmpty() {
		return (divisionId == null
				&& TextUtils.isEmpty(state)
				&& specialityId == null
				&& TextUtils.isEmpty(jobCode)
				&& TextUtils.isEmpty(searchTerm)
				&& !isJobOpening);
	}

	/**
	 * Restores the values a no-arg instance starts with, so isEmpty returns true afterwards.
	 */
	public void reset() {
		divisionId = null;
		state = null;
		specialityId = null;
		jobCode = null;
		searchTerm = null;
		isJobOpening = false;
	}

	public void setDivisionId(final Long divisionId) {
		this.divisionId = divisionId;
	}

	public void setJobCode(final String jobCode) {
		this.jobCode = jobCode;
	}

	public void setJobOpening(final Boolean jobOpening) {
		if (jobOpening != null) {
			isJobOpening = jobOpening;
		}
		else {
			isJobOpening = false;
		}
	}

	public void setSearchTerm(final String searchTerm) {
		this.searchTerm = searchTerm;
	}

	public void setSpecialityId(final Long specialityId) {
		this.specialityId = specialityId;
	}

	public void setState(final String state) {
		this.state = state;
	}

	public JobSearchRequest(final Long divisionId, final String state,
			final Long specialityId, final String jobCode,
			final String searchTerm, final Boolean isJobOpening) {

		super();
		this.divisionId = divisionId;
		this.state = state;
		this.specialityId = specialityId;
		this.jobCode = jobCode;
		this.searchTerm = searchTerm;
		this.isJobOpening = isJobOpening != null && isJobOpening;
	}

	public JobSearchRequest() {
		super();
	}
}
