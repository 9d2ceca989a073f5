/*
 * Declares the four getter and setter pairs that E1_2 implements against its row: userId, staffId,
 * departmentId and username.
 */
package io.realm;

public interface F1_2 {
    Integer realmGet$userId();

    void realmSet$userId(Integer userId);

    Integer realmGet$staffId();

    void realmSet$staffId(Integer staffId);

    Integer realmGet$departmentId();

    void realmSet$departmentId(Integer departmentId);

    String realmGet$username();

    void realmSet$username(String username);
}
