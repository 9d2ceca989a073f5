/*
 * Immutable certification row holding a title and a description. It is created only through
 * Builder.build, which copies the builder's current values and tags the row as
 * CERTIFICATION_DETAILS.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileCertification extends AbstractExternalProfileItem {
  private final String title;
  private final String description;

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  private ExternalProfileCertification(Builder builder) {
    super(ExternalProfileItemType.CERTIFICATION_DETAILS);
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
     * Copies the values as they are now; later setter calls on the same builder do not change the
     * built row, and unset fields stay null.
     */
    public ExternalProfileCertification build() {
      return new ExternalProfileCertification(this);
    }
  }


}
