/*
 * Stores one block of speciality text with a header in Realm and converts lists of these blocks
 * into SpecialitiesInfoUi objects. Instances are built through newBuilder, through the
 * four-argument constructor, or through the empty constructor that Realm requires.
 */
package com.pritazo.inspire.data.db.entities.careerpath;

import com.pritazo.inspire.models.ui.careerpath.SpecialitiesInfoUi;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;

import java.util.ArrayList;
import java.util.List;

@Getter
public class SpecialitiesInfo extends RealmObject {

  @PrimaryKey
  private Long id;
  private int sequence;
  private String description;
  private String header;

  private SpecialitiesInfo(Builder builder) {
    id = builder.id;
    sequence = builder.sequence;
    description = builder.description;
    header = builder.header;
  }

  public SpecialitiesInfo() {
  }

  /**
   * Sets the same four fields as the Builder path but in a single call. The id can be null because
   * it is boxed.
   */
  public SpecialitiesInfo(Long id, int sequence, String description, String header) {
    this.id = id;
    this.sequence = sequence;
    this.description = description;
    this.header = header;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds a new ArrayList in the input's order, with one SpecialitiesInfoUi per entry and all
   * four fields copied. An empty list gives an empty result, and a null list throws
   * NullPointerException in the loop. Nothing sorts the result, so entries with sequences 2 then 1
   * come out as 2 then 1.
   */
  public static List<SpecialitiesInfoUi> transformToUi(List<SpecialitiesInfo> specialitiesInfo) {
    List<SpecialitiesInfoUi> infos = new ArrayList<> ();
    for (SpecialitiesInfo info : specialitiesInfo) {
      SpecialitiesInfoUi infoUi = new SpecialitiesInfoUi ();
      infoUi.setDescription (info.getDescription ());
      infoUi.setHeader (info.getHeader ());
      infoUi.setId (info.getId ());
      infoUi.setSequence (info.getSequence ());
      infos.add (infoUi);
    }
    return infos;
  }


  public static final class Builder {
    private Long id;
    private int sequence;
    private String description;
    private String header;

    /**
     * The constructor is private so that newBuilder is the only way to start building with a
     * builder.
     */
    private Builder() {
    }

    public Builder id(Long val) {
      id = val;
      return this;
    }

    public Builder sequence(int val) {
      sequence = val;
      return this;
    }

    public Builder description(String val) {
      description = val;
      return this;
    }

    public Builder header(String val) {
      header = val;
      return this;
    }

    public SpecialitiesInfo build() {
      return new SpecialitiesInfo(this);
    }
  }
}
