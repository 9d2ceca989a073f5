/*
 * Request value holding an id, a reason id, reason text and a comment, all set once in the
 * constructor. Only the id has a getter.
 */
package com.pritazo.inspire.models.api.request;

public final class EndMentorShipRequest {
	private final Long id;
	private final Long reasonId;
	private final String reason;
	private final String comment;

	public Long getId() {
		return id;
	}

	public EndMentorShipRequest(final Long id,
			final Long reasonId, final String reason,
			final String comment) {
		super();
		this.id = id;
		this.reasonId = reasonId;
		this.reason = reason;
		this.comment = comment;
	}
}
