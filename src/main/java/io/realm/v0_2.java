/*
 * Declares get/set pairs for the nine ClaimedBadge fields that u0_2 implements. Boxed Long and
 * String fields admit null, while the boolean and int fields cannot, matching the columns u0_2's
 * schema marks as required.
 */
package io.realm;

public interface v0_2 {
  public Long realmGet$id();

  public void realmSet$id(Long value);

  public boolean realmGet$isRead();

  public void realmSet$isRead(boolean value);

  public int realmGet$categoryId();

  public void realmSet$categoryId(int value);

  public Long realmGet$feedItemId();

  public void realmSet$feedItemId(Long value);

  public Long realmGet$badgeId();

  public void realmSet$badgeId(Long value);

  public String realmGet$claimDate();

  public void realmSet$claimDate(String value);

  public Long realmGet$userProfileId();

  public void realmSet$userProfileId(Long value);

  public int realmGet$claimCount();

  public void realmSet$claimCount(int value);

  public String realmGet$expiryDate();

  public void realmSet$expiryDate(String value);
}
