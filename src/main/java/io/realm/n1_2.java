/*
 * Declares a getter and setter pair for each of the six Volunteer fields. m1_2 implements them
 * against a row, and its static copy helpers read and write objects only through these methods.
 */
package io.realm;

public interface n1_2 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$organization();
    public void realmSet$organization(String value);
    public String realmGet$role();
    public void realmSet$role(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public boolean realmGet$makePublic();
    public void realmSet$makePublic(boolean value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
}
