/*
 * Accessor pairs for six properties: three int, two String and one boolean. Being primitives, the
 * int and boolean properties cannot hold null.
 */
package io.realm;

public interface H0_2 {

    public int realmGet$entityId();
    public void realmSet$entityId(int value);
    public int realmGet$groupId();
    public void realmSet$groupId(int value);
    public int realmGet$entityType();
    public void realmSet$entityType(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$parentName();
    public void realmSet$parentName(String value);
    public boolean realmGet$isMyGroup();
    public void realmSet$isMyGroup(boolean value);

}
