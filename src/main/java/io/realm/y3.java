package io.realm;

/**
 * Accessors of the stored fields of MentorCheckInQuestion (the interface its Realm proxy implements).
 */
public interface y3 {
    Long realmGet$id();

    void realmSet$id(Long id);

    String realmGet$title();

    void realmSet$title(String title);
}
