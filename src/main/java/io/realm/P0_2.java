package io.realm;

/**
 * Accessors of the stored fields of MediaItem (the interface its Realm proxy implements).
 */
public interface P0_2 {
    long realmGet$feedItemMediaId();

    String realmGet$feedMediaType();

    String realmGet$url();

    void realmSet$feedItemMediaId(long feedItemMediaId);

    void realmSet$feedMediaType(String feedMediaType);

    void realmSet$url(String url);
}
