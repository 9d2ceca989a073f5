/*
 * Immutable work experience row with a title, a subtitle and start and end date strings. It is
 * assembled with the card-prefixed Builder setters and tagged EXPERIENCE_DETAILS by build. Its
 * fields and builder match the committee row one for one; only the type code differs.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileExperienceDetails extends AbstractExternalProfileItem {
  private final String title;
  private final String subTitle;
  private final String startDate;
  private final String endDate;

  public String getEndDate() {
    return endDate;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public String getTitle() {
    return title;
  }

  private ExternalProfileExperienceDetails(Builder builder) {
    super(ExternalProfileItemType.EXPERIENCE_DETAILS);
    title = builder.title;
    subTitle = builder.subTitle;
    this.startDate = builder.startDate;
    // Reads lastDate, so the value set by cardLastDate is what getEndDate returns.
    this.endDate = builder.lastDate;
  }

  public static final class Builder {
    private String title;
    private String subTitle;
    private String startDate;
    /**
     * Null until cardLastDate is called; without that call the row's end date is null.
     */
    private String lastDate;

    public Builder cardTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder cardSubTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Builder cardStartDate(String startDate) {
      this.startDate = startDate;
      return this;
    }

    public Builder cardLastDate(String lastDate) {
      this.lastDate = lastDate;
      return this;
    }

    public ExternalProfileExperienceDetails build() {
      return new ExternalProfileExperienceDetails(this);
    }
  }


}
