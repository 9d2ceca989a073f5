/*
 * Declares the nine accessor pairs that o1_2 implements: id as a primitive int and eight string
 * fields, each with a realmGet$ reader and a realmSet$ writer of the same type.
 */
package io.realm;

public interface p1_2 {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public String realmGet$productiveType();
    public void realmSet$productiveType(String value);
    public String realmGet$expires();
    public void realmSet$expires(String value);
    public String realmGet$effective();
    public void realmSet$effective(String value);
}
