/*
 * Declares the getter and setter pairs for id and yourCauseResponse that ProfileSectionsRealmProxy
 * implements against the stored row.
 */
package io.realm;

public interface ProfileSectionsRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public com.pritazo.inspire.models.api.response.user.YourCauseResponse realmGet$yourCauseResponse();
    public void realmSet$yourCauseResponse(com.pritazo.inspire.models.api.response.user.YourCauseResponse value);
}
