/*
 * Declares get and set accessors for a Long id and a String unicode property.
 */
package io.realm;

public interface r0_2 {

    Long realmGet$id();

    String realmGet$unicode();

    void realmSet$id(Long value);

    void realmSet$unicode(String value);
}
