/*
 * Immutable request body that is assembled through a Builder. newBuilder hands out the only way to
 * get a builder, each setter returns that same builder for chaining, and build copies the
 * builder's current values into final fields. A field that is never set stays null, and nothing is
 * checked, so an entirely empty request can be built.
 */
package com.pritazo.inspire.models.api.request;

/**
 * Body of an added or edited professional-experience entry. Dates are strings as the form holds
 * them; makePublic stays null unless the builder set it.
 */
public final class ProfessionalExperienceRequest {
    private final String role;
    private final String organization;
    private final String location;
    private final String startDate;
    private final String endDate;
    /**
     * Boxed so that null can mean the visibility was never chosen.
     */
    private final Boolean makePublic;

    private ProfessionalExperienceRequest(Builder builder) {
        role = builder.role;
        organization = builder.organization;
        location = builder.location;
        startDate = builder.startDate;
        endDate = builder.endDate;
        makePublic = builder.makePublic;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getRole() {
        return role;
    }

    public String getOrganization() {
        return organization;
    }

    public String getLocation() {
        return location;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Boolean getMakePublic() {
        return makePublic;
    }

    public static final class Builder {
        private String role;
        private String organization;
        private String location;
        private String startDate;
        private String endDate;
        private Boolean makePublic;

        /**
         * Private, so newBuilder is the only way to start a builder.
         */
        private Builder() {
        }

        public Builder role(String val) {
            role = val;
            return this;
        }

        public Builder organization(String val) {
            organization = val;
            return this;
        }

        public Builder location(String val) {
            location = val;
            return this;
        }

        public Builder startDate(String val) {
            startDate = val;
            return this;
        }

        public Builder endDate(String val) {
            endDate = val;
            return this;
        }

        /**
         * Takes a primitive, so once this is called the flag is true or false and cannot return to
         * null.
         */
        public Builder makePublic(boolean val) {
            makePublic = val;
            return this;
        }

        /**
         * Each call makes a new snapshot; changing the builder afterwards leaves earlier requests
         * as they were.
         */
        public ProfessionalExperienceRequest build() {
            return new ProfessionalExperienceRequest(this);
        }
    }
}
