/*
 * View model for a speciality preview: its id, sequence, pathway, name, a total count, a list of
 * info items and a node id and count. An instance can be created through newBuilder() and build(),
 * then changed afterwards, because the outer class also has a setter for every field. Most Builder
 * fields have two setter names that write the same field, so mixing them is allowed and the last
 * call wins.
 */
package com.pritazo.inspire.models.ui.careerpath;

import java.util.List;

public final class PreviewSpecialitiesUi {
    public String getNodeId() {
        return nodeId;
    }

    public int getNodesCount() {
        return nodesCount;
    }

    /**
     * Changes a built object in place. Because the outer class has setters, an instance is not
     * fixed after build().
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodesCount(int nodesCount) {
        this.nodesCount = nodesCount;
    }

    /**
     * A boxed Long, so it stays null when never set, unlike the int fields, which default to 0.
     */
    private Long id;
    private int sequence;
    private int pathwayId;
    private String specialityName;
    private int totalCount;


    /**
     * Filled from the builder by reference. Info items added to the original list later show up
     * here.
     */
    private List<SpecialitiesInfoUi> specialitiesInfo;

    /**
     * The node count and node id are set only through the builder or their setters, and nothing
     * keeps them in step with specialitiesInfo or totalCount.
     */
    private int nodesCount;
    private String nodeId;

    /**
     * Copies all eight builder fields, so a built instance starts with the builder's state at that
     * moment.
     */
    private PreviewSpecialitiesUi(Builder builder) {
        id = builder.id;
        sequence = builder.sequence;
        pathwayId = builder.pathwayId;
        specialityName = builder.specialityName;
        totalCount = builder.totalCount;
        specialitiesInfo = builder.specialitiesInfo;
        nodesCount = builder.nodesCount;
        nodeId = builder.nodeId;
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

    public List<SpecialitiesInfoUi> getSpecialitiesInfo() {
        return specialitiesInfo;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPathwayId(int pathwayId) {
        this.pathwayId = pathwayId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSpecialitiesInfo(List<SpecialitiesInfoUi> specialitiesInfo) {
        this.specialitiesInfo = specialitiesInfo;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Fluent builder with two naming styles: plain names such as id(...) and set-prefixed names
     * such as setId(...). Each pair writes the same field. nodeId and nodesCount have only the
     * set-prefixed form, and totalCount is set only through setTotalCount.
     */
    public static final class Builder {
        private Long id;
        private int sequence;
        private int pathwayId;
        private String specialityName;
        private int totalCount;
        private List<SpecialitiesInfoUi> specialitiesInfo;
        private int nodesCount;
        private String nodeId;

        /**
         * Public, so new Builder() and newBuilder() give the same fresh, empty builder.
         */
        public Builder() {
        }

        /**
         * Each call makes a new instance, so the same builder can be reused for later builds.
         */
        public PreviewSpecialitiesUi build() {
            return new PreviewSpecialitiesUi(this);
        }

        /**
         * Same effect as setId. For example, id(1L).setId(2L) leaves the id at 2.
         */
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

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setNodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder setNodesCount(int nodesCount) {
            this.nodesCount = nodesCount;
            return this;
        }

        public Builder setPathwayId(int pathwayId) {
            this.pathwayId = pathwayId;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setSpecialitiesInfo(List<SpecialitiesInfoUi> specialitiesInfo) {
            this.specialitiesInfo = specialitiesInfo;
            return this;
        }

        public Builder setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
            return this;
        }

        public Builder setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        /**
         * Same effect as setSpecialitiesInfo, and it stores the list reference without copying it.
         */
        public Builder specialitiesInfo(List<SpecialitiesInfoUi> specialitiesInfo) {
            this.specialitiesInfo = specialitiesInfo;
            return this;
        }

        public Builder specialityName(String specialityName) {
            this.specialityName = specialityName;
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
