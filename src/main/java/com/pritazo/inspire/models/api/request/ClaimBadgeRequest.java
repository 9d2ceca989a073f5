/*
 * Holds the id of a badge to claim, written to JSON as badgeId and fixed once built.
 */
package com.pritazo.inspire.models.api.request;

import com.google.gson.annotations.SerializedName;
public final class ClaimBadgeRequest {
    @SerializedName("badgeId")
    private final Long badgeId;

    public static Builder newBuilder() {
        return new Builder();
    }

    private ClaimBadgeRequest(final Builder builder) {
        badgeId = builder.badgeId;
    }


    public static final class Builder {
        /**
         * Boxed Long: if setBadgeId is never called the request holds null, which Gson leaves out
         * of its output under default settings.
         */
        private Long badgeId;

        public Builder setBadgeId(Long badgeId) {
            this.badgeId = badgeId;
            return this;
        }

        public ClaimBadgeRequest build() {
            return new ClaimBadgeRequest(this);
        }

    }
}
