/*
 * Holds one activity-feed entry as a Realm-persisted object and turns it into a FeedUi for
 * display. Values enter in two ways. The Builder's build passes the builder to a private
 * constructor that copies its fields through the realmSet$ methods. After that, a few public
 * setters change badge path, likes, comments, like state and text. Every public getter and setter
 * goes through a realmGet$/realmSet$ pair rather than a field, so a Realm proxy subclass can
 * redirect reads and writes to the database, and transformToUi reads through the same getters.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.ui.feeds.FeedUi;

import app.json.DateHelper;
import io.realm.J0_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements J0_2 alongside RealmObject; field access must stay inside the realmGet$/realmSet$
 * pairs below, which a Realm proxy subclass overrides.
 */
public class Feed extends RealmObject implements J0_2 {

    /**
     * Realm indexes id as the primary key, so each stored Feed needs a distinct value; as a boxed
     * Long it stays null on a Builder-made object whose id was never set.
     */
    @PrimaryKey private Long id;
    /**
     * Kept as the raw timestamp string; it is only turned into relative text by DateHelper.timeAgo
     * in transformToUi.
     */
    private String creationTime;
    private String senderName;
    private Long senderId;
    private String currentRole;
    private String profileImageUrl;
    private String targetName;
    private Long targetId;
    private Long targetType;
    /**
     * A primitive int, so it is 0 when the Builder never sets it; transformToUi hands it to the
     * FeedUi constructor.
     */
    private int feedType;
    private String text;
    private String imageUrl;
    private String stickerUnicode;
    private String stickerTitle;
    /**
     * badgeId and claimCount are boxed and may stay null, unlike badgeCount, commentCount and
     * likeCount, which default to 0.
     */
    private Integer badgeId;
    private String badgeName;
    /**
     * badgePath has no Builder counterpart and is filled only through setBadgePath after
     * construction.
     */
    private String badgePath;
    private int badgeCount;
    private int commentCount;
    private int likeCount;
    private boolean isLiked;
    private boolean isFlaggedInappropriate;
    /**
     * Each RealmList field stays null unless set; transformToUi forwards only feedGroups and
     * mediaItems.
     */
    private RealmList<Like> feedLikes;
    private RealmList<Comment> feedComments;
    private RealmList<FeedGroup> feedGroups;
    private RealmList<MediaItem> mediaItems;
    private Integer claimCount;

    /**
     * No-argument constructor Realm uses to instantiate the class or its proxy; fields keep their
     * Java defaults of null, 0 and false.
     */
    public Feed() {
        // Managed Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies the Builder's fields through realmSet$ rather than direct assignment. badgePath is
     * not among them, so it stays null. The builder's feedLikes field has no setter, so feedLikes
     * arrives as null.
     */
    private Feed(Builder builder) {
        realmSet$id(builder.id);
        realmSet$creationTime(builder.creationTime);
        realmSet$senderName(builder.senderName);
        realmSet$senderId(builder.senderId);
        realmSet$currentRole(builder.currentRole);
        realmSet$profileImageUrl(builder.profileImageUrl);
        realmSet$targetName(builder.targetName);
        realmSet$targetId(builder.targetId);
        realmSet$targetType(builder.targetType);
        realmSet$feedType(builder.feedType);
        realmSet$text(builder.text);
        realmSet$imageUrl(builder.imageUrl);
        realmSet$stickerUnicode(builder.stickerUnicode);
        realmSet$stickerTitle(builder.stickerTitle);
        realmSet$badgeId(builder.badgeId);
        realmSet$badgeName(builder.badgeName);
        realmSet$badgeCount(builder.badgeCount);
        realmSet$commentCount(builder.commentCount);
        realmSet$likeCount(builder.likeCount);
        realmSet$isLiked(builder.isLiked);
        realmSet$isFlaggedInappropriate(builder.isFlaggedInappropriate);
        realmSet$feedComments(builder.feedComments);
        realmSet$feedLikes(builder.feedLikes);
        realmSet$feedGroups(builder.feedGroups);
        realmSet$mediaItems(builder.mediaItems);
        realmSet$claimCount(builder.claimCount);
    }

    /**
     * Getters delegate to realmGet$ so that a managed proxy returns the stored value instead of
     * this object's own field.
     */
    public Long getId() {
        return realmGet$id();
    }

    public String getCreationTime() {
        return realmGet$creationTime();
    }

    public String getSenderName() {
        return realmGet$senderName();
    }

    public Long getSenderId() {
        return realmGet$senderId();
    }

    public String getCurrentRole() {
        return realmGet$currentRole();
    }

    public String getProfileImageUrl() {
        return realmGet$profileImageUrl();
    }

    public String getTargetName() {
        return realmGet$targetName();
    }

    public Long getTargetId() {
        return realmGet$targetId();
    }

    public Long getTargetType() {
        return realmGet$targetType();
    }

    public int getFeedType() {
        return realmGet$feedType();
    }

    public String getText() {
        return realmGet$text();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getStickerUnicode() {
        return realmGet$stickerUnicode();
    }

    public String getStickerTitle() {
        return realmGet$stickerTitle();
    }

    public Integer getBadgeId() {
        return realmGet$badgeId();
    }

    public String getBadgeName() {
        return realmGet$badgeName();
    }

    public String getBadgePath() {
        return realmGet$badgePath();
    }

    public int getBadgeCount() {
        return realmGet$badgeCount();
    }

    public int getCommentCount() {
        return realmGet$commentCount();
    }

    public int getLikeCount() {
        return realmGet$likeCount();
    }

    public boolean isLiked() {
        return realmGet$isLiked();
    }

    public boolean isFlaggedInappropriate() {
        return realmGet$isFlaggedInappropriate();
    }

    public RealmList<Like> getFeedLikes() {
        return realmGet$feedLikes();
    }

    public RealmList<Comment> getFeedComments() {
        return realmGet$feedComments();
    }

    public RealmList<FeedGroup> getFeedGroups() {
        return realmGet$feedGroups();
    }

    public RealmList<MediaItem> getMediaItems() {
        return realmGet$mediaItems();
    }

    public Integer getClaimCount() {
        return realmGet$claimCount();
    }

    /**
     * The public setters cover only badge path, comments, likes, like count, like state and text;
     * any other field can only be changed after construction through its realmSet$ method.
     */
    public void setBadgePath(String badgePath) {
        realmSet$badgePath(badgePath);
    }

    public void setFeedComments(RealmList<Comment> feedComments) {
        realmSet$feedComments(feedComments);
    }

    public void setFeedLikes(RealmList<Like> feedLikes) {
        realmSet$feedLikes(feedLikes);
    }

    /**
     * setLikeCount and setLiked are independent, so a caller toggling a like must update both the
     * count and the flag.
     */
    public void setLikeCount(int likeCount) {
        realmSet$likeCount(likeCount);
    }

    public void setLiked(boolean liked) {
        realmSet$isLiked(liked);
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    /**
     * Raw field accessors. A Realm proxy subclass overrides them to read from and write to the
     * database, so on a managed object this class's fields are not the source of truth.
     */
    public Long realmGet$id() {
        return this.id;
    }

    public String realmGet$creationTime() {
        return this.creationTime;
    }

    public String realmGet$senderName() {
        return this.senderName;
    }

    public Long realmGet$senderId() {
        return this.senderId;
    }

    public String realmGet$currentRole() {
        return this.currentRole;
    }

    public String realmGet$profileImageUrl() {
        return this.profileImageUrl;
    }

    public String realmGet$targetName() {
        return this.targetName;
    }

    public Long realmGet$targetId() {
        return this.targetId;
    }

    public Long realmGet$targetType() {
        return this.targetType;
    }

    public int realmGet$feedType() {
        return this.feedType;
    }

    public String realmGet$text() {
        return this.text;
    }

    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    public String realmGet$stickerUnicode() {
        return this.stickerUnicode;
    }

    public String realmGet$stickerTitle() {
        return this.stickerTitle;
    }

    public Integer realmGet$badgeId() {
        return this.badgeId;
    }

    public String realmGet$badgeName() {
        return this.badgeName;
    }

    public String realmGet$badgePath() {
        return this.badgePath;
    }

    public int realmGet$badgeCount() {
        return this.badgeCount;
    }

    public int realmGet$commentCount() {
        return this.commentCount;
    }

    public int realmGet$likeCount() {
        return this.likeCount;
    }

    public boolean realmGet$isLiked() {
        return this.isLiked;
    }

    public boolean realmGet$isFlaggedInappropriate() {
        return this.isFlaggedInappropriate;
    }

    /**
     * These list accessors use the raw RealmList type; the typed public getters return them as
     * lists of Like, Comment, FeedGroup and MediaItem through an unchecked conversion.
     */
    public RealmList realmGet$feedLikes() {
        return this.feedLikes;
    }

    public RealmList realmGet$feedComments() {
        return this.feedComments;
    }

    public RealmList realmGet$feedGroups() {
        return this.feedGroups;
    }

    public RealmList realmGet$mediaItems() {
        return this.mediaItems;
    }

    public Integer realmGet$claimCount() {
        return this.claimCount;
    }

    public void realmSet$id(Long id) {
        this.id = id;
    }

    public void realmSet$creationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void realmSet$senderName(String senderName) {
        this.senderName = senderName;
    }

    public void realmSet$senderId(Long senderId) {
        this.senderId = senderId;
    }

    public void realmSet$currentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public void realmSet$profileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void realmSet$targetName(String targetName) {
        this.targetName = targetName;
    }

    public void realmSet$targetId(Long targetId) {
        this.targetId = targetId;
    }

    public void realmSet$targetType(Long targetType) {
        this.targetType = targetType;
    }

    public void realmSet$feedType(int feedType) {
        this.feedType = feedType;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$stickerUnicode(String stickerUnicode) {
        this.stickerUnicode = stickerUnicode;
    }

    public void realmSet$stickerTitle(String stickerTitle) {
        this.stickerTitle = stickerTitle;
    }

    public void realmSet$badgeId(Integer badgeId) {
        this.badgeId = badgeId;
    }

    public void realmSet$badgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void realmSet$badgePath(String badgePath) {
        this.badgePath = badgePath;
    }

    public void realmSet$badgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void realmSet$commentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void realmSet$likeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void realmSet$isLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void realmSet$isFlaggedInappropriate(boolean isFlaggedInappropriate) {
        this.isFlaggedInappropriate = isFlaggedInappropriate;
    }

    public void realmSet$feedLikes(RealmList feedLikes) {
        this.feedLikes = feedLikes;
    }

    public void realmSet$feedComments(RealmList feedComments) {
        this.feedComments = feedComments;
    }

    public void realmSet$feedGroups(RealmList feedGroups) {
        this.feedGroups = feedGroups;
    }

    public void realmSet$mediaItems(RealmList mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void realmSet$claimCount(Integer claimCount) {
        this.claimCount = claimCount;
    }

    /**
     * Builds a FeedUi: id, currentUserId and feedType go to its constructor, then display fields
     * are copied one by one. isCurrentUser is taken as given, not derived from senderId. senderId,
     * badgeId, badgeCount, isFlaggedInappropriate, claimCount and the like and comment lists are
     * not carried over. feed must not be null, since getId is called on it first.
     */
    public static FeedUi transformToUi(Feed feed, Long currentUserId, boolean isCurrentUser) {
        FeedUi feedUi = new FeedUi(feed.getId(), currentUserId, feed.getFeedType());
        feedUi.setName(feed.getSenderName());
        feedUi.setUserImageUrl(feed.getProfileImageUrl());
        feedUi.setJobTitle(feed.getCurrentRole());
        feedUi.setTargetId(feed.getTargetId());
        feedUi.setTargetName(feed.getTargetName());
        feedUi.setTargetType(feed.getTargetType());
        // The FeedUi receives the text DateHelper.timeAgo returns for creationTime, not the raw
        // timestamp.
        feedUi.setTime(DateHelper.timeAgo(feed.getCreationTime()));
        feedUi.setCurrentUser(isCurrentUser);
        feedUi.setText(feed.getText());
        feedUi.setImageUrl(feed.getImageUrl());
        feedUi.setBadgePath(feed.getBadgePath());
        feedUi.setBadgeName(feed.getBadgeName());
        feedUi.setStickerTitle(feed.getStickerTitle());
        feedUi.setStickerUnicode(feed.getStickerUnicode());
        // Like state and counters are copied as they stand, so earlier calls to setLiked or
        // setLikeCount show up on the next transform.
        feedUi.setLiked(feed.isLiked());
        feedUi.setLikeCount(feed.getLikeCount());
        feedUi.setCommentCount(feed.getCommentCount());
        // The lists are passed as the getters return them, which may be null for a Builder-made
        // feed whose lists were never set.
        feedUi.setFeedGroups(feed.getFeedGroups());
        feedUi.setMediaItems(feed.getMediaItems());
        return feedUi;
    }

    /**
     * Collects values in plain fields; each setter returns this, so calls chain in any order, and
     * unset fields keep Java defaults when build hands the builder to the private Feed
     * constructor.
     */
    public static final class Builder {
        private Long id;
        private String creationTime;
        private String senderName;
        private Long senderId;
        private String currentRole;
        private String profileImageUrl;
        private String targetName;
        private Long targetId;
        private Long targetType;
        private int feedType;
        private String text;
        private String imageUrl;
        private String stickerUnicode;
        private String stickerTitle;
        private Integer badgeId;
        private String badgeName;
        private int badgeCount;
        private int commentCount;
        private int likeCount;
        private boolean isLiked;
        private boolean isFlaggedInappropriate;
        private RealmList<Like> feedLikes;
        private RealmList<Comment> feedComments;
        private RealmList<FeedGroup> feedGroups;
        private RealmList<MediaItem> mediaItems;
        private Integer claimCount;

        public Builder() {
        }


        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder creationTime(String val) {
            creationTime = val;
            return this;
        }

        public Builder senderName(String val) {
            senderName = val;
            return this;
        }

        public Builder senderId(Long val) {
            senderId = val;
            return this;
        }

        public Builder currentRole(String val) {
            currentRole = val;
            return this;
        }

        public Builder profileImageUrl(String val) {
            profileImageUrl = val;
            return this;
        }

        public Builder targetName(String val) {
            targetName = val;
            return this;
        }

        public Builder targetId(Long val) {
            targetId = val;
            return this;
        }

        public Builder targetType(Long val) {
            targetType = val;
            return this;
        }

        public Builder feedType(int val) {
            feedType = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder stickerUnicode(String val) {
            stickerUnicode = val;
            return this;
        }

        public Builder stickerTitle(String val) {
            stickerTitle = val;
            return this;
        }

        public Builder badgeId(Integer val) {
            badgeId = val;
            return this;
        }

        public Builder badgeName(String val) {
            badgeName = val;
            return this;
        }

        public Builder badgeCount(int val) {
            badgeCount = val;
            return this;
        }

        public Builder commentCount(int val) {
            commentCount = val;
            return this;
        }

        public Builder likeCount(int val) {
            likeCount = val;
            return this;
        }

        public Builder isLiked(boolean val) {
            isLiked = val;
            return this;
        }

        public Builder isFlaggedInappropriate(boolean val) {
            isFlaggedInappropriate = val;
            return this;
        }

        /**
         * Keeps the given RealmList reference, and build passes that same reference on to the new
         * Feed.
         */
        public Builder feedComments(RealmList<Comment> val) {
            feedComments = val;
            return this;
        }

        public Builder feedGroups(RealmList<FeedGroup> val) {
            feedGroups = val;
            return this;
        }

        public Builder mediaItems(RealmList<MediaItem> val) {
            mediaItems = val;
            return this;
        }

        public Builder claimCount(Integer val) {
            claimCount = val;
            return this;
        }

        /**
         * Each call makes a new unmanaged Feed from the builder's current values, so one builder
         * can produce several Feeds.
         */
        public Feed build() {
            return new Feed(this);
        }

    }
}
