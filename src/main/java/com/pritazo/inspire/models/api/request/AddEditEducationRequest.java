/*
 * Carries one education entry (date, school, image URL, degree, focus) as an immutable value.
 * Callers obtain a Builder from newBuilder, set whichever fields they need through its chained
 * setters, then call build, which copies the builder's current values into the final fields.
 * Fields never set stay null, and the built object does not change if the builder is reused
 * afterwards.
 */
package com.pritazo.inspire.models.api.request;

public final class AddEditEducationRequest {
    private final String date;
    private final String school;
    private final String imageUrl;
    private final String degree;
    private final String focus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getDate() {
        return date;
    }

    public String getDegree() {
        return degree;
    }

    public String getFocus() {
        return focus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSchool() {
        return school;
    }

    /**
     * Private, so build is the only way to create an instance; the builder's fields are read once,
     * at construction time.
     */
    private AddEditEducationRequest(final Builder builder) {
        date = builder.date;
        school = builder.school;
        imageUrl = builder.imageUrl;
        degree = builder.degree;
        focus = builder.focus;
    }


    public static final class Builder {
        private String date;
        private String school;
        private String imageUrl;
        private String degree;
        private String focus;

        /**
         * Private, so newBuilder is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder school(String school) {
            this.school = school;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder degree(String degree) {
            this.degree = degree;
            return this;
        }

        public Builder focus(String focus) {
            this.focus = focus;
            return this;
        }

        /**
         * Each call makes a new, separate request from whatever the builder holds at that moment.
         */
        public AddEditEducationRequest build() {
            return new AddEditEducationRequest(this);
        }
    }
}
