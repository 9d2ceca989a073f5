/*
 * Immutable education row with a title, a subtitle, a single date and a place. It is created only
 * through Builder.build and tagged EDUCATION_DETAILS. Unlike the experience and committee rows, it
 * holds one date string rather than a start and end pair.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileEducationDetails extends AbstractExternalProfileItem {
  private final String title;
  private final String subTitle;
  private final String date;
  private final String place;

  public String getDate() {
    return date;
  }

  public String getPlace() {
    return place;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public String getTitle() {
    return title;
  }

  private ExternalProfileEducationDetails(Builder builder) {
    super(ExternalProfileItemType.EDUCATION_DETAILS);
    title = builder.title;
    subTitle = builder.subTitle;
    date = builder.date;
    place = builder.place;
  }

  /**
   * Setters can be called in any order, and calling one again overwrites its field; fields that
   * are never set reach the row as null.
   */
  public static final class Builder {
    private String date;
    private String place;
    private String subTitle;
    private String title;

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder subTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Builder date(String date) {
      this.date = date;
      return this;
    }

    public Builder place(String place) {
      this.place = place;
      return this;
    }

    public ExternalProfileEducationDetails build() {
      return new ExternalProfileEducationDetails(this);

    }
  }


}
