/*
 * Describes a volunteer entry: role, organization, optional image URL, optional id and a public
 * flag. It is built through newBuilder and passed between Android components as a Parcelable. All
 * fields are final, so a new instance is needed for any change. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.pritazo.inspire.models.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VolunteerUi implements Parcelable {
	
	public static final Creator<VolunteerUi> CREATOR = new Creator<VolunteerUi>() {
		@Override
		public VolunteerUi createFromParcel(Parcel in) {
			return new VolunteerUi(in);
		}
		
		@Override
		public VolunteerUi[] newArray(int size) {
			return new VolunteerUi[size];
		}
	};
	
	private final boolean makePublic;
	
	@Nullable
	private final String imageUrl;
	private final String role;
	private final String organization;
	@Nullable private final Long id;
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Nullable
	public Long getId() {
		return id;
	}
	
	@Nullable
	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getOrganization() {
		return organization;
	}
	
	public String getRole() {
		return role;
	}
	
	public boolean isMakePublic() {
		return makePublic;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.role);
		dest.writeString(this.organization);
		dest.writeString(this.imageUrl);
		// A marker byte of 0 means there is no id, and 1 means a long follows. writeLong alone
		// cannot carry null, and reading the marker first lets the constructor restore null rather
		// than 0.
		if (id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(id);
		}
		// The flag travels as one byte, 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		dest.writeByte((byte) (this.makePublic ? 1 : 0));
	}
	
	private VolunteerUi(@NonNull final Builder builder) {
		this.role = builder.role;
		this.organization = builder.organization;
		this.imageUrl = builder.imageUrl;
		this.makePublic = builder.makePublic;
		this.id = builder.id;
	}
	
	/**
	 * For an entry without an id, the parcel holds three strings, marker 0, then the flag byte,
	 * with no long in between.
	 */
	protected VolunteerUi(Parcel in) {
		this.role = in.readString();
		this.organization = in.readString();
		this.imageUrl = in.readString();
		if (in.readByte() == 0) {
			this.id = null;
		} else {
			this.id = in.readLong();
		}
		this.makePublic = in.readByte() != 0;
	}
	
	public static final class Builder {
		
		@Nullable
		private       Long    id;
		/**
		 * This defaults to false when makePublic is never called.
		 */
		private       boolean makePublic;
		@Nullable
		private       String  imageUrl;
		@NonNull
		private       String  role;
		@NonNull
		private       String  organization;
		
		@NonNull
		public VolunteerUi build() {
			return new VolunteerUi(this);
		}
		
		@NonNull
		public Builder id(@Nullable Long id) {
			this.id = id;
			return this;
		}
		
		@NonNull
		public Builder imageUrl(@Nullable String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}
		
		@NonNull
		public Builder makePublic(boolean makePublic) {
			this.makePublic = makePublic;
			return this;
		}
		
		@NonNull
		public Builder organization(@NonNull String organization) {
			this.organization = organization;
			return this;
		}
		
		@NonNull
		public Builder role(@NonNull String role) {
			this.role = role;
			return this;
		}
		
	}
}
