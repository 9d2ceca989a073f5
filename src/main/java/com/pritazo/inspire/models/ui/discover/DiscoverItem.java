/*
 * Immutable row for a discover screen holding a view type and an optional BlogItem, created only
 * through Builder.
 */
package com.pritazo.inspire.models.ui.discover;

public final class DiscoverItem {

    private final int viewType;

    private final BlogItem blog;

    public BlogItem getBlog() {
        return blog;
    }

    public int getViewType() {
        return viewType;
    }

    private DiscoverItem(Builder builder) {
        viewType = builder.viewType;
        blog = builder.blog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private BlogItem blog;
        /**
         * Defaults to 0 if viewType is never called; nothing checks the value against any set of
         * types.
         */
        private int viewType;

        private Builder() {
        }

        public Builder blog(BlogItem blog) {
            this.blog = blog;
            return this;
        }

        public DiscoverItem build() {
            return new DiscoverItem(this);
        }

        public Builder viewType(int viewType) {
            this.viewType = viewType;
            return this;
        }
    }
}
