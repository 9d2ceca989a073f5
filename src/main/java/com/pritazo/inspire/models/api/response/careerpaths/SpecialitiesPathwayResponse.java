/*
 * Holds one ranked pathway of a speciality with its ordered nodes, and converts it into a
 * SpecialitiesPathway entity holding PathNode entities. The speciality id is not part of the
 * response, so the caller passes it in and it is folded into the stored keys. Each node's sibling
 * ids are copied into a fresh list.
 */
package com.pritazo.inspire.models.api.response.careerpaths;

import com.pritazo.inspire.data.db.entities.careerpath.PathNode;
import com.pritazo.inspire.data.db.entities.careerpath.SpecialitiesPathway;
import com.pritazo.inspire.util.CollectionUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Response model for speciality pathways.
 */

public class SpecialitiesPathwayResponse {

    /**
     * The pathway id from the API; convertToDbModel combines it with the speciality id to build
     * the stored key and also keeps it unchanged as pathId.
     */
    private int id;

    private List<PathNodeResponseItem> nodes;

    private int rank;

    /**
     * Converts the given pojo to DB model.
     *
     * @param specialitiesPathwayResponse pojo to be converted
     * @return converted pojo
     */
    public static SpecialitiesPathway convertToDbModel(SpecialitiesPathwayResponse specialitiesPathwayResponse, int specialityId) {
        // Filled in the loop below and attached to the pathway only after every node is built.
        RealmList<PathNode> pathNodes = new RealmList<>();

        SpecialitiesPathway pathway = new SpecialitiesPathway();
        // Key format is specialityId-id, e.g. speciality 12 and pathway 3 give "12-3", so equal
        // pathway ids under different specialities get distinct keys.
        pathway.setId(specialityId + "-" + specialitiesPathwayResponse.getId());
        pathway.setRank(specialitiesPathwayResponse.getRank());
        pathway.setSpecialityId(specialityId);
        pathway.setPathId(specialitiesPathwayResponse.getId());

        // nodes must be non-null here; an empty list yields a pathway with no nodes, and node
        // order follows the response.
        for (PathNodeResponseItem item : specialitiesPathwayResponse.getNodes()) {
            PathNode node = new PathNode();
            RealmList<Integer> siblingsList = new RealmList<>();
            node.setSequence(item.getSequence());
            // Node keys use the same prefix, e.g. speciality 12 and node 45 give "12-45", whereas
            // sibling ids below are stored raw.
            node.setId(specialityId + "-" + item.getId());
            node.setNodeDescription(item.getNodeDescription());
            if (!CollectionUtils.isEmpty(item.getSiblingNodeIds())) {
                siblingsList.addAll(getSibilingList(item.getSiblingNodeIds()));
            }
            // Set even when no siblings were sent, so every node gets a non-null list.
            node.setSiblingNodeIds(siblingsList);
            node.setJobCode(item.getJobCode());
            pathNodes.add(node);
        }

        pathway.setNodes(pathNodes);

        return pathway;
    }

    /**
     * Each element is unboxed into an int and boxed again, so a null entry throws
     * NullPointerException.
     */
    private static List<Integer> getSibilingList(List<Integer> siblingNodeIds) {
        List<Integer> siblingsList = new ArrayList<>();
        for (int siblingNodeId : siblingNodeIds) {
            siblingsList.add(siblingNodeId);
        }
        return siblingsList;
    }

    /**
     * Getter
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Getter
     *
     * @return nodes
     */
    public List<PathNodeResponseItem> getNodes() {
        return nodes;
    }

    /**
     * Getter
     *
     * @return rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * Setter
     *
     * @param id pathway id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Setter
     *
     * @param nodes nodes
     */
    public void setNodes(List<PathNodeResponseItem> nodes) {
        this.nodes = nodes;
    }

    /**
     * Setter
     *
     * @param rank rank
     */
    public void setRank(int rank) {
        this.rank = rank;
    }
}
