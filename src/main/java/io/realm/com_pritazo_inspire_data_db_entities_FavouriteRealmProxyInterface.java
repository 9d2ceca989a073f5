package io.realm;

/**
 * Accessors of the stored fields of Favourite (the interface its Realm proxy implements).
 */
public interface com_pritazo_inspire_data_db_entities_FavouriteRealmProxyInterface {
    Long realmGet$id();

    String realmGet$subTitle();

    String realmGet$title();

    Integer realmGet$type();

    Long realmGet$typeId();

    void realmSet$id(Long id);

    void realmSet$subTitle(String subTitle);

    void realmSet$title(String title);

    void realmSet$type(Integer type);

    void realmSet$typeId(Long typeId);
}
