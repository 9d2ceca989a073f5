/*
 * Declares the accessor pairs for a record with a boxed, possibly null Long userId and two int
 * counts.
 */
package io.realm;

public interface l1_2 {
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public int realmGet$unreadCount();
    public void realmSet$unreadCount(int value);
    public int realmGet$recognitionCount();
    public void realmSet$recognitionCount(int value);
}
