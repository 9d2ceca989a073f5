/*
 * Profile row of type CLINIC holding one image URL set through the Builder. The URL is stored
 * unchecked and stays null if the builder never calls imageUrl.
 */
package com.pritazo.inspire.models.ui.profile;

public final class ProfileItemClinicalPathWay extends AbstractProfileItem {

  private final String imageUrl;

  public String getImageUrl() {
    return imageUrl;
  }

  public static final class Builder {
    private String imageUrl;

    public Builder imageUrl(String val) {
      imageUrl = val;
      return this;
    }

    public ProfileItemClinicalPathWay build() {
      return new ProfileItemClinicalPathWay(this);
    }
  }

  private ProfileItemClinicalPathWay(Builder builder) {
    super(MyProfileDetails.Type.CLINIC);
    imageUrl = builder.imageUrl;
  }
}
