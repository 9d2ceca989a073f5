/*
 * One answer to a check-in question: a question id and a boolean response. Instances come only
 * from the nested Builder, and the private constructor fills them through the public setters, so
 * values can still be changed after build. An unset question id stays null and an unset response
 * stays false.
 */
package com.pritazo.inspire.models.api.request.mentormatch;

public class QuestionRequest {

	public Long getQuestionId() {
		return questionId;
	}

	public boolean isResponse() {
		return response;
	}

	public void setQuestionId(final Long questionId) {
		this.questionId = questionId;
	}

	public void setResponse(final boolean response) {
		this.response = response;
	}

	@Override
	public String toString() {
		return "QuestionRequest{" +
				"questionId = '" + questionId + '\'' +
				",response = '" + response + '\'' +
				"}";
	}

	private Long questionId;
	private boolean response;


	private QuestionRequest(final Builder builder) {
		setQuestionId(builder.questionId);
		setResponse(builder.response);
	}

	/**
	 * Each build call creates a separate QuestionRequest from the builder's current values.
	 */
	public static final class Builder {

		private Long questionId;
		private boolean response;

		public QuestionRequest build() {
			return new QuestionRequest(this);
		}

		/**
		 * The Question id
		 */
		public Builder questionId(final Long val) {
			questionId = val;
			return this;
		}

		/**
		 * Response agreed or not
		 */
		public Builder response(final boolean val) {
			response = val;
			return this;
		}
	}
}
