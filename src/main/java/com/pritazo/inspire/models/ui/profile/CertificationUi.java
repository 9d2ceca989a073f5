/*
 * Immutable certification row built through Builder: the setters chain on one builder, and build
 * copies its current values into final fields. No field is required, so anything not set stays
 * null.
 */
package com.pritazo.inspire.models.ui.profile;

import java.util.Date;

/**
 * A certification row of the profile: built by app.profile.CertificationPresenter from the stored
 * profile, shown by CertificationHolder.
 */
public final class CertificationUi {
  private final Long id;
  private final String title;
  private final String description;
  private final Date dateEarned;

  private CertificationUi(Builder builder) {
    id = builder.id;
    title = builder.title;
    description = builder.description;
    dateEarned = builder.dateEarned;
  }

  /**
   * Builder also has an implicit public constructor, so new Builder() works the same as this.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  public Long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public Date getDateEarned() {
    return dateEarned;
  }

  public static final class Builder {
    private Long id;
    private String title;
    private String description;
    private Date dateEarned;

    public Builder id(Long val) {
      id = val;
      return this;
    }

    public Builder title(String val) {
      title = val;
      return this;
    }

    public Builder description(String val) {
      description = val;
      return this;
    }

    /**
     * The Date is kept by reference, not copied, so changing it later also changes the built row.
     */
    public Builder dateEarned(Date val) {
      dateEarned = val;
      return this;
    }

    public CertificationUi build() {
      return new CertificationUi(this);
    }
  }
}
