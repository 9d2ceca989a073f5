/*
 * Immutable volunteer-role payload built through a nested Builder: newBuilder returns a fresh
 * builder, its setters chain, and build copies organization, role and makePublic into final
 * fields. The class exposes no getters.
 */
package com.pritazo.inspire.models.api.request;

public final class AddEditVolunteerRequest {
    private final String organization;
    private final String role;
    /**
     * Boxed Boolean, so an unset value stays null rather than defaulting to false.
     */
    private final Boolean makePublic;

    public static Builder newBuilder() {
        return new Builder();
    }

    private AddEditVolunteerRequest(final Builder builder) {
        organization = builder.organization;
        role = builder.role;
        makePublic = builder.makePublic;
    }


    public static final class Builder {
        private String organization;
        private String role;
        private Boolean makePublic;

        private Builder() {
        }

        public Builder organization(String organization) {
            this.organization = organization;
            return this;
        }

        public Builder role(String role) {
            this.role = role;
            return this;
        }

        public Builder makePublic(Boolean makePublic) {
            this.makePublic = makePublic;
            return this;
        }

        public AddEditVolunteerRequest build() {
            return new AddEditVolunteerRequest(this);
        }
    }
}
