/*
 * Immutable heading row. The constructor is private, so Builder.build is the only way to create
 * one, and it tags the row as CARD_TITLE.
 */
package com.pritazo.inspire.models.ui.externalprofile;

public final class ExternalProfileCardTitle extends AbstractExternalProfileItem {
  private final String title;

  public String getTitle() {
    return title;
  }

  private ExternalProfileCardTitle(Builder builder) {
    super(ExternalProfileItemType.CARD_TITLE);
    title = builder.title;
  }

  public static final class Builder {
    /**
     * Stays null if title is never called before build.
     */
    private String title;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public ExternalProfileCardTitle build() {
      return new ExternalProfileCardTitle(this);
    }
  }


}
