package io.realm;

/**
 * Accessors of the stored fields of Like (the interface its Realm proxy implements).
 */
public interface N0_2 {
    String realmGet$createdOn();

    Long realmGet$feedId();

    Long realmGet$id();

    String realmGet$imageUrl();

    Long realmGet$userId();

    String realmGet$userName();

    void realmSet$createdOn(String createdOn);

    void realmSet$feedId(Long feedId);

    void realmSet$id(Long id);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$userId(Long userId);

    void realmSet$userName(String userName);
}
