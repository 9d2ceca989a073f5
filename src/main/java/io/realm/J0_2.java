/*
 * Declares one realmGet$ getter and one realmSet$ setter for each persisted field. All the getters
 * come first, then the setters in the same field order. Each pair's name suffix and Java type
 * mirror one field, and the proxy reads and writes that field through these methods.
 */
package io.realm;

/**
 * Accessors of the stored fields of Feed (the interface its Realm proxy implements).
 */
public interface J0_2 {
    /**
     * Boxed Long, as are senderId, targetId and targetType, so these can hold null. feedType and
     * the counts below are primitives and cannot.
     */
    Long realmGet$id();

    String realmGet$creationTime();

    String realmGet$senderName();

    Long realmGet$senderId();

    String realmGet$currentRole();

    String realmGet$profileImageUrl();

    String realmGet$targetName();

    Long realmGet$targetId();

    Long realmGet$targetType();

    /**
     * Primitive int, so the feed type always reads as a number and never as null.
     */
    int realmGet$feedType();

    String realmGet$text();

    String realmGet$imageUrl();

    String realmGet$stickerUnicode();

    String realmGet$stickerTitle();

    /**
     * Integer rather than int, so badgeId may be null, while badgeCount below is a primitive that
     * always holds a number.
     */
    Integer realmGet$badgeId();

    String realmGet$badgeName();

    String realmGet$badgePath();

    int realmGet$badgeCount();

    int realmGet$commentCount();

    int realmGet$likeCount();

    boolean realmGet$isLiked();

    boolean realmGet$isFlaggedInappropriate();

    /**
     * These four list accessors use a raw RealmList with no element type, so readers cast each
     * element themselves.
     */
    RealmList realmGet$feedLikes();

    RealmList realmGet$feedComments();

    RealmList realmGet$feedGroups();

    RealmList realmGet$mediaItems();

    /**
     * Boxed Integer, so claimCount may be null, unlike the primitive commentCount and likeCount.
     */
    Integer realmGet$claimCount();

    void realmSet$id(Long id);

    void realmSet$creationTime(String creationTime);

    void realmSet$senderName(String senderName);

    void realmSet$senderId(Long senderId);

    void realmSet$currentRole(String currentRole);

    void realmSet$profileImageUrl(String profileImageUrl);

    void realmSet$targetName(String targetName);

    void realmSet$targetId(Long targetId);

    void realmSet$targetType(Long targetType);

    void realmSet$feedType(int feedType);

    void realmSet$text(String text);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$stickerUnicode(String stickerUnicode);

    void realmSet$stickerTitle(String stickerTitle);

    void realmSet$badgeId(Integer badgeId);

    void realmSet$badgeName(String badgeName);

    void realmSet$badgePath(String badgePath);

    void realmSet$badgeCount(int badgeCount);

    void realmSet$commentCount(int commentCount);

    void realmSet$likeCount(int likeCount);

    void realmSet$isLiked(boolean isLiked);

    void realmSet$isFlaggedInappropriate(boolean isFlaggedInappropriate);

    void realmSet$feedLikes(RealmList feedLikes);

    void realmSet$feedComments(RealmList feedComments);

    void realmSet$feedGroups(RealmList feedGroups);

    void realmSet$mediaItems(RealmList mediaItems);

    void realmSet$claimCount(Integer claimCount);
}
