/*
 * Gson-mapped record of one check-in answer: its id, the boolean response, the target and check-in
 * mentorship profile ids, and the question id. transformApiToDb copies these five values into a
 * MentorshipCheckinUpdate through that class's Builder.
 */
package com.pritazo.inspire.models.api.request.mentormatch;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.mentormatch.MentorshipCheckinUpdate;

public class MentorshipCheckinUpdateResponse {

	/**
	 * Each field is read from the JSON key named in its annotation. Because the fields are
	 * primitives, any field whose key is missing stays 0 or false.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("response")
	private boolean response;

	@SerializedName("targetMentorshipProfileId")
	private int targetMentorshipProfileId;

	@SerializedName("questionId")
	private int questionId;

	@SerializedName("checkInMentorshipProfileId")
	private int checkInMentorshipProfileId;


	/**
	 * Copies every field one to one. A null argument throws NullPointerException at the first
	 * getter call.
	 */
	public static MentorshipCheckinUpdate transformApiToDb(final MentorshipCheckinUpdateResponse mentorshipCheckinUpdateResponse) {
		return new MentorshipCheckinUpdate.Builder().checkInMentorshipProfileId(mentorshipCheckinUpdateResponse.getCheckInMentorshipProfileId())
				.id(mentorshipCheckinUpdateResponse.getId()).questionId(mentorshipCheckinUpdateResponse.getQuestionId()).response(mentorshipCheckinUpdateResponse.isResponse()).targetMentorshipProfileId(mentorshipCheckinUpdateResponse.getTargetMentorshipProfileId())
				.build();
	}

	public int getCheckInMentorshipProfileId() {
		return checkInMentorshipProfileId;
	}

	public int getId() {
		return id;
	}

	public int getQuestionId() {
		return questionId;
	}

	public int getTargetMentorshipProfileId() {
		return targetMentorshipProfileId;
	}

	public boolean isResponse() {
		return response;
	}

	public void setCheckInMentorshipProfileId(final int checkInMentorshipProfileId) {
		this.checkInMentorshipProfileId = checkInMentorshipProfileId;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setQuestionId(final int questionId) {
		this.questionId = questionId;
	}

	public void setResponse(final boolean response) {
		this.response = response;
	}

	public void setTargetMentorshipProfileId(final int targetMentorshipProfileId) {
		this.targetMentorshipProfileId = targetMentorshipProfileId;
	}

	/**
	 * Lists the id last, after the other four fields, each wrapped in single quotes.
	 */
	@Override
	public String toString() {
		return "MentorshipCheckinUpdateResponse{" +
				"checkInMentorshipProfileId = '" + checkInMentorshipProfileId + '\'' +
				",questionId = '" + questionId + '\'' +
				",response = '" + response + '\'' +
				",targetMentorshipProfileId = '" + targetMentorshipProfileId + '\'' +
				",id = '" + id + '\'' +
				"}";
	}
}
