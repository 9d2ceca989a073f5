/*
 * Immutable pairing of a blog title with its list of typed entries, built through Builder; fields
 * left unset on the builder stay null in the built item.
 */
package com.pritazo.inspire.models.ui.discover;

import java.util.List;

public final class BlogItem {

    private final String blogTitle;

    private final List<AbstractBlogItem> blogItemList;

    public List<AbstractBlogItem> getBlogItemList() {
        return blogItemList;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    private BlogItem(Builder builder) {
        blogTitle = builder.blogTitle;
        // The list reference is stored as given, so later changes to that list by the caller show
        // through getBlogItemList.
        blogItemList = builder.blogItemList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String blogTitle;

        private List<AbstractBlogItem> blogItemList;

        private Builder() {
        }

        public Builder blogTitle(String blogTitle) {
            this.blogTitle = blogTitle;
            return this;
        }

        public Builder blogItemList(List<AbstractBlogItem> blogItemList) {
            this.blogItemList = blogItemList;
            return this;
        }

        public BlogItem build() {
            return new BlogItem(this);
        }
    }
}
