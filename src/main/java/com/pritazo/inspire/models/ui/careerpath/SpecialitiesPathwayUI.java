/*
 * Mutable view model for one speciality pathway: a string id, a path id, a rank and an ordered
 * list of path node items.
 */
package com.pritazo.inspire.models.ui.careerpath;

import java.util.List;

public class SpecialitiesPathwayUI {
    private String id;
    /**
     * Stored and returned by reference. The order of the list is whatever the caller supplies.
     */
    private List<PathNodeUIItem> nodes;
    private int pathId;
    private int rank;

    public String getId() {
        return id;
    }

    public List<PathNodeUIItem> getNodes() {
        return nodes;
    }

    public int getPathId() {
        return pathId;
    }

    public int getRank() {
        return rank;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNodes(List<PathNodeUIItem> nodes) {
        this.nodes = nodes;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
