package io.realm;

/**
 * Accessors of the stored fields of Comment (the interface its Realm proxy implements).
 */
public interface x0_2 {
    String realmGet$createdOn();

    Long realmGet$feedId();

    Long realmGet$id();

    String realmGet$imageUrl();

    String realmGet$text();

    Long realmGet$userId();

    String realmGet$userName();

    String realmGet$userRole();

    void realmSet$createdOn(String createdOn);

    void realmSet$feedId(Long feedId);

    void realmSet$id(Long id);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$text(String text);

    void realmSet$userId(Long userId);

    void realmSet$userName(String userName);

    void realmSet$userRole(String userRole);
}
