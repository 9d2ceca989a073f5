/*
 * Stores one group attached to a feed entry, as a Realm object that can also travel between
 * Android components as a Parcelable. Instances come from a GroupResponse, a FeedGroupResponse,
 * another FeedGroup or a Parcel. Only the GroupResponse path sets entityId and isMyGroup.
 * createRealmList turns API responses into a RealmList for storage, while createList copies stored
 * items into a plain ArrayList.
 */
package com.pritazo.inspire.data.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritazo.inspire.models.api.response.feeds.FeedGroupResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;

import io.realm.H0_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements H0_2 beside Parcelable; field access goes through the realmGet$/realmSet$ pairs so a
 * Realm proxy can take it over.
 */
public class FeedGroup extends RealmObject implements Parcelable, H0_2
{

    private int groupId;
    private String name;
    private String parentName;
    private int entityId;
    private int entityType;
    private boolean isMyGroup;

    public FeedGroup()
    {
        // Managed Realm proxies need their object context injected on construction
        if ( this instanceof RealmObjectProxy )
        {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
    }

    /**
     * Copies each element through the copy constructor, so the result holds plain objects with
     * entityId 0 and isMyGroup false. The input must not be null, or the for-each loop throws
     * NullPointerException.
     */
    public static List<FeedGroup> createList( RealmList<FeedGroup> feedGroupsResponse )
    {
        List<FeedGroup> feedGroups = new ArrayList<>();
        for ( FeedGroup feedGroup : feedGroupsResponse )
        {
            feedGroups.add( new FeedGroup( feedGroup ) );
        }
        return feedGroups;
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must null-check; two
     * responses in give a two-element RealmList.
     */
    public static RealmList<FeedGroup> createRealmList( List<FeedGroupResponse> feedGroupsResponse )
    {
        if ( feedGroupsResponse != null && !feedGroupsResponse.isEmpty() )
        {
            RealmList<FeedGroup> feedGroups = new RealmList<>();
            for ( FeedGroupResponse feedGroupResponse : feedGroupsResponse )
            {
                feedGroups.add( new FeedGroup( feedGroupResponse ) );
            }
            return feedGroups;
        }
        return null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes groupId, name, parentName and entityType in that order. entityId and isMyGroup are
     * not written, so a copy rebuilt from the parcel has 0 and false for them.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( this.realmGet$groupId() );
        dest.writeString( this.realmGet$name() );
        dest.writeString( this.realmGet$parentName() );
        dest.writeInt( this.realmGet$entityType() );
    }

    public int getEntityId()
    {
        return this.realmGet$entityId();
    }

    public int getEntityType()
    {
        return this.realmGet$entityType();
    }

    public int getGroupId()
    {
        return this.realmGet$groupId();
    }

    public String getName()
    {
        return this.realmGet$name();
    }

    public String getParentName()
    {
        return this.realmGet$parentName();
    }

    public boolean isMyGroup()
    {
        return this.realmGet$isMyGroup();
    }

    public int realmGet$entityId()
    {
        return this.entityId;
    }

    public int realmGet$entityType()
    {
        return this.entityType;
    }

    public int realmGet$groupId()
    {
        return this.groupId;
    }

    public boolean realmGet$isMyGroup()
    {
        return this.isMyGroup;
    }

    public String realmGet$name()
    {
        return this.name;
    }

    public String realmGet$parentName()
    {
        return this.parentName;
    }

    public void realmSet$entityId( int entityId )
    {
        this.entityId = entityId;
    }

    public void realmSet$entityType( int entityType )
    {
        this.entityType = entityType;
    }

    public void realmSet$groupId( int groupId )
    {
        this.groupId = groupId;
    }

    public void realmSet$isMyGroup( boolean isMyGroup )
    {
        this.isMyGroup = isMyGroup;
    }

    public void realmSet$name( String name )
    {
        this.name = name;
    }

    public void realmSet$parentName( String parentName )
    {
        this.parentName = parentName;
    }

    public void setIsMyGroup( boolean myGroup )
    {
        realmSet$isMyGroup( myGroup );
    }

    /**
     * Only constructor that sets entityId and isMyGroup. isMyGroup always starts false here and
     * can be changed later with setIsMyGroup.
     */
    public FeedGroup( GroupResponse groupResponse )
    {
        if ( this instanceof RealmObjectProxy )
        {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
        realmSet$groupId( groupResponse.getGroupId() );
        realmSet$name( groupResponse.getName() );
        realmSet$parentName( groupResponse.getParentName() );
        realmSet$entityId( groupResponse.getEntityId() );
        realmSet$entityType( groupResponse.getEntityType() );
        realmSet$isMyGroup( false );
    }

    /**
     * Maps the response's id to groupId and its groupName to name; entityId and isMyGroup keep
     * their defaults.
     */
    public FeedGroup( FeedGroupResponse feedGroupResponse )
    {
        if ( this instanceof RealmObjectProxy )
        {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
        realmSet$groupId( feedGroupResponse.getId() );
        realmSet$name( feedGroupResponse.getGroupName() );
        realmSet$parentName( feedGroupResponse.getParentName() );
        realmSet$entityType( feedGroupResponse.getEntityType() );
    }

    public FeedGroup( FeedGroup feedGroup )
    {
        if ( this instanceof RealmObjectProxy )
        {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
        realmSet$groupId( feedGroup.getGroupId() );
        realmSet$name( feedGroup.getName() );
        realmSet$parentName( feedGroup.getParentName() );
        realmSet$entityType( feedGroup.getEntityType() );
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other would shift
     * values into the wrong fields.
     */
    protected FeedGroup( Parcel in )
    {
        if ( this instanceof RealmObjectProxy )
        {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
        realmSet$groupId( in.readInt() );
        realmSet$name( in.readString() );
        realmSet$parentName( in.readString() );
        realmSet$entityType( in.readInt() );
    }

    /**
     * Android looks up this static CREATOR to rebuild FeedGroup objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FeedGroup> CREATOR = new Parcelable.Creator<FeedGroup>()
    {
        @Override
        public FeedGroup createFromParcel( Parcel source )
        {
            return new FeedGroup( source );
        }

        @Override
        public FeedGroup[] newArray( int size )
        {
            return new FeedGroup[size];
        }
    };
}
