/*
 * Describes one committee membership (name, role, start and end dates, image URL, public flag) and
 * is created through a Builder. Its fields are not final and have public setters, so a built
 * instance can still be edited. The private constructor copies each builder value by calling the
 * matching setter, so any logic later added to a setter also runs during build. Dates are kept as
 * plain strings with no parsing or format check.
 */
package com.pritazo.inspire.models.api.request;

public final class CommitteeRequest {
    private String committeeName;
    private String endDate;
    private String imageUrl;
    /**
     * Primitive, so it reads false unless makePublic(true) was called on the builder.
     */
    private boolean makePublic;
    private String role;
    private String startDate;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCommitteeName() {
        return committeeName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRole() {
        return role;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isMakePublic() {
        return makePublic;
    }

    public void setCommitteeName(String committeeName) {
        this.committeeName = committeeName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMakePublic(boolean makePublic) {
        this.makePublic = makePublic;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Copies through the setters rather than by direct assignment; the order of the calls has no
     * effect because each setter touches only its own field.
     */
    private CommitteeRequest(final Builder builder) {
        setRole(builder.role);
        setEndDate(builder.endDate);
        setCommitteeName(builder.committeeName);
        setImageUrl(builder.imageUrl);
        setStartDate(builder.startDate);
        setMakePublic(builder.makePublic);
    }


    public static final class Builder {
        private String committeeName;
        private String endDate;
        private String imageUrl;
        private boolean makePublic;
        private String role;
        private String startDate;

        /**
         * Private, so newBuilder is the only entry point.
         */
        private Builder() {
        }

        public Builder committeeName(String committeeName) {
            this.committeeName = committeeName;
            return this;
        }

        public Builder endDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder makePublic(boolean makePublic) {
            this.makePublic = makePublic;
            return this;
        }

        public Builder role(String role) {
            this.role = role;
            return this;
        }

        public Builder startDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several independent requests.
         */
        public CommitteeRequest build() {
            return new CommitteeRequest(this);
        }
    }
}
