/*
 * Carries a career path id and a career path speciality id, built through the nested Builder. The
 * fields are written only by private setters called from the constructor, so the object is
 * read-only once built. Ids not set on the Builder stay 0.
 */
package com.pritazo.inspire.models.api.request;

public final class SetPathRequest {
	private int careerPathId;
	private int careerPathSpecialityId;
	public SetPathRequest(final Builder builder) {
		setCareerPathId(builder.careerPathId);
		setCareerPathSpecialityId(builder.careerPathSpecialityId);
	}

	public static Builder newBuilder() { return new Builder(); }

	private void setCareerPathId(final int careerPathId) {
		this.careerPathId = careerPathId;
	}

	private void setCareerPathSpecialityId(final int careerPathSpecialityId) {
		this.careerPathSpecialityId = careerPathSpecialityId;
	}

	public int getCareerPathId() {
		return careerPathId;
	}

	public int getCareerPathSpecialityId() {
		return careerPathSpecialityId;
	}

	/**
	 * Each build call creates a new request from the builder's current values, so one builder can
	 * yield several requests.
	 */
	public static final class Builder {
		private int careerPathId;
		private int careerPathSpecialityId;

		public SetPathRequest build() {
			return new SetPathRequest(this);
		}


		public Builder setCareerPathId(final int val) {
			careerPathId = val;
			return this;
		}

		public Builder setCareerPathSpecialityId(final int val) {
			careerPathSpecialityId = val;
			return this;
		}
	}
}
