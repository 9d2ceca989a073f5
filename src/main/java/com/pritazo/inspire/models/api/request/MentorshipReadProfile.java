/*
 * Holds a list of Long ids, stored by reference as passed and never reassigned.
 */
package com.pritazo.inspire.models.api.request;

import java.util.List;

public final class MentorshipReadProfile {
	private final List<Long> requestList;

	public MentorshipReadProfile(final List<Long> requestList) {
		super();
		this.requestList = requestList;
	}
}
