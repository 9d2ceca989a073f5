package com.pritazo.inspire.models.ui.profile;

/**
 * One "add a qualification" card of the profile: its kind (1 education, 2 committee,
 * 3 volunteer work), header and description.
 */
public final class ProfileItemAddNewQualificationItem {

  private final int type;
  private final String header;
  private final String description;

  public ProfileItemAddNewQualificationItem(int type, String header, String description) {
    this.type = type;
    this.header = header;
    this.description = description;
  }

  public int getType() {
    return type;
  }

  public String getHeader() {
    return header;
  }

  public String getDescription() {
    return description;
  }
}
