/*
 * Stores one media attachment of a feed item as a Realm object with a URL, a media type string and
 * a media id, and no primary key. createRealmList converts API MediaResponse objects into a
 * RealmList by passing each to the copying constructor, and every getter and setter goes through
 * the realmGet$ and realmSet$ overrides from P0_2.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.feeds.MediaResponse;

import io.realm.P0_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class MediaItem extends RealmObject implements P0_2
{
    private String url;
    private String feedMediaType;
    private long feedItemMediaId;

    /**
     * Returns null, not an empty list, when the input is null or empty; otherwise one unmanaged
     * MediaItem per response in input order, so three responses give a three-element list.
     */
    public static RealmList<MediaItem> createRealmList(List<MediaResponse> mediaItemResponses) {
        if (mediaItemResponses == null || mediaItemResponses.size() == 0) return null;
        final RealmList<MediaItem> realmList = new RealmList<>();
        for (MediaResponse mediaResponse : mediaItemResponses) {
            realmList.add(new MediaItem(mediaResponse));
        }
        return realmList;
    }

    public long getFeedItemMediaId() {
        return realmGet$feedItemMediaId();
    }

    public String getFeedMediaType() {
        return realmGet$feedMediaType();
    }

    public String getUrl() {
        return realmGet$url();
    }

    @Override
    public long realmGet$feedItemMediaId() {
        return feedItemMediaId;
    }

    @Override
    public String realmGet$feedMediaType() {
        return feedMediaType;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$feedItemMediaId(long feedItemMediaId) {
        this.feedItemMediaId = feedItemMediaId;
    }

    @Override
    public void realmSet$feedMediaType(String feedMediaType) {
        this.feedMediaType = feedMediaType;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    public MediaItem()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public void setFeedItemMediaId(long feedItemMediaId) {
        realmSet$feedItemMediaId(feedItemMediaId);
    }

    public void setFeedMediaType(String feedMediaType) {
        realmSet$feedMediaType(feedMediaType);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Attaches the proxy context first, as the no-argument constructor does, then copies id, type
     * and URL from the response, which must not be null.
     */
    public MediaItem(MediaResponse mediaResponse)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$feedItemMediaId(mediaResponse.getFeedItemMediaId());
        realmSet$feedMediaType(mediaResponse.getFeedItemMediaType());
        realmSet$url(mediaResponse.getUrl());
    }
}
