/*
 * Immutable committee entry, built through a Builder and passed between Android components as a
 * Parcelable. The builder copies each value once into final fields and never checks them.
 * writeToParcel and the Parcel constructor must keep the same field order, because the Parcel
 * stream carries no field names.
 */
package com.pritazo.inspire.models.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommitteeUi implements Parcelable {
  private final boolean isCurrentlyServing;
  private final String role;
  private final String endDate;
  private final String imageUrl;
  private final String committeeName;
  private final Long id;
  private final String startDate;
  private final boolean makePublic;

  /**
   * Android uses this to rebuild instances from a Parcel through the private Parcel constructor,
   * so that constructor's read order must match writeToParcel.
   */
  public static final Creator<CommitteeUi> CREATOR = new Creator<CommitteeUi>() {
    @Override
    public CommitteeUi createFromParcel(Parcel in) {
      return new CommitteeUi(in);
    }

    @Override
    public CommitteeUi[] newArray(int size) {
      return new CommitteeUi[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public String getCommitteeName() {
    return committeeName;
  }

  public String getEndDate() {
    return endDate;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getRole() {
    return role;
  }

  public String getStartDate() {
    return startDate;
  }

  public boolean isCurrentlyServing() {
    return isCurrentlyServing;
  }

  public boolean isMakePublic() {
    return makePublic;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each boolean is sent as one byte, 1 for true and 0 for false, and the reader treats any
    // nonzero byte as true.
    dest.writeByte((byte) (this.isCurrentlyServing ? 1 : 0));
    dest.writeString(this.role);
    dest.writeString(this.endDate);
    dest.writeString(this.imageUrl);
    dest.writeString(this.committeeName);
    // A null id is written as a single 0 byte with no long after it. A set id is written as 1 and
    // then the value, so id 42 becomes 1 followed by 42.
    if (this.id == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(this.id);
    }
    dest.writeString(this.startDate);
    dest.writeByte((byte) (this.makePublic ? 1 : 0));
  }

  /**
   * Fields that are never set stay null or false, and build does not check them, so a CommitteeUi
   * can hold null strings and a null id.
   */
  public static final class Builder {
    private boolean isCurrentlyServing;
    private String role;
    private String endDate;
    private String imageUrl;
    private String committeeName;
    private Long id;
    private String startDate;
    private boolean makePublic;

    public Builder isCurrentlyServing(boolean val) {
      isCurrentlyServing = val;
      return this;
    }

    public Builder role(String val) {
      role = val;
      return this;
    }

    public Builder endDate(String val) {
      endDate = val;
      return this;
    }

    public Builder imageUrl(String val) {
      imageUrl = val;
      return this;
    }

    public Builder committeeName(String val) {
      committeeName = val;
      return this;
    }

    public Builder id(Long val) {
      id = val;
      return this;
    }

    public Builder startDate(String val) {
      startDate = val;
      return this;
    }

    public Builder makePublic(boolean val) {
      makePublic = val;
      return this;
    }

    public CommitteeUi build() {
      return new CommitteeUi(this);
    }
  }

  private CommitteeUi(Builder builder) {
    isCurrentlyServing = builder.isCurrentlyServing;
    role = builder.role;
    endDate = builder.endDate;
    imageUrl = builder.imageUrl;
    committeeName = builder.committeeName;
    id = builder.id;
    startDate = builder.startDate;
    makePublic = builder.makePublic;
  }

  private CommitteeUi(Parcel in) {
    isCurrentlyServing = in.readByte() != 0;
    role = in.readString();
    endDate = in.readString();
    imageUrl = in.readString();
    committeeName = in.readString();
    // The presence byte is read first, and a long is read only after a nonzero marker, which
    // mirrors the null check in writeToParcel.
    id = in.readByte() == 0 ? null : in.readLong();
    startDate = in.readString();
    makePublic = in.readByte() != 0;
  }

  public static Builder newBuilder() {
    return new Builder();
  }
}
