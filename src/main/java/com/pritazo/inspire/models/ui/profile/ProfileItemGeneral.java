/*
 * Holds the name, address, role, experience and image path of a profile row. Values are gathered
 * through the nested Builder and copied into the item when it is built. The item is passed between
 * Android components as a Parcelable. Only the image path can change after construction, through
 * setImagePath. The placeholder text is worked out from the name on each call rather than stored.
 */
package com.pritazo.inspire.models.ui.profile;

import app.json.StringHelper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileItemGeneral extends AbstractProfileItem implements Parcelable {
	
	/**
	 * Android uses this to rebuild items from a Parcel, and createFromParcel hands off to the
	 * private Parcel constructor.
	 */
	public static final Creator<ProfileItemGeneral> CREATOR = new Creator<ProfileItemGeneral>() {
		@Override
		public ProfileItemGeneral createFromParcel(final Parcel in) {
			return new ProfileItemGeneral(in);
		}
		
		@Override
		public ProfileItemGeneral[] newArray(final int size) {
			return new ProfileItemGeneral[size];
		}
	};
	
	@NonNull
	private final String name;
	
	@Nullable
	private final String address;
	
	@Nullable
	private final String role;
	
	@Nullable
	private final String experience;
	
	/**
	 * This is the only non-final field, so an image path can be attached after building; it is
	 * still parcelled with the others.
	 */
	@Nullable
	private		  String imagePath;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Nullable
	public String getAddress() {
		return address;
	}
	
	@Nullable
	public String getExperience() {
		return experience;
	}
	
	@Nullable
	public String getImagePath() {
		return imagePath;
	}
	
	@NonNull
	public String getName() {
		return name;
	}
	
	@NonNull
	public String getPlaceHolderText() {
		// This is computed from the current name on every call and is not cached.
		return StringHelper.getInitials(name);
	}
	
	@Nullable
	public String getRole() {
		return role;
	}
	
	public void setImagePath(@Nullable final String imagePath) {
		this.imagePath = imagePath;
	}
	
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// The order is name, address, imagePath, role, experience. The Parcel constructor reads in
		// exactly this order, so reordering or adding a field here needs the same change there.
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(imagePath);
		dest.writeString(role);
		dest.writeString(experience);
	}
	
	private ProfileItemGeneral(@NonNull final Builder builder) {
		// Passes view type NAME_PICTURE to the base item, while qualification details pass GENERAL.
		super(MyProfileDetails.Type.NAME_PICTURE);
		this.name = builder.name;
		this.address = builder.address;
		this.imagePath = builder.imagePath;
		this.role = builder.role;
		this.experience = builder.experience;
	}
	
	/**
	 * It reads the five strings back in write order. There is no explicit super call, so the base
	 * class's no-argument constructor runs implicitly instead of the NAME_PICTURE one.
	 */
	private ProfileItemGeneral(final Parcel in) {
		this.name = in.readString();
		this.address = in.readString();
		this.imagePath = in.readString();
		this.role = in.readString();
		this.experience = in.readString();
	}
	
	/**
	 * Setters chain and can be called in any order, and the last value wins. Because build copies
	 * the current values, the same builder can be changed and built again without affecting
	 * earlier items.
	 */
	public static final class Builder {
		
		@NonNull
		private String name;
		
		@Nullable
		private String address;
		
		@Nullable
		private String role;
		
		@Nullable
		private String experience;
		
		@Nullable
		private String imagePath;
		
		@NonNull
		public Builder address(@NonNull final String address) {
			this.address = address;
			return this;
		}
		
		@NonNull
		public ProfileItemGeneral build() {
			return new ProfileItemGeneral(this);
		}
		
		@NonNull
		public Builder experience(@NonNull final String experience) {
			this.experience = experience;
			return this;
		}
		
		@NonNull
		public Builder imagePath(final String imagePath) {
			this.imagePath = imagePath;
			return this;
		}
		
		@NonNull
		public Builder name(final String name) {
			this.name = name;
			return this;
		}
		
		@NonNull
		public Builder role(@NonNull final String role) {
			this.role = role;
			return this;
		}
		
	}
}
