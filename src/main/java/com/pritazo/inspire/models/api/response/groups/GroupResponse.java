/*
 * Holds one group as read from JSON by Gson, together with two flags, selected and joined, and can
 * be passed between Android components as a Parcelable. Besides the empty constructor Gson can
 * use, an instance can be built from a stored FeedGroup entity, which marks it as joined, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle the seven fields in
 * the same order. compareTo sorts groups by name.
 */
package com.pritazo.inspire.models.api.response.groups;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import com.pritazo.inspire.data.db.entities.FeedGroup;

public class GroupResponse implements Comparable, Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the protected Parcel
     * constructor, and to allocate typed arrays.
     */
    public static final Creator<GroupResponse> CREATOR = new Creator<GroupResponse>() {
        @Override
        public GroupResponse createFromParcel(Parcel parcel) {
            return new GroupResponse(parcel);
        }

        @Override
        public GroupResponse[] newArray(int size) {
            return new GroupResponse[size];
        }
    };
    @SerializedName("groupId")
    private int groupId;
    @SerializedName("name")
    private String name;
    @SerializedName("parentName")
    private String parentName;
    @SerializedName("entityType")
    private int entityType;
    @SerializedName("entityId")
    private int entityId;
    private boolean isSelected;

    private boolean isJoined;

    public GroupResponse() {
    }

    @Override
    public int compareTo(Object object) {
        GroupResponse response = (GroupResponse) object;
        return this.getName().compareTo(response.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getEntityType() {
        return entityType;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here is groupId, name, parentName, entityType, entityId, selected, joined; the
        // Parcel constructor reads back in exactly this order, and a mismatch would put values
        // into the wrong fields.
        parcel.writeInt(groupId);
        parcel.writeString(name);
        parcel.writeString(parentName);
        parcel.writeInt(entityType);
        parcel.writeInt(entityId);
        // Each boolean takes one byte, 1 for true and 0 for false.
        parcel.writeByte(isSelected ? (byte) 1 : (byte) 0);
        parcel.writeByte(isJoined ? (byte) 1 : (byte) 0);
    }

    public GroupResponse(FeedGroup feedGroup) {
        groupId = feedGroup.getGroupId();
        name = feedGroup.getName();
        parentName = feedGroup.getParentName();
        entityId = feedGroup.getEntityId();
        entityType = feedGroup.getEntityType();
        // A group built from a FeedGroup always counts as joined, and isSelected keeps its default
        // of false.
        isJoined = true;
    }

    protected GroupResponse(Parcel parcel) {
        groupId = parcel.readInt();
        name = parcel.readString();
        parentName = parcel.readString();
        entityType = parcel.readInt();
        entityId = parcel.readInt();
        // Any nonzero byte reads as true, which matches the 1 and 0 written by writeToParcel.
        isSelected = parcel.readByte() != 0;
        isJoined = parcel.readByte() != 0;
    }
}
