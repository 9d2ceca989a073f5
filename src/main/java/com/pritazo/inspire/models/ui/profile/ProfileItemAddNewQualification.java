/*
 * Profile row of type ADD_NEW holding a list of qualification items set through a Builder. The
 * list reference is stored as given, with no copy or null check, so later changes to that list
 * show through getItems.
 */
package com.pritazo.inspire.models.ui.profile;

import java.util.List;

public final class ProfileItemAddNewQualification extends AbstractProfileItem {

  private final List<ProfileItemAddNewQualificationItem> items;

  public List<ProfileItemAddNewQualificationItem> getItems() {
    return items;
  }

  public static final class Builder {
    private List<ProfileItemAddNewQualificationItem> items;

    public Builder items(List<ProfileItemAddNewQualificationItem> val) {
      items = val;
      return this;
    }

    public ProfileItemAddNewQualification build() {
      return new ProfileItemAddNewQualification(this);
    }
  }

  private ProfileItemAddNewQualification(Builder builder) {
    super(MyProfileDetails.Type.ADD_NEW);
    items = builder.items;
  }
}
