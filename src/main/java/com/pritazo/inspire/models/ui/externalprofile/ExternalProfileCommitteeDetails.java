/*
 * Immutable committee row with a title, a subtitle and start and end date strings. It is built by
 * chaining the card-prefixed Builder setters and then build, which tags it COMMITTEE_DETAILS.
 * Dates are kept as the given text and are never parsed or compared.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileCommitteeDetails extends AbstractExternalProfileItem {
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

  private ExternalProfileCommitteeDetails(Builder builder) {
    super(ExternalProfileItemType.COMMITTEE_DETAILS);
    title = builder.title;
    subTitle = builder.subTitle;
    this.startDate = builder.startDate;
    // The builder's lastDate becomes endDate, so the value passed to cardLastDate is what
    // getEndDate returns.
    this.endDate = builder.lastDate;
  }

  /**
   * Declares no constructor; the implicit public one leaves all four fields null until they are
   * set.
   */
  public static final class Builder {
    private String title;
    private String subTitle;
    private String startDate;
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

    public ExternalProfileCommitteeDetails build() {
      return new ExternalProfileCommitteeDetails(this);
    }
  }


}
