/*
 * Immutable header row for a person's profile, holding an image, a name, a designation, an
 * address, an experience, an id and an active flag, tagged PERSONAL_INFO. Values come in through
 * the chained Builder and are copied once by build. getPlaceHolderText derives its text from the
 * name on each call rather than storing it.
 */
package com.pritazo.inspire.models.ui.externalprofile;

import app.json.StringHelper;

public final class ExternalProfilePersonalDetails extends AbstractExternalProfileItem {
  private final String image;
  private final String name;
  private final String designation;
  private final String address;
  private final String experience;
  /**
   * Boxed Long, so a row built without calling id has a null id, and unboxing getId into a long
   * would then throw NullPointerException.
   */
  private final Long id;
  /**
   * False unless the builder's isActive(true) was called.
   */
  private final boolean isActive;

  private ExternalProfilePersonalDetails(Builder builder) {
    super(ExternalProfileItemType.PERSONAL_INFO);
    image = builder.image;
    name = builder.name;
    designation = builder.designation;
    address = builder.address;
    experience = builder.experience;
    id = builder.id;
    isActive = builder.isActive;
  }

  public String getAddress() {
    return address;
  }

  public String getDesignation() {
    return designation;
  }

  public String getExperience() {
    return experience;
  }

  public Long getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public String getName() {
    return name;
  }

  /**
   * Computed from name through StringHelper.getInitials on every call, not cached, so it follows
   * the stored name.
   */
  public String getPlaceHolderText() {
    return StringHelper.getInitials(name);
  }


  public boolean isActive() {
    return isActive;
  }

  public static final class Builder {
    private String image;
    private String name;
    private String designation;
    private String address;
    private String experience;
    private Long id;
    private boolean isActive;

    public Builder() {
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder designation(String designation) {
      this.designation = designation;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder experience(String experience) {
      this.experience = experience;
      return this;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder isActive(boolean isActive) {
      this.isActive = isActive;
      return this;
    }

    public ExternalProfilePersonalDetails build() {
      return new ExternalProfilePersonalDetails(this);
    }
  }
}
