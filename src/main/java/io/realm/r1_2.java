/*
 * Accessor contract for the four shift code properties; q1_2 implements it, reading and writing
 * each one through its bound Realm row.
 */
package io.realm;

public interface r1_2 {

    int realmGet$shiftId();

    void realmSet$shiftId(int value);

    String realmGet$shiftCode();

    void realmSet$shiftCode(String value);

    String realmGet$shiftDescription();

    void realmSet$shiftDescription(String value);

    int realmGet$productiveTypeId();

    void realmSet$productiveTypeId(int value);
}
