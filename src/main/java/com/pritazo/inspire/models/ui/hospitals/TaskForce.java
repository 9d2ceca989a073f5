/*
 * Represents one task force member as read from JSON, with @SerializedName keys that match each
 * field name, and converts it to the database entity of the same simple name. transformToDbEntity
 * reads the six getters and feeds them to the entity's builder, so it needs a non-null argument.
 * The private constructor is reached only through Builder.build(), and every field left unset on
 * the builder stays null.
 */
package com.pritazo.inspire.models.ui.hospitals;

import com.google.gson.annotations.SerializedName;
public final class TaskForce {

    @SerializedName("currentRole")
    private String currentRole;

    @SerializedName("firstName")
    private String firstName;

    /**
     * A boxed Long, so a missing JSON key leaves it null rather than 0, and any code that unboxes
     * it must check for null first.
     */
    @SerializedName("hospitalId")
    private Long hospitalId;

    @SerializedName("id")
    private Long id;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("profileImageUrl")
    private String profileImageUrl;

    /**
     * Fully qualified names keep the database TaskForce apart from this class, which shares its
     * simple name. Each of the six fields is copied one to one; a null taskForce throws
     * NullPointerException at the first getter call.
     */
    public static com.pritazo.inspire.data.db.entities.TaskForce transformToDbEntity(final TaskForce taskForce) {
        return new com.pritazo.inspire.data.db.entities.TaskForce.Builder()
                .currentRole(taskForce.getCurrentRole())
                .firstName(taskForce.getFirstName())
                .lastName(taskForce.getLastName())
                .id(taskForce.getId())
                .hospitalId(taskForce.getHospitalId())
                .profileImageUrl(taskForce.getProfileImageUrl())
                .build();
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setCurrentRole(final String currentRole) {
        this.currentRole = currentRole;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public void setHospitalId(final Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void setProfileImageUrl(final String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * Routes builder values through the public setters; the order of the calls has no effect
     * because each setter only assigns its own field.
     */
    private TaskForce(final Builder builder) {
        setLastName(builder.lastName);
        setCurrentRole(builder.currentRole);
        setFirstName(builder.firstName);
        setProfileImageUrl(builder.profileImageUrl);
        setId(builder.id);
        setHospitalId(builder.hospitalId);
    }

    public static final class Builder {

        private String currentRole;
        private String firstName;
        private Long hospitalId;
        private Long id;
        private String lastName;
        private String profileImageUrl;

        /**
         * Unlike the TaskForce constructor, this one is public, so callers can create a Builder
         * directly.
         */
        public Builder() {
        }

        public TaskForce build() {
            return new TaskForce(this);
        }

        public Builder currentRole(final String currentRole) {
            this.currentRole = currentRole;
            return this;
        }

        public Builder firstName(final String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder hospitalId(final Long hospitalId) {
            this.hospitalId = hospitalId;
            return this;
        }

        public Builder id(final Long id) {
            this.id = id;
            return this;
        }

        public Builder lastName(final String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder profileImageUrl(final String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
            return this;
        }
    }
}
