/*
 * Persists one career pathway in Realm, keyed by id, and converts it into a CareerPathwayUi for
 * display. Instances come from newBuilder or the Builder, and the static createCareerPathwayUi
 * reads the entity only through its getters.
 */
package com.pritazo.inspire.data.db.entities.careerpath;

import com.pritazo.inspire.models.ui.careerpath.CareerPathwayUi;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;

@Getter
public class CareerPathway extends RealmObject {

  /**
   * Realm treats id as the primary key, so each stored pathway needs a distinct value. If the
   * builder never sets it, the long default of 0 is used.
   */
  @PrimaryKey
  private long id;

  private String pathwayName;
  private int sequence;
  private int specialitiesCount;
  private String description;

  /**
   * Copies all five fields one by one into the UI builder. A null data argument throws
   * NullPointerException at the first getter.
   */
  public static CareerPathwayUi createCareerPathwayUi(CareerPathway data) {
    return CareerPathwayUi
        .newBuilder ()
        .setDescription (data.getDescription ())
        .setId (data.getId ())
        .setPathwayName (data.getPathwayName ())
        .setSpecialitiesCount (data.getSpecialitiesCount ())
        .setSequence (data.getSequence ())
        .build ();
  }


  private CareerPathway(Builder builder) {
    id = builder.id;
    sequence = builder.sequence;
    description = builder.description;
    pathwayName = builder.pathwayName;
    specialitiesCount = builder.specialitiesCount;
  }

  public CareerPathway() {
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Any setter that is not called leaves id and the ints at 0 and the strings at null.
   * setspecialitiesCount keeps its lowercase s, so callers must use that exact name.
   */
  public static final class Builder {
    private long id;
    private String pathwayName;
    private int sequence;
    private int specialitiesCount;
    private String description;

    public Builder() {
    }

    public Builder setId(long val) {
      id = val;
      return this;
    }

    public Builder setPathwayName(String val) {
      pathwayName = val;
      return this;
    }

    public Builder setSequence(int val) {
      sequence = val;
      return this;
    }

    public Builder setspecialitiesCount(int val) {
      specialitiesCount = val;
      return this;
    }

    public Builder setDescription(String val) {
      description = val;
      return this;
    }

    public CareerPathway build() {
      return new CareerPathway(this);
    }
  }
}
