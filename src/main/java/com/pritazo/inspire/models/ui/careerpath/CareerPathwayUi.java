/*
 * View model for one career pathway, with its name, description, id, order sequence, speciality
 * count and a resource id. Instances come from newBuilder(): chain the setters, then call build(),
 * which copies the builder's values into the new object. Only resourceId can change after
 * construction, through setResourceId.
 */
package com.pritazo.inspire.models.ui.careerpath;

public final class CareerPathwayUi {
    private String description;
    private String pathwayName;
    private long id;
    private int sequence;
    private int specialitiesCount;

    /**
     * An int resource reference that may be supplied at build time or set later, unlike the other
     * fields.
     */
    private int resourceId;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getPathwayName() {
        return pathwayName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getSequence() {
        return sequence;
    }

    public int getSpecialitiesCount() {
        return specialitiesCount;
    }

    /**
     * The only setter on the built object. Every other field is fixed once the constructor has
     * copied it from the builder.
     */
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Copies each builder field once. Later changes to the builder do not affect an instance that
     * is already built.
     */
    private CareerPathwayUi(Builder builder) {
        id = builder.id;
        sequence = builder.sequence;
        description = builder.description;
        pathwayName = builder.pathwayName;
        specialitiesCount = builder.specialitiesCount;
        resourceId = builder.resourceId;
    }

    public static final class Builder {
        private String description;
        private long id;
        private String pathwayName;
        private int specialitiesCount;
        private int resourceId;
        private int sequence;

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several objects. A field that was never set keeps its default, for example null
         * for the strings and 0 for id.
         */
        public CareerPathwayUi build() {
            return new CareerPathwayUi(this);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setPathwayName(String pathwayName) {
            this.pathwayName = pathwayName;
            return this;
        }

        public Builder setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setSpecialitiesCount(int specialitiesCount) {
            this.specialitiesCount = specialitiesCount;
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Public no-arg constructor that skips the builder and leaves every field at its default: null
     * strings and 0 numbers.
     */
    public CareerPathwayUi() {
    }
}
