/*
 * Read-only view model for a career path speciality: title, description, node count and a resource
 * id. The only constructor is private, so instances come from newBuilder() followed by the chained
 * setters and build(). With no setters on the outer class, values are fixed once built.
 */
package com.pritazo.inspire.models.ui.careerpath;

public final class CarrePathSpecialities{
    private String title;
    private String description;
    private int nodeCount;
    private int resourceId;

    public String getDescription() {
        return description;
    }

    public int getNodeCount() {
        return nodeCount;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Takes a snapshot of the builder, so later builder calls leave this instance unchanged.
     */
    private CarrePathSpecialities(Builder builder) {
        resourceId = builder.resourceId;
        title = builder.title;
        description = builder.description;
        nodeCount = builder.nodeCount;
    }

    public static final class Builder {
        private String title;
        private String description;
        private int nodeCount;
        private int resourceId;

        /**
         * Builds from the current builder state, so calling build() twice gives two separate
         * objects with equal values. Unset counts stay 0 and unset strings stay null.
         */
        public CarrePathSpecialities build() {
            return new CarrePathSpecialities(this);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setNodeCount(int nodeCount) {
            this.nodeCount = nodeCount;
            return this;
        }

        public Builder setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
    /**
     * The only way to get a builder from outside, since the Builder class has no declared
     * constructor and the outer constructor is private.
     */
    public static Builder newBuilder(){
        return new Builder();
    }
}
