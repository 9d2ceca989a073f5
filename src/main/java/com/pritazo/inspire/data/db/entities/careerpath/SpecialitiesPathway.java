/*
 * Stores one ranked career path for a speciality as a Realm record and turns it into a UI object.
 * transformToUi reads the record's fields and walks its PathNode list, building one PathNodeUIItem
 * per node with the sibling ids copied into a plain ArrayList, so the result holds no RealmList.
 */
package com.pritazo.inspire.data.db.entities.careerpath;

import com.pritazo.inspire.models.ui.careerpath.PathNodeUIItem;
import com.pritazo.inspire.models.ui.careerpath.SpecialitiesPathwayUI;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class SpecialitiesPathway extends RealmObject {

	/**
	 * Realm keys records by this id, so two pathways saved with the same id are one stored record.
	 */
	@PrimaryKey
	private String id;
	private int rank;
	private int specialityId;
	private int pathId;
	private RealmList<PathNode> nodes;


	/**
	 * Copies the sibling node ids of a path node into a plain list
	 * @param node
	 * @return
	 */
	private static List<Integer> getSibilingList(PathNode node) {
		List<Integer> siblings = new ArrayList<>();
		for (int item : node.getSiblingNodeIds()) {
			siblings.add(item);
		}
		return siblings;
	}
	/**
	 * Copies rank, id and path id, then the nodes in list order. The node list must be non-null,
	 * since the for-each loop dereferences it.
	 */
	public static SpecialitiesPathwayUI transformToUi(SpecialitiesPathway item) {
		SpecialitiesPathwayUI itemUi = new SpecialitiesPathwayUI();
		itemUi.setRank(item.getRank());
		itemUi.setId(item.getId());
		itemUi.setPathId(item.getPathId());

		List<PathNodeUIItem> pathList = new ArrayList<>();
		for (PathNode node : item.getNodes()) {
			PathNodeUIItem uiNode = new PathNodeUIItem();
			uiNode.setId(node.getId());
			uiNode.setNodeDescription(node.getNodeDescription());
			uiNode.setSequence(node.getSequence());
			// Each node gets a fresh list, so changes made to the UI list do not touch the Realm
			// record's sibling ids.
			uiNode.setSiblingNodeIds(getSibilingList(node));
			uiNode.setJobCode(node.getJobCode());
			pathList.add(uiNode);
		}
		itemUi.setNodes(pathList);
		return itemUi;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getPathId() {
		return pathId;
	}

	public void setPathId(int pathId) {
		this.pathId = pathId;
	}

	public RealmList<PathNode> getNodes() {
		return nodes;
	}

	public void setNodes(RealmList<PathNode> nodes) {
		this.nodes = nodes;
	}

	public int getSpecialityId() {
		return specialityId;
	}

	public void setSpecialityId(int specialityId) {
		this.specialityId = specialityId;
	}

}
