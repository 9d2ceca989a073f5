/*
 * Declares a getter and setter for each of the seven RecentSearch fields, which W0_2 implements
 * over a row; boxed types let every field read back as null.
 */
package io.realm;

public interface X0_2 {
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public Long realmGet$type();
    public void realmSet$type(Long value);
    public Integer realmGet$viewType();
    public void realmSet$viewType(Integer value);
    public Long realmGet$searchTime();
    public void realmSet$searchTime(Long value);
}
