/*
 * Holds a title and a count for a profile row that is passed GENERAL as its base type. Instances
 * are made only through the nested Builder, whose chained title and count calls are copied into
 * final fields by build. The count stays zero if it is never set. This class is not Parcelable.
 */
package com.pritazo.inspire.models.ui.profile;

import androidx.annotation.NonNull;

public final class ProfileItemQualificationDetails extends AbstractProfileItem {
	
	private final int count;
	
	@NonNull
	private final String title;
	
	public int getCount() {
		return count;
	}
	
	@NonNull
	public String getTitle() {
		return title;
	}
	
	private ProfileItemQualificationDetails(@NonNull final Builder builder) {
		super(MyProfileDetails.Type.GENERAL);
		title = builder.title;
		count = builder.count;
	}
	
	public static final class Builder {
		
		private int count;
		
		@NonNull
		private String title;
		
		@NonNull
		public ProfileItemQualificationDetails build() {
			return new ProfileItemQualificationDetails(this);
		}
		
		@NonNull
		public Builder count(final int count) {
			this.count = count;
			return this;
		}
		
		@NonNull
		public Builder title(@NonNull final String title) {
			this.title = title;
			return this;
		}
		
	}
}
