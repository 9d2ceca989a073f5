/*
 * Describes one mention: the id, name, description and type of the item mentioned, its start and
 * end indices, and an image link. It can be decoded from JSON and also packed into an Android
 * Parcel. writeToParcel and readFromParcel must handle the same fields in the same order, because
 * a Parcel is read back by position.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public final class MentionResponse implements Parcelable
{
    @SerializedName("id")
    private Long    id;

    @SerializedName("name")
    private String  name;

    @SerializedName("description")
    private String  description;

    @SerializedName("type")
    private Integer type;

    /**
     * These fields have no SerializedName, so Gson uses the field names startIndex, endIndex and
     * imageUrl as keys.
     */
    private Integer startIndex;
    private Integer endIndex;

    private String  imageUrl;

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents()
    {
        return 0;
    }

    public String getDescription()
    {
        return description;
    }

    public Integer getEndIndex()
    {
        return endIndex;
    }

    public Long getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getName()
    {
        return name;
    }

    public Integer getStartIndex()
    {
        return startIndex;
    }

    public Integer getType()
    {
        return type;
    }

    public void readFromParcel(Parcel parcel)
    {
        // readValue with a class loader restores the boxed Long and Integer fields and keeps null
        // as null, which readInt or readLong cannot express.
        id = ((Long) parcel.readValue(Long.class.getClassLoader()));
        name = parcel.readString();
        description = parcel.readString();
        type = ((Integer) parcel.readValue(Integer.class.getClassLoader()));
        startIndex = ((Integer) parcel.readValue(Integer.class.getClassLoader()));
        endIndex = ((Integer) parcel.readValue(Integer.class.getClassLoader()));
        imageUrl = parcel.readString();
    }

    public void setDescription(String argDescription)
    {
        description = argDescription;
    }

    public void setEndIndex(Integer argEndIndex)
    {
        endIndex = argEndIndex;
    }

    public void setId(Long argId)
    {
        id = argId;
    }

    public void setImageUrl(String argImageUrl)
    {
        imageUrl = argImageUrl;
    }

    public void setName(String argName)
    {
        name = argName;
    }

    public void setStartIndex(Integer argStartIndex)
    {
        startIndex = argStartIndex;
    }

    public void setType(Integer argType)
    {
        type = argType;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here (id, name, description, type, startIndex, endIndex, imageUrl) is the
        // exact order readFromParcel expects. Adding or moving a field in one method without the
        // other shifts every later value.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(type);
        dest.writeValue(startIndex);
        dest.writeValue(endIndex);
        dest.writeString(imageUrl);
    }

    public MentionResponse()
    {

    }

    private MentionResponse(Parcel parcel)
    {
        super();
        readFromParcel(parcel);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel. Parcelable requires it to be a
     * public static final field named CREATOR.
     */
    public static final Parcelable.Creator<MentionResponse> CREATOR = new Parcelable.Creator<MentionResponse>()
    {
        @Override
        public MentionResponse createFromParcel(final Parcel source)
        {
            return new MentionResponse(source);
        }

        @Override
        public MentionResponse[] newArray(final int size)
        {
            return new MentionResponse[size];
        }
    };
}
