/*
 * Holds one task-force member of a hospital as a Realm record keyed by id, with name, role,
 * profile image URL and hospitalId. The nested Builder stages values and passes them to a private
 * constructor, while Realm uses the public no-argument one. transformToUIEntity copies all six
 * fields into the UI-layer class of the same simple name, which is why that type is written with
 * its full package.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TaskForce extends RealmObject {

    @PrimaryKey private Long id;

    private String firstName;

    private String lastName;

    private String currentRole;

    private String profileImageUrl;

    /**
     * Links the member to a hospital by id only; no relation object is stored.
     */
    private Long hospitalId;

    public TaskForce() {
    }

    /**
     * Each value goes through its setter, which only assigns, so the order here has no effect; any
     * field the Builder never set arrives as null.
     */
    private TaskForce(Builder builder) {
        setLastName(builder.lastName);
        setCurrentRole(builder.currentRole);
        setFirstName(builder.firstName);
        setProfileImageUrl(builder.profileImageUrl);
        setId(builder.id);
        setHospitalId(builder.hospitalId);
    }

    /**
     * Reads each field through its getter, so databaseModel must be non-null. Null fields, such as
     * a missing profileImageUrl, are handed to the UI builder unchanged as null.
     */
    public static com.pritazo.inspire.models.ui.hospitals.TaskForce
    transformToUIEntity(TaskForce databaseModel) {

        return new com.pritazo.inspire.models.ui.hospitals.TaskForce.Builder()
                .currentRole(databaseModel.getCurrentRole())
                .firstName(databaseModel.getFirstName())
                .lastName(databaseModel.getLastName())
                .id(databaseModel.getId())
                .hospitalId(databaseModel.getHospitalId())
                .profileImageUrl(databaseModel.getProfileImageUrl())
                .build();
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * Setters return this for chaining; build() may be called repeatedly, each time giving a new
     * object with the current values.
     */
    public static final class Builder {
        private String currentRole;
        private String firstName;
        private Long hospitalId;
        private Long id;
        private String lastName;
        private String profileImageUrl;

        public Builder() {
        }

        public Builder currentRole(String val) {
            currentRole = val;
            return this;
        }

        public Builder firstName(String val) {
            firstName = val;
            return this;
        }

        public Builder hospitalId(Long val) {
            hospitalId = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder lastName(String val) {
            lastName = val;
            return this;
        }

        public Builder profileImageUrl(String val) {
            profileImageUrl = val;
            return this;
        }

        public TaskForce build() {
            return new TaskForce(this);
        }
    }
}
