/*
 * Request holding a mentor's onboarding details: expertise ids, availability days and frequency,
 * phone, bio, email, the two hide flags and the mentor flag. The private constructor means
 * instances come only from the nested Builder, whose values are copied field by field. The object
 * has getters but no setters, so its fields cannot be reassigned after build.
 */
package com.pritazo.inspire.models.api.request.mentormatch;

import java.util.List;

public class MentorOnBoardingRequest {

	public Long getAvailabilityFrequency() {
		return availabilityFrequency;
	}

	public Long getAvailableDays() {
		return availableDays;
	}

	public String getBio() {
		return bio;
	}

	public String getEmail() {
		return email;
	}

	public List<Long> getExpertiseList() {
		return expertiseList;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public boolean isHideEmail() {
		return hideEmail;
	}

	public boolean isHidePhoneNumber() {
		return hidePhoneNumber;
	}

	public boolean isMentor() {
		return isMentor;
	}

	private List<Long> expertiseList;
	private Long availableDays;
	private String  phoneNumber;
	private Long availabilityFrequency;
	private String bio;
	private boolean hideEmail;
	private boolean hidePhoneNumber;
	private String email;
	private boolean isMentor;


	/**
	 * The builder's availabilityDays value lands in the availableDays field. The expertise list is
	 * stored by reference, so changes made to that list after build show up in this request.
	 */
	private MentorOnBoardingRequest(final Builder builder) {
		expertiseList= builder.expertiseList;
		availableDays = builder.availabilityDays;
		phoneNumber= builder.phoneNumber;
		availabilityFrequency= builder.availabilityFrequency;
		bio= builder.bio;
		hideEmail= builder.hideEmail;
		hidePhoneNumber= builder.hidePhoneNumber;
		email= builder.email;
		isMentor= builder.isMentor;
	}


	/**
	 * Fields left unset build as null for the list, Long and String values, and as false for the
	 * three flags. Each build call reads the builder's current values, so one builder can produce
	 * several requests, and later setter calls do not affect requests already built.
	 */
	public static final class Builder {

		private List<Long> expertiseList;
		private Long availabilityDays;
		private  String  phoneNumber;
		private Long availabilityFrequency;
		private String bio;
		private boolean hideEmail;
		private boolean hidePhoneNumber;
		private String email;
		private boolean isMentor;

		public MentorOnBoardingRequest build() {
			return new MentorOnBoardingRequest(this);
		}

		/**
		 * The mentor's availability days
		 */
		public Builder availabilityDays(final Long val) {
			availabilityDays = val;
			return this;
		}

		/**
		 * Frequency of the availability
		 */
		public Builder availabilityFrequency(final Long val) {
			availabilityFrequency = val;
			return this;
		}

		/**
		 * Bio of the mentor
		 */
		public Builder bio(final String val) {
			bio = val;
			return this;
		}

		/**
		 * The mentor's email
		 */
		public Builder email(final String val) {
			email = val;
			return this;
		}

		/**
		 * The list of expertises selected by the mentor
		 */
		public Builder expertiseList(final List<Long> val) {
			expertiseList = val;
			return this;
		}

		/**
		 * Flag to hide or show mentor's email
		 */
		public Builder hideEmail(final boolean val) {
			hideEmail = val;
			return this;
		}

		/**
		 * Flag to hide or show mentor's phone number
		 */
		public Builder hidePhoneNumber(final boolean val) {
			hidePhoneNumber = val;
			return this;
		}

		/**
		 * Flag marking this user as a mentor
		 */
		public Builder isMentor(final boolean val) {
			isMentor = val;
			return this;
		}

		/**
		 * The mentor's phone number
		 */
		public Builder phoneNumber(final String val) {
			phoneNumber = val;
			return this;
		}
	}
}
