/*
 * Work experience entry built through a Builder and passed between Android components as a
 * Parcelable. Besides its current dates it keeps a second pair, the original end and start dates,
 * plus editable flags for five fields, and getters expose all of them. The Builder's private
 * constructor leaves newBuilder as the only way to start one from outside, and build copies every
 * field once with no checks. writeToParcel and the Parcel constructor share one fixed field order,
 * so any new field must be added to both at the same position.
 */
package com.pritazo.inspire.models.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable work entry. The content fields are final; the original dates and editable flags are
 * set only through the builder or restored from a Parcel.
 */
public class ProfessionalExperienceUi implements Parcelable {
  private final String role;
  private final String organization;
  private final String location;
  private final String endDate;
  private final boolean makePublic;
  private final String startDate;
  private final Long id;
  /**
   * Set only by setOriginalEndDate and setOriginalStartDate on the builder, or restored from a Parcel.
   */
  private String originalEndDate;
  /**
   * Like originalEndDate, this is kept separate from startDate: if the builder never calls
   * setOriginalStartDate it stays null, even when startDate is set.
   */
  private String originalStartDate;
  /**
   * Each editable flag is false unless the builder sets it.
   */
  private boolean isLocationEditable;
  private boolean isEndDateEditable;
  private boolean isStartDateEditable;
  private boolean isRoleEditable;
  private boolean isOrganizationEditable;

  /**
   * Android recreates entries through the protected Parcel constructor; newArray only allocates an
   * empty array of the given size.
   */
  public static final Creator<ProfessionalExperienceUi> CREATOR =
      new Creator<ProfessionalExperienceUi>() {
        @Override
        public ProfessionalExperienceUi createFromParcel(Parcel in) {
          return new ProfessionalExperienceUi(in);
        }

        @Override
        public ProfessionalExperienceUi[] newArray(int size) {
          return new ProfessionalExperienceUi[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  public String getEndDate() {
    return endDate;
  }

  public Long getId() {
    return id;
  }

  public String getLocation() {
    return location;
  }

  public String getOrganization() {
    return organization;
  }

  public String getOriginalEndDate() {
    return originalEndDate;
  }

  public String getOriginalStartDate() {
    return originalStartDate;
  }

  public String getRole() {
    return role;
  }

  public String getStartDate() {
    return startDate;
  }

  public boolean isEndDateEditable() {
    return isEndDateEditable;
  }

  public boolean isLocationEditable() {
    return isLocationEditable;
  }

  public boolean isMakePublic() {
    return makePublic;
  }

  public boolean isOrganizationEditable() {
    return isOrganizationEditable;
  }

  public boolean isRoleEditable() {
    return isRoleEditable;
  }

  public boolean isStartDateEditable() {
    return isStartDateEditable;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order: role, organization, location, endDate, the makePublic byte, startDate, then the
    // optional id, the original end and start dates, and the location, end date, start date, role
    // and organization editable bytes. The Parcel constructor reads in exactly this order.
    dest.writeString(this.role);
    dest.writeString(this.organization);
    dest.writeString(this.location);
    dest.writeString(this.endDate);
    // makePublic sits between endDate and startDate in the stream, so the Parcel constructor must
    // read a byte at that same point.
    dest.writeByte((byte) (this.makePublic ? 1 : 0));
    dest.writeString(this.startDate);
    // The id is optional: a 0 byte on its own means null, and a 1 followed by the long means a
    // value, so id 7 is written as 1 then 7.
    if (this.id == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(this.id);
    }
    // writeString accepts null, so unset original dates are written as null and read back as null.
    dest.writeString(this.originalEndDate);
    dest.writeString(this.originalStartDate);
    dest.writeByte((byte) (this.isLocationEditable ? 1 : 0));
    dest.writeByte((byte) (this.isEndDateEditable ? 1 : 0));
    dest.writeByte((byte) (this.isStartDateEditable ? 1 : 0));
    dest.writeByte((byte) (this.isRoleEditable ? 1 : 0));
    dest.writeByte((byte) (this.isOrganizationEditable ? 1 : 0));
  }

  public static final class Builder {
    private String role;
    private String organization;
    private String location;
    private String endDate;
    private boolean makePublic;
    private String startDate;
    private Long id;
    private String originalEndDate;
    private String originalStartDate;
    private boolean isLocationEditable;
    private boolean isEndDateEditable;
    private boolean isStartDateEditable;
    private boolean isRoleEditable;
    private boolean isOrganizationEditable;

    private Builder() {
    }

    /**
     * Each of the seven content fields, role through id, has two setters, such as role and
     * setRole. Both write the same field, so whichever is called last wins.
     */
    public Builder role(String val) {
      role = val;
      return this;
    }

    public Builder organization(String val) {
      organization = val;
      return this;
    }

    public Builder location(String val) {
      location = val;
      return this;
    }

    public Builder endDate(String val) {
      endDate = val;
      return this;
    }

    public Builder makePublic(boolean val) {
      makePublic = val;
      return this;
    }

    public Builder startDate(String val) {
      startDate = val;
      return this;
    }

    public Builder id(Long val) {
      id = val;
      return this;
    }

    public Builder setRole(String val) {
      role = val;
      return this;
    }

    public Builder setOrganization(String val) {
      organization = val;
      return this;
    }

    public Builder setLocation(String val) {
      location = val;
      return this;
    }

    public Builder setEndDate(String val) {
      endDate = val;
      return this;
    }

    public Builder setMakePublic(boolean val) {
      makePublic = val;
      return this;
    }

    public Builder setStartDate(String val) {
      startDate = val;
      return this;
    }

    public Builder setId(Long val) {
      id = val;
      return this;
    }

    /**
     * Not derived from endDate: build copies whatever was passed here, or null if this was never
     * called.
     */
    public Builder setOriginalEndDate(String val) {
      originalEndDate = val;
      return this;
    }

    public Builder setOriginalStartDate(String val) {
      originalStartDate = val;
      return this;
    }

    /**
     * Each editable flag has only one setter, and calling none leaves all five false.
     */
    public Builder setIsLocationEditable(boolean val) {
      isLocationEditable = val;
      return this;
    }

    public Builder setIsEndDateEditable(boolean val) {
      isEndDateEditable = val;
      return this;
    }

    public Builder setIsStartDateEditable(boolean val) {
      isStartDateEditable = val;
      return this;
    }

    public Builder setIsRoleEditable(boolean val) {
      isRoleEditable = val;
      return this;
    }

    public Builder setIsOrganizationEditable(boolean val) {
      isOrganizationEditable = val;
      return this;
    }

    /**
     * build reads the builder's current values, so calling it twice gives two separate instances
     * with the same values, and later setter calls affect only later builds.
     */
    public ProfessionalExperienceUi build() {
      return new ProfessionalExperienceUi(this);
    }
  }

  private ProfessionalExperienceUi(Builder builder) {
    role = builder.role;
    organization = builder.organization;
    location = builder.location;
    endDate = builder.endDate;
    makePublic = builder.makePublic;
    startDate = builder.startDate;
    id = builder.id;
    originalEndDate = builder.originalEndDate;
    originalStartDate = builder.originalStartDate;
    isLocationEditable = builder.isLocationEditable;
    isEndDateEditable = builder.isEndDateEditable;
    isStartDateEditable = builder.isStartDateEditable;
    isRoleEditable = builder.isRoleEditable;
    isOrganizationEditable = builder.isOrganizationEditable;
  }

  /**
   * Protected, so a subclass can call it. The reads mirror writeToParcel, and the id read checks
   * the presence byte before deciding whether a long follows.
   */
  protected ProfessionalExperienceUi(Parcel in) {
    role = in.readString();
    organization = in.readString();
    location = in.readString();
    endDate = in.readString();
    makePublic = in.readByte() != 0;
    startDate = in.readString();
    id = in.readByte() == 0 ? null : in.readLong();
    originalEndDate = in.readString();
    originalStartDate = in.readString();
    isLocationEditable = in.readByte() != 0;
    isEndDateEditable = in.readByte() != 0;
    isStartDateEditable = in.readByte() != 0;
    isRoleEditable = in.readByte() != 0;
    isOrganizationEditable = in.readByte() != 0;
  }

  public static Builder newBuilder() {
    return new Builder();
  }
}
