/*
 * Mutable request pairing a target mentorship profile id with a list of QuestionRequest answers,
 * both set through setters.
 */
package com.pritazo.inspire.models.api.request.mentormatch;

import java.util.List;

public class MentorshipCheckinRequest {
	public List<QuestionRequest> getResponses() {
		return responses;
	}

	public Long getTargetMentorshipProfileId() {
		return targetMentorshipProfileId;
	}

	public void setResponses(final List<QuestionRequest> responses) {
		this.responses = responses;
	}

	public void setTargetMentorshipProfileId(final Long targetMentorshipProfileId) {
		this.targetMentorshipProfileId = targetMentorshipProfileId;
	}

	private Long targetMentorshipProfileId;
	private List<QuestionRequest> responses;

	/**
	 * Each value is wrapped in single quotes, so a null id or list prints as 'null'. The list
	 * prints through its own toString, which renders each QuestionRequest in turn.
	 */
	@Override
	public String toString() {
		return "MentorshipCheckinRequest{" +
				"targetMentorshipProfileId = '" + targetMentorshipProfileId + '\'' +
				",responses = '" + responses + '\'' +
				"}";
	}
}
