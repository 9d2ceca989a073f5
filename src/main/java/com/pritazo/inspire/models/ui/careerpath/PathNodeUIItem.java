/*
 * Mutable view model for one node in a career path, with its string id, job code, description,
 * order sequence and the ids of sibling nodes. Plain getters and setters, with no checks.
 */
package com.pritazo.inspire.models.ui.careerpath;

import java.util.List;

public final class PathNodeUIItem {
    public String getId() {
        return id;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getNodeDescription() {
        return nodeDescription;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Returns the stored list itself, so any changes a caller makes to it show in this node.
     */
    public List<Integer> getSiblingNodeIds() {
        return siblingNodeIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setNodeDescription(String nodeDescription) {
        this.nodeDescription = nodeDescription;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSiblingNodeIds(List<Integer> siblingNodeIds) {
        this.siblingNodeIds = siblingNodeIds;
    }

    private String nodeDescription;
    /**
     * Sibling ids are Integers while this node's own id is a String, so matching against id needs
     * a conversion.
     */
    private List<Integer> siblingNodeIds;
    private String jobCode;
    private int sequence;
    private String id;
}
