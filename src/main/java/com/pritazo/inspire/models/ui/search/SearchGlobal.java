/*
 * Represents one search result row, or a header row when built from a title alone. It is carried
 * between Android components as a Parcelable. A leading byte records whether the row is global.
 * The private Parcel constructor reads that byte first and uses it to choose the SearchType passed
 * to the base class. readFromParcel refills an existing instance from the same layout but skips
 * that byte, so its row type stays as constructed. Besides readFromParcel, only setLastItem
 * changes state after construction.
 */
package com.pritazo.inspire.models.ui.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SearchGlobal extends AbstractSearchItem implements Parcelable {
	
	public static final Creator<SearchGlobal> CREATOR = new Creator<SearchGlobal>() {
		@Override
		public SearchGlobal createFromParcel(final Parcel parcel) {
			return new SearchGlobal(parcel);
		}
		
		@Override
		public SearchGlobal[] newArray(final int size) {
			return new SearchGlobal[size];
		}
	};
	
	@Nullable
	private Long   	  id;
	@Nullable
	private Long   	  typeId;
	@Nullable
	private Long   	  targetId;
	@Nullable
	private String 	  title;
	@Nullable
	private String 	  subTitle;
	private String    imageUrl;
	private boolean   isLastItem;
	private boolean   isGlobal;
	
	public SearchGlobal(@Nullable final Long id, @Nullable final Long typeId,
						@Nullable final Long targetId, @Nullable final  String title,
						@Nullable final String subTitle, @Nullable final String imageUrl,
						final boolean isLastItem) {
		super(SearchType.TYPE_GLOBAL);
		// This marks the row as a result, so writeToParcel writes 1 as the first byte and a
		// parcelled copy comes back as TYPE_GLOBAL.
		this.isGlobal = true;
		this.id = id;
		this.typeId = typeId;
		this.targetId = targetId;
		this.title = title;
		this.subTitle = subTitle;
		this.imageUrl = imageUrl;
		this.isLastItem = isLastItem;
	}
	
	/**
	 * isGlobal stays false and every other field stays null or false. A parcelled copy therefore
	 * comes back as TYPE_HEADER with just its title.
	 */
	public SearchGlobal(@NonNull String title) {
		super(SearchType.TYPE_HEADER);
		this.title = title;
	}
	
	@Nullable
	public Long getId() {
		return id;
	}
	
	@Nullable
	public String getImageUrl() {
		return imageUrl;
	}
	
	@Nullable
	public String getSubTitle() {
		return subTitle;
	}
	
	@Nullable
	public Long getTargetId() {
		return targetId;
	}
	
	@Nullable
	public String getTitle() {
		return title;
	}
	
	@Nullable
	public Long getTypeId() {
		return typeId;
	}
	
	public boolean isLastItem() {
		return isLastItem;
	}
	
	/**
	 * Reads in the order writeToParcel writes: skips the leading row-type byte, then three Longs,
	 * three strings, then the last-item byte.
	 */
	public void readFromParcel(final Parcel in) {
		in.readByte();
		id = (Long)in.readValue(Long.class.getClassLoader());
		typeId = (Long)in.readValue(Long.class.getClassLoader());
		targetId = (Long)in.readValue(Long.class.getClassLoader());
		title = in.readString();
		subTitle = in.readString();
		imageUrl = in.readString();
		isLastItem = in.readByte() != 0;
	}
	
	public void setLastItem(final boolean lastItem) {
		isLastItem = lastItem;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeByte(isGlobal ? (byte)1 : (byte)0);
		// writeValue tags each Long with its type, so null ids are written and later read back as
		// null through readValue.
		dest.writeValue(id);
		dest.writeValue(typeId);
		dest.writeValue(targetId);
		dest.writeString(title);
		dest.writeString(subTitle);
		dest.writeString(imageUrl);
		dest.writeByte(isLastItem ? (byte)1 : (byte)0);
	}
	
	private SearchGlobal(final Parcel in) {
		// The global byte must be known before the base constructor runs. Passing in.readByte() as
		// an argument to the second constructor gets it read before this(...) executes.
		this(in, in.readByte() != 0);
	}
	
	private SearchGlobal(final Parcel in, final boolean global) {
		super(global ? SearchType.TYPE_GLOBAL : SearchType.TYPE_HEADER);
		isGlobal = global;
		id = (Long)in.readValue(Long.class.getClassLoader());
		typeId = (Long)in.readValue(Long.class.getClassLoader());
		targetId = (Long)in.readValue(Long.class.getClassLoader());
		title = in.readString();
		subTitle = in.readString();
		imageUrl = in.readString();
		isLastItem = in.readByte() != 0;
	}
	
}
