/*
 * Groups a list of Badge objects under a named, colored category parsed by Gson from API JSON,
 * along with an id and a sequence number; only setSequence returns this for chaining.
 */
package com.pritazo.inspire.models.api.response.badges;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class BadgeCategory {
  /**
   * Gson builds each element as a Badge. The list is null when the key is absent, and getBadges
   * returns this same list object.
   */
  @SerializedName("badges") private List<Badge> badges;

  @SerializedName("categoryName") private String categoryName;

  @SerializedName("color") private String color;

  @SerializedName("id") private int id;

  @SerializedName("sequence") private int sequence;

  public List<Badge> getBadges() {
    return badges;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public String getColor() {
    return color;
  }

  public int getId() {
    return id;
  }

  public int getSequence() {
    return sequence;
  }

  public void setBadges(List<Badge> badges) {
    this.badges = badges;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setId(int id) {
    this.id = id;
  }

  public BadgeCategory setSequence(int sequence) {
    this.sequence = sequence;
    return this;
  }
}
