package io.realm;

/**
 * Accessors of the stored fields of CurrentMentor (the interface its Realm proxy implements).
 */
public interface u3 {
    String realmGet$imageUrl();

    void realmSet$imageUrl(String imageUrl);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$currentRole();

    void realmSet$currentRole(String currentRole);

    Long realmGet$id();

    void realmSet$id(Long id);

    boolean realmGet$checkinApplicable();

    void realmSet$checkinApplicable(boolean checkinApplicable);
}
