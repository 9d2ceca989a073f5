/*
 * Getter and setter pairs for FsPTOType's int departmentShiftId and its strings code and
 * description, implemented by w1_2.
 */
package io.realm;

public interface x1_2 {
    public int realmGet$departmentShiftId();

    public void realmSet$departmentShiftId(int value);

    public String realmGet$code();

    public void realmSet$code(String value);

    public String realmGet$description();

    public void realmSet$description(String value);
}
