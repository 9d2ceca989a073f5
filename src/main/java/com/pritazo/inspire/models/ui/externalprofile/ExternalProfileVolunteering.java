/*
 * Immutable volunteering row with a title and a description, built only through Builder.build and
 * tagged VOLUNTEERING_DETAILS. Its shape matches the certification row, and only the type code
 * differs.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileVolunteering extends AbstractExternalProfileItem {
  private final String title;
  private final String description;

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  private ExternalProfileVolunteering(Builder builder) {
    super(ExternalProfileItemType.VOLUNTEERING_DETAILS);
    title = builder.title;
    description = builder.description;
  }

  public static final class Builder {
    private String title;
    private String description;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }



    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * Each call creates a new row from the builder's current values, so one builder can produce
     * several rows.
     */
    public ExternalProfileVolunteering build() {
      return new ExternalProfileVolunteering(this);
    }
  }


}
