/*
 * Describes one person on a shift: names, skill level, profile image URL, numeric id, an emp34
 * string and an isInspireUser flag. Instances come from three paths: Gson fills the fields from
 * the JSON keys given by SerializedName, the Builder sets them in code, and CREATOR rebuilds them
 * from a Parcel written by writeToParcel. The Parcel read and write must visit the fields in
 * exactly the same order and format, because Parcel data carries no field names.
 */
package com.pritazo.inspire.models.ui.drametec;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class ShiftMember implements Parcelable {


    /**
     * Required by Parcelable to recreate members from a Parcel; newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<ShiftMember> CREATOR = new Parcelable.Creator<ShiftMember>() {
        @Override
        public ShiftMember createFromParcel(Parcel source) {
            return new ShiftMember(source);
        }

        @Override
        public ShiftMember[] newArray(int size) {
            return new ShiftMember[size];
        }
    };
    /**
     * Each SerializedName key matches its field name, so a Java field can be renamed without
     * changing the JSON mapping as long as the annotation string stays the same.
     */
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("skillLevel")
    private String skillLevel;
    @SerializedName("profileImageUrl")
    private String profileImageUrl;
    @SerializedName("id")
    private Integer id;
    @SerializedName("emp34")
    private String emp34;
    /**
     * Boxed, so it can be null after JSON or builder input, but a Parcel round trip turns null
     * into false.
     */
    @SerializedName("isInspireUser")
    private Boolean isInspireUser;

    private ShiftMember(Builder builder) {
        this.firstName = ShiftMember.Builder.getFirstName(builder);
        this.lastName = ShiftMember.Builder.getLastName(builder);
        this.skillLevel = ShiftMember.Builder.getSkillLevel(builder);
        this.profileImageUrl = ShiftMember.Builder.getProfileImageUrl(builder);
        this.id = ShiftMember.Builder.getId(builder);
        this.emp34 = ShiftMember.Builder.getEmp34(builder);
        this.isInspireUser = ShiftMember.Builder.getInspireUser(builder);
    }

    /**
     * Reads in the order writeToParcel writes: four strings, the optional id, emp34, then the flag
     * byte; adding or reordering a read without the matching write shifts every later value.
     */
    private ShiftMember(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        skillLevel = in.readString();
        profileImageUrl = in.readString();
        // the id is preceded by a presence flag, see writeToParcel
        id = in.readByte() == 0 ? null : in.readInt();
        emp34 = in.readString();
        // Any nonzero byte reads as true, so after unparceling the flag is never null.
        isInspireUser = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getEmp34() {
        return this.emp34;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * The profileImageUrl field is exposed under the shorter names getImageUrl and setImageUrl.
     */
    public String getImageUrl() {
        return this.profileImageUrl;
    }

    public Boolean getInspireUser() {
        return this.isInspireUser;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getSkillLevel() {
        return this.skillLevel;
    }

    public void setEmp34(String emp34) {
        this.emp34 = emp34;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setInspireUser(Boolean isInspireUser) {
        this.isInspireUser = isInspireUser;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.skillLevel);
        dest.writeString(this.profileImageUrl);
        // A presence byte precedes the id so null can be told apart from any int value: null
        // writes 0 alone, while 42 writes 1 then 42.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id.intValue());
        }
        dest.writeString(this.emp34);
        // Both null and false are written as 0.
        dest.writeByte((byte) (this.isInspireUser != null && this.isInspireUser.booleanValue() ? 1 : 0));
    }

    /**
     * Chained builder whose fields all start null; build() copies the current values into a new
     * ShiftMember, so one builder can produce several members.
     */
    public static final class Builder {
        private String emp34;
        private String firstName;
        private Integer id;
        private Boolean isInspireUser;
        private String lastName;
        private String profileImageUrl;
        private String skillLevel;

        public Builder() {
        }

        static String getEmp34(Builder builder) {
            return builder.emp34;
        }

        static String getFirstName(Builder builder) {
            return builder.firstName;
        }

        static Integer getId(Builder builder) {
            return builder.id;
        }

        static Boolean getInspireUser(Builder builder) {
            return builder.isInspireUser;
        }

        static String getLastName(Builder builder) {
            return builder.lastName;
        }

        static String getProfileImageUrl(Builder builder) {
            return builder.profileImageUrl;
        }

        static String getSkillLevel(Builder builder) {
            return builder.skillLevel;
        }

        public ShiftMember build() {
            return new ShiftMember(this);
        }

        public Builder emp34(String emp34) {
            this.emp34 = emp34;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder isInspireUser(Boolean isInspireUser) {
            this.isInspireUser = isInspireUser;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder profileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
            return this;
        }

        public Builder skillLevel(String skillLevel) {
            this.skillLevel = skillLevel;
            return this;
        }
    }
}
