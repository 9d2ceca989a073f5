/*
 * Wraps a single feed item id, serialized under the JSON key feedItemId; instances come only from
 * Builder.build.
 */
package com.pritazo.inspire.models.api.request;

import com.google.gson.annotations.SerializedName;
public class BadgeUnclaimRequest {

    public static Builder newBuilder() {
        return new Builder();
    }

    @SerializedName("feedItemId")
    private final long feedItemId;

    private BadgeUnclaimRequest(final Builder builder) {
        this.feedItemId = builder.feedItemId;
    }


    public static final class Builder {
        /**
         * Primitive long, so building without calling setFeedItemId yields 0. The builder has an
         * implicit public constructor, so it can be created directly as well as through
         * newBuilder.
         */
        private long feedItemId;

        public Builder setFeedItemId(long feedItemId) {
            this.feedItemId = feedItemId;
            return this;
        }

        public BadgeUnclaimRequest build() {
            return new BadgeUnclaimRequest(this);
        }

    }

}
