/*
 * Education entry with five text values and an editable flag for each, built through a Builder and
 * passed between Android components as a Parcelable. Its fields are not final, so public setters
 * for every text value and flag can change an instance after it is built. The Builder constructor
 * is private, so code outside can start a Builder only through newBuilder. writeToParcel and the
 * Parcel constructor interleave strings and flag bytes in one fixed order that both must keep.
 */
package com.pritazo.inspire.models.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class EducationUi implements Parcelable {
  private String date;
  private String imageUrl;
  private String school;
  private String degree;
  private String focus;
  private boolean isSchoolEditable;
  private boolean isImageUrlEditable;
  private boolean isDateEditable;
  private boolean isFocusEditable;
  private boolean isDegreeEditable;

  /**
   * Android rebuilds instances with this through the protected Parcel constructor, which reads
   * fields in writeToParcel's order.
   */
  public static final Creator<EducationUi> CREATOR = new Creator<EducationUi>() {
    @Override
    public EducationUi createFromParcel(Parcel in) {
      return new EducationUi(in);
    }

    @Override
    public EducationUi[] newArray(int size) {
      return new EducationUi[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public String getDate() {
    return date;
  }

  public String getDegree() {
    return degree;
  }

  public String getFocus() {
    return focus;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getSchool() {
    return school;
  }

  public boolean isIsDateEditable() {
    return isDateEditable;
  }

  public boolean isIsDegreeEditable() {
    return isDegreeEditable;
  }

  public boolean isIsFocusEditable() {
    return isFocusEditable;
  }

  public boolean isIsImageUrlEditable() {
    return isImageUrlEditable;
  }

  public boolean isIsSchoolEditable() {
    return isSchoolEditable;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDegree(String degree) {
    this.degree = degree;
  }

  public void setFocus(String focus) {
    this.focus = focus;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIsDateEditable(boolean isDateEditable) {
    this.isDateEditable = isDateEditable;
  }

  public void setIsDegreeEditable(boolean isDegreeEditable) {
    this.isDegreeEditable = isDegreeEditable;
  }

  public void setIsFocusEditable(boolean isFocusEditable) {
    this.isFocusEditable = isFocusEditable;
  }

  public void setIsImageUrlEditable(boolean isImageUrlEditable) {
    this.isImageUrlEditable = isImageUrlEditable;
  }

  public void setIsSchoolEditable(boolean isSchoolEditable) {
    this.isSchoolEditable = isSchoolEditable;
  }

  public void setSchool(String school) {
    this.school = school;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order: date, then the image URL, school and date editable bytes, then school, the
    // focus editable byte, image URL, degree, focus, and finally the degree editable byte. Moving
    // any line without the matching read in the Parcel constructor sends every later value to the
    // wrong field.
    dest.writeString(this.date);
    // Each flag is one byte, 1 or 0, and the reader treats any nonzero byte as true.
    dest.writeByte((byte) (this.isImageUrlEditable ? 1 : 0));
    dest.writeByte((byte) (this.isSchoolEditable ? 1 : 0));
    dest.writeByte((byte) (this.isDateEditable ? 1 : 0));
    dest.writeString(this.school);
    dest.writeByte((byte) (this.isFocusEditable ? 1 : 0));
    dest.writeString(this.imageUrl);
    dest.writeString(this.degree);
    dest.writeString(this.focus);
    dest.writeByte((byte) (this.isDegreeEditable ? 1 : 0));
  }

  public static final class Builder {
    private String date;
    private String imageUrl;
    private String school;
    private String degree;
    private String focus;
    private boolean isSchoolEditable;
    private boolean isImageUrlEditable;
    private boolean isDateEditable;
    private boolean isFocusEditable;
    private boolean isDegreeEditable;

    /**
     * Private, so a Builder can only be obtained through newBuilder.
     */
    private Builder() {
    }

    public Builder date(String val) {
      date = val;
      return this;
    }

    public Builder imageUrl(String val) {
      imageUrl = val;
      return this;
    }

    public Builder school(String val) {
      school = val;
      return this;
    }

    public Builder degree(String val) {
      degree = val;
      return this;
    }

    public Builder focus(String val) {
      focus = val;
      return this;
    }

    public Builder isSchoolEditable(boolean val) {
      isSchoolEditable = val;
      return this;
    }

    public Builder isImageUrlEditable(boolean val) {
      isImageUrlEditable = val;
      return this;
    }

    public Builder isDateEditable(boolean val) {
      isDateEditable = val;
      return this;
    }

    public Builder isFocusEditable(boolean val) {
      isFocusEditable = val;
      return this;
    }

    public Builder isDegreeEditable(boolean val) {
      isDegreeEditable = val;
      return this;
    }

    /**
     * No field is required, so anything left unset reaches the instance as null or false.
     */
    public EducationUi build() {
      return new EducationUi(this);
    }
  }

  /**
   * Strings are copied through the public setters and flags are assigned directly; either way each
   * builder value is copied once with no checks.
   */
  private EducationUi(Builder builder) {
    setDate(builder.date);
    isImageUrlEditable = builder.isImageUrlEditable;
    isSchoolEditable = builder.isSchoolEditable;
    isDateEditable = builder.isDateEditable;
    setSchool(builder.school);
    isFocusEditable = builder.isFocusEditable;
    setImageUrl(builder.imageUrl);
    setDegree(builder.degree);
    setFocus(builder.focus);
    isDegreeEditable = builder.isDegreeEditable;
  }

  /**
   * Protected, so a subclass can restore itself from a Parcel; each read must match the write
   * order in writeToParcel.
   */
  protected EducationUi(Parcel in) {
    date = in.readString();
    isImageUrlEditable = in.readByte() != 0;
    isSchoolEditable = in.readByte() != 0;
    isDateEditable = in.readByte() != 0;
    school = in.readString();
    isFocusEditable = in.readByte() != 0;
    imageUrl = in.readString();
    degree = in.readString();
    focus = in.readString();
    isDegreeEditable = in.readByte() != 0;
  }

  public static Builder newBuilder() {
    return new Builder();
  }
}
