/*
 * Declares five getter and setter pairs, each using a boxed number or a String so null can be
 * passed: id, typeId, type, title and subTitle.
 */
package io.realm;

public interface F0_2 {
    Long realmGet$id();

    void realmSet$id(Long id);

    Long realmGet$typeId();

    void realmSet$typeId(Long typeId);

    Integer realmGet$type();

    void realmSet$type(Integer type);

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$subTitle();

    void realmSet$subTitle(String subTitle);
}
