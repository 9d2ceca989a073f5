/*
 * Persists a speciality in Realm together with its info entries and converts it into a
 * PreviewSpecialitiesUi. The Builder sets the id, pathway, sequence, name and info list but has no
 * nodeCount method, so nodeCount stays 0 until setNodeCount is called. createPreviewSpecialitiesUi
 * adds a totalCount supplied by the caller, and that value is not stored on the entity.
 */
package com.pritazo.inspire.data.db.entities.careerpath;

import com.pritazo.inspire.models.ui.careerpath.PreviewSpecialitiesUi;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;

@Getter
public class Specialities extends RealmObject {

  /**
   * The key is a boxed Long, so it is null, not 0, when the builder leaves it unset.
   */
  @PrimaryKey
  private Long id;
  private String specialityName;
  private int pathwayId;
  private int sequence;
  private int nodeCount;
  private RealmList<SpecialitiesInfo> specialitiesInfo;

  /**
   * totalCount passes straight through to the UI item. The info list is converted by
   * SpecialitiesInfo.transformToUi, which throws if the stored list is null.
   */
  public static PreviewSpecialitiesUi createPreviewSpecialitiesUi(Specialities data,
      int totalCount) {
    return PreviewSpecialitiesUi
        .newBuilder ()
        .id (data.getId ())
        .pathwayId (data.getPathwayId ())
        .sequence (data.getSequence ())
        .specialitiesInfo (SpecialitiesInfo.transformToUi (data.getSpecialitiesInfo ()))
        .specialityName (data.getSpecialityName ())
        .setTotalCount (totalCount)
        .setNodesCount (data.getNodeCount ())
        .build ();
  }

  public void setNodeCount(int nodeCount) {
    this.nodeCount = nodeCount;
  }

  private Specialities(Builder builder) {
    id = builder.id;
    sequence = builder.sequence;
    pathwayId = builder.pathwayId;
    specialityName = builder.specialityName;
    specialitiesInfo = builder.specialitiesInfo;
    // The value goes through the setter, and because the builder never assigns its own nodeCount,
    // this always writes 0.
    setNodeCount(builder.nodeCount);
  }

  public Specialities() {
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private Long id;
    private String specialityName;
    private int pathwayId;
    private int sequence;
    private int nodeCount;
    private RealmList<SpecialitiesInfo> specialitiesInfo;

    /**
     * The constructor is private, so newBuilder is the only way to get a builder.
     */
    private Builder() {
    }

    public Builder id(Long val) {
      id = val;
      return this;
    }

    public Builder pathwayId(int val) {
      pathwayId = val;
      return this;
    }

    public Builder sequence(int val) {
      sequence = val;
      return this;
    }

    public Builder specialitiesInfo(RealmList<SpecialitiesInfo> val) {
      specialitiesInfo = val;
      return this;
    }

    public Builder specialityName(String val) {
      specialityName = val;
      return this;
    }

    public Specialities build() {
      return new Specialities(this);
    }
  }
}
