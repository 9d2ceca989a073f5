/*
 * Holds one badge parsed by Gson from an API response, with each field bound to its JSON key
 * through @SerializedName. Callers read it through the getters. Setters let code adjust a parsed
 * instance, and the ones that return this can be chained. The four nested annotation types only
 * hold named String and int constants for claim type, badge type, show type and view type.
 */
package com.pritazo.inspire.models.api.response.badges;

import com.google.gson.annotations.SerializedName;
public final class Badge {
  @SerializedName("badgeImageUrl") private String badgeImageUrl;

  @SerializedName("badgeType") private String badgeType;

  @SerializedName("claimType") private String claimType;

  @SerializedName("description") private String description;

  @SerializedName("expirationPeriod") private String expirationPeriod;

  /**
   * A primitive int, so a response without the id key leaves it at 0 rather than null.
   */
  @SerializedName("id") private int id;

  @SerializedName("name") private String name;

  @SerializedName("reclaimableBadgeImageUrl") private String reclaimableBadgeImageUrl;

  @SerializedName("shortNameP1") private String shortNameP1;

  @SerializedName("shortNameP2") private String shortNameP2;

  @SerializedName("shortNameP3") private String shortNameP3;

  /**
   * Static form of the image URL getter that reads through the instance method; a null badge
   * throws NullPointerException.
   */
  private static String getBadgeImageUrl(Badge badge) {
    return badge.getBadgeImageUrl();
  }

  public String getBadgeImageUrl() {
    return badgeImageUrl;
  }

  public String getBadgeType() {
    return badgeType;
  }

  public String getClaimType() {
    return claimType;
  }

  public String getDescription() {
    return description;
  }

  public String getExpirationPeriod() {
    return expirationPeriod;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getReclaimableBadgeImageUrl() {
    return reclaimableBadgeImageUrl;
  }

  public String getShortNameP1() {
    return shortNameP1;
  }

  public String getShortNameP2() {
    return shortNameP2;
  }

  public String getShortNameP3() {
    return shortNameP3;
  }

  public void setBadgeImageUrl(String badgeImageUrl) {
    this.badgeImageUrl = badgeImageUrl;
  }

  public void setBadgeType(String badgeType) {
    this.badgeType = badgeType;
  }

  public void setClaimType(String claimType) {
    this.claimType = claimType;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Unlike most setters here, this returns this so calls can be chained, e.g.
   * badge.setExpirationPeriod(p).setShortNameP1(a).
   */
  public Badge setExpirationPeriod(String expirationPeriod) {
    this.expirationPeriod = expirationPeriod;
    return this;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setReclaimableBadgeImageUrl(String reclaimableBadgeImageUrl) {
    this.reclaimableBadgeImageUrl = reclaimableBadgeImageUrl;
  }

  public Badge setShortNameP1(String shortNameP1) {
    this.shortNameP1 = shortNameP1;
    return this;
  }

  public Badge setShortNameP2(String shortNameP2) {
    this.shortNameP2 = shortNameP2;
    return this;
  }

  public Badge setShortNameP3(String shortNameP3) {
    this.shortNameP3 = shortNameP3;
    return this;
  }

  /**
   * Fields of an annotation type are implicitly public static final, so this type declares no
   * elements and only groups String constants for claim types.
   */
  public @interface BadgeClaimTypes {
    String MULTIPLE = "MULTIPLE";
    String ONCE = "ONCE";
  }

  /**
   * Distinct int codes from 0 to 4 for how a badge is shown.
   */
  public @interface BadgeShowTypes {
    int CLAIMED_BADGE = 0;
    int MULTI_CLAIM_BADGE = 1;
    int SINGLE_CLAIM_BADGE = 2;
    int SYSTEM_BADGE = 3;
    int EXTERNAL = 4;
  }

  public @interface BadgeTypes {
    String SELF_ASSIGNED = "SELF_ASSIGNED";
    String SYSTEM_ASSIGNED = "SYSTEM_ASSIGNED";
  }

  /**
   * Eight int codes covering every mix of assignment (system or self), claim type (once or
   * multiple) and claimed state. System-assigned codes take 0 to 3 and self-assigned codes take 4
   * to 7, e.g. a self-assigned, multiple, unclaimed badge is 7.
   */
  public @interface BadgeViewTypes {
    int SYSTEM_ASSIGNED_ONCE_CLAIMED = 0;
    int SYSTEM_ASSIGNED_MULTIPLE_CLAIMED = 1;
    int SYSTEM_ASSIGNED_ONCE_UNCLAIMED = 2;
    int SYSTEM_ASSIGNED_MULTIPLE_UNCLAIMED = 3;
    int SELF_ASSIGNED_ONCE_CLAIMED = 4;
    int SELF_ASSIGNED_MULTIPLE_CLAIMED = 5;
    int SELF_ASSIGNED_ONCE_UNCLAIMED = 6;
    int SELF_ASSIGNED_MULTIPLE_UNCLAIMED = 7;
  }
}
