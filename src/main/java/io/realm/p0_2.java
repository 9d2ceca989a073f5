/*
 * Declares paired realmGet$/realmSet$ accessors for fifteen fields: id and categoryId are boxed
 * Long and so can carry null, sequence is a primitive int, and the other twelve are strings. An
 * implementing class must supply both halves of every pair with matching types, so each field is
 * read and written through this interface alone.
 */
package io.realm;

public interface p0_2 {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$badgeImageUrl();
    public void realmSet$badgeImageUrl(String value);
    public String realmGet$reclaimableBadgeImageUrl();
    public void realmSet$reclaimableBadgeImageUrl(String value);
    /**
     * sequence is the only primitive here, so, unlike id and categoryId, its getter cannot return
     * null.
     */
    public int realmGet$sequence();
    public void realmSet$sequence(int value);
    public String realmGet$shortNameP1();
    public void realmSet$shortNameP1(String value);
    public String realmGet$shortNameP2();
    public void realmSet$shortNameP2(String value);
    public String realmGet$shortNameP3();
    public void realmSet$shortNameP3(String value);
    public Long realmGet$categoryId();
    public void realmSet$categoryId(Long value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$categoryColor();
    public void realmSet$categoryColor(String value);
    public String realmGet$badgeType();
    public void realmSet$badgeType(String value);
    public String realmGet$expirationPeriod();
    public void realmSet$expirationPeriod(String value);
    public String realmGet$claimType();
    public void realmSet$claimType(String value);
}
