package com.pritazo.inspire.models.api.request;

/**
 * Body of a new comment on a feed item: the text, sent as given.
 */
public final class CommentRequest {
    private final String text;

    private CommentRequest(Builder builder) {
        text = builder.text;
    }

    public String getText() {
        return text;
    }

    public static final class Builder {
        private String text;

        public Builder text(String val) {
            text = val;
            return this;
        }

        public CommentRequest build() {
            return new CommentRequest(this);
        }
    }
}
