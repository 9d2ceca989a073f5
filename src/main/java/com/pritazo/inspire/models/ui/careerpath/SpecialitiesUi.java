/*
 * Speciality view model that holds Realm entity data directly: an id, sequence, pathway id, name
 * and a RealmList of speciality info entities. It is built through newBuilder() and build(), or
 * through the public no-arg constructor. With no setters on the outer class, fields are fixed once
 * the constructor has run.
 */
package com.pritazo.inspire.models.ui.careerpath;

import com.pritazo.inspire.data.db.entities.careerpath.SpecialitiesInfo;

import io.realm.RealmList;

public final class SpecialitiesUi {
    private Long id;
    private int sequence;
    private int pathwayId;
    private String specialityName;
    /**
     * Keeps the RealmList passed in, so any Realm rules that apply to that list, such as thread
     * confinement for a managed list, also apply to reads through this object.
     */
    private RealmList<SpecialitiesInfo> specialitiesInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public int getPathwayId() {
        return pathwayId;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Returns the stored RealmList itself, not a copy.
     */
    public RealmList<SpecialitiesInfo> getSpecialitiesInfo() {
        return specialitiesInfo;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    /**
     * Public no-arg constructor that leaves id, name and list null and both ints at 0. With no
     * setters, such an instance stays empty.
     */
    public SpecialitiesUi() {
    }

    /**
     * Copies the five builder fields once. Changing the builder afterwards does not touch this
     * instance.
     */
    private SpecialitiesUi(Builder builder) {
        id = builder.id;
        sequence = builder.sequence;
        pathwayId = builder.pathwayId;
        specialityName = builder.specialityName;
        specialitiesInfo = builder.specialitiesInfo;
    }

    /**
     * Fluent builder whose methods return the builder for chaining. Each build() creates a new
     * instance from its current values.
     */
    public static final class Builder {

        private Long id;
        private int sequence;
        private int pathwayId;
        private String specialityName;
        private RealmList<SpecialitiesInfo> specialitiesInfo;

        public Builder() {
        }

        public SpecialitiesUi build() {
            return new SpecialitiesUi(this);
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder pathwayId(int pathwayId) {
            this.pathwayId = pathwayId;
            return this;
        }

        public Builder sequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder specialitiesInfo(RealmList<SpecialitiesInfo> specialitiesInfo) {
            this.specialitiesInfo = specialitiesInfo;
            return this;
        }

        public Builder specialityName(String specialityName) {
            this.specialityName = specialityName;
            return this;
        }

    }
}
