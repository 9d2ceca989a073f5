/*
 * Stores one node of a career path in Realm, keyed by a string id and linked to a speciality
 * through specialityId. Lombok adds a getter and a setter for every field, and the Builder fills
 * every field except jobCode.
 */
package com.pritazo.inspire.data.db.entities.careerpath;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PathNode extends RealmObject {

  @PrimaryKey
  private String id;
  /**
   * The sibling ids are stored as Integer values, unlike the String id this node uses as its own
   * key.
   */
  private RealmList<Integer> siblingNodeIds;
  private String nodeDescription;
  private int sequence;
  private String jobCode;
  private int specialityId;

  /**
   * This setter is written by hand so that it returns this and calls can be chained. Lombok does
   * not generate a method whose name already exists.
   */
  public PathNode setSpecialityId(int specialityId){
    this.specialityId = specialityId;
    return this;
  }

  /**
   * The fields are assigned through the setters rather than written directly, and the value that
   * setSpecialityId returns is ignored here.
   */
  private PathNode(Builder builder) {
    setId(builder.id);
    setNodeDescription(builder.nodeDescription);
    setSequence(builder.sequence);
    setSiblingNodeIds(builder.siblingNodeIds);
    setSpecialityId(builder.specialityId);
  }

  public PathNode() {
  }

  public static final class Builder {
    private String id;
    private RealmList<Integer> siblingNodeIds;
    private String nodeDescription;
    private int sequence;
    private int specialityId;

    public Builder() {
    }

    public Builder setId(String val) {
      id = val;
      return this;
    }

    public Builder setSiblingNodeIds(RealmList<Integer> val) {
      siblingNodeIds = val;
      return this;
    }

    public Builder setNodeDescription(String val) {
      nodeDescription = val;
      return this;
    }

    public Builder setSequence(int val) {
      sequence = val;
      return this;
    }

    public Builder setSpecialityId(int val) {
      specialityId = val;
      return this;
    }

    public PathNode build() {
      return new PathNode(this);
    }
  }
}
