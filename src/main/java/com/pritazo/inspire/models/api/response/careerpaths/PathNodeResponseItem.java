/*
 * Carries one node of a speciality pathway as it arrives from the API; with no SerializedName
 * annotations, each JSON key must match a field name exactly.
 * SpecialitiesPathwayResponse.convertToDbModel reads these getters to build each stored PathNode.
 */
package com.pritazo.inspire.models.api.response.careerpaths;

import java.util.List;

public class PathNodeResponseItem {

    private int id;
    private String jobCode;
    private String nodeDescription;
    private int sequence;
    /**
     * May be null or empty; convertToDbModel turns either case into an empty list on the node.
     */
    private List<Integer> siblingNodeIds;

    public int getId() {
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

    public List<Integer> getSiblingNodeIds() {
        return siblingNodeIds;
    }

    public void setId(int id) {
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
}
