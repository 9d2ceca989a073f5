/*
 * Mutable model of one feed post. The id, user id and view type are fixed by the constructor;
 * every other field starts at its Java default and is filled in afterwards through setters. Some
 * fields are display data such as names, texts and image URLs. Others are UI state that can change
 * while the item is shown: like and comment counts, the liked flag, the displayed picture index,
 * list position, navigation flags and load flags. CommentHeader forwards its like and
 * comment-count updates to this same instance, so both views see the same values.
 */
package com.pritazo.inspire.models.ui.feeds;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.MediaItem;

import io.realm.RealmList;

public class FeedUi extends AbstractFeedItem {

	private String badgeName;
	private String badgePath;
	/**
	 * Stored exactly as given, with no bounds check, so any int, including a negative one, is
	 * kept.
	 */
	private int commentCount;
	private boolean currentUser;
	/**
	 * Not checked against the size of mediaItems; any int is stored.
	 */
	private int displayedPicIndex;
	/**
	 * Both Realm lists are held by reference, and their getters return the same list, so changes a
	 * caller makes to it show up here.
	 */
	private RealmList<FeedGroup> feedGroups;
	private String imageUrl;
	private boolean isFlag;
	private boolean isLiked;
	private boolean isNavigatedFromComments;
	private boolean isNavigatedFromPhotoDetails;
	private String jobTitle;
	private int likeCount;
	private RealmList<MediaItem> mediaItems;
	private String name;
	private int position;
	private String sticker;
	private String stickerTitle;
	private String stickerUnicode;
	private Long targetId;
	private String targetImageUrl;
	private String targetName;
	private String targetRole;
	private Long targetType;
	private String text;
	private String time;
	private String userImageUrl;
	private boolean isLoaded;
	private boolean isImageLoaded;

	public FeedUi(Long id, Long userId, int type) {
		super(id, userId, type);
		// These assignments repeat Java's default of false, so a new item starts unloaded until
		// setLoaded or setImageLoaded is called.
		isLoaded = false;
		isImageLoaded = false;
	}

	public String getBadgeName() {
		return badgeName;
	}

	public String getBadgePath() {
		return badgePath;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getDisplayedPicIndex() {
		return displayedPicIndex;
	}

	/**
	 * Returns the stored list itself, or null if setFeedGroups was never called.
	 */
	public RealmList<FeedGroup> getFeedGroups() {
		return feedGroups;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public int getLikeCount() {
		return likeCount;
	}

	/**
	 * Like getFeedGroups: returns the stored list itself, or null when it was never set.
	 */
	public RealmList<MediaItem> getMediaItems() {
		return mediaItems;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public String getSticker() {
		return sticker;
	}

	public String getStickerTitle() {
		return stickerTitle;
	}

	public String getStickerUnicode() {
		return stickerUnicode;
	}

	public Long getTargetId() {
		return targetId;
	}

	public String getTargetImageUrl() {
		return targetImageUrl;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getTargetRole() {
		return targetRole;
	}

	public Long getTargetType() {
		return targetType;
	}

	public String getText() {
		return text;
	}

	public String getTime() {
		return time;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	/**
	 * False until setCurrentUser(true); CommentHeader reads it through its own isCurrentUser.
	 */
	public boolean isCurrentUser() {
		return currentUser;
	}

	public boolean isFlag() {
		return isFlag;
	}

	public boolean isImageLoaded() {
		return isImageLoaded;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public boolean isNavigatedFromComments() {
		return isNavigatedFromComments;
	}

	public boolean isNavigatedFromPhotoDetails() {
		return isNavigatedFromPhotoDetails;
	}

	public void setBadgeName(String badgeName) {
		this.badgeName = badgeName;
	}

	public void setBadgePath(String badgePath) {
		this.badgePath = badgePath;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCurrentUser(boolean currentUser) {
		this.currentUser = currentUser;
	}

	public void setDisplayedPicIndex(int displayedPicIndex) {
		this.displayedPicIndex = displayedPicIndex;
	}

	public void setFeedGroups(RealmList<FeedGroup> feedGroups) {
		this.feedGroups = feedGroups;
	}

	public void setFlag(boolean flag) {
		isFlag = flag;
	}

	public void setImageLoaded(boolean imageLoaded) {
		isImageLoaded = imageLoaded;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * Stores the value as given, with no check against isLiked; keeping the count and the flag
	 * consistent is left to the caller.
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLiked(boolean liked) {
		isLiked = liked;
	}

	public void setLoaded(boolean loaded) {
		isLoaded = loaded;
	}

	public void setMediaItems(RealmList<MediaItem> mediaItems) {
		this.mediaItems = mediaItems;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Also written through CommentHeader.setNavigatedFromComments.
	 */
	public void setNavigatedFromComments(boolean navigatedFromComments) {
		isNavigatedFromComments = navigatedFromComments;
	}

	public void setNavigatedFromPhotoDetails(boolean navigatedFromPhotoDetails) {
		isNavigatedFromPhotoDetails = navigatedFromPhotoDetails;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSticker(String sticker) {
		this.sticker = sticker;
	}

	public void setStickerTitle(String stickerTitle) {
		this.stickerTitle = stickerTitle;
	}

	public void setStickerUnicode(String stickerUnicode) {
		this.stickerUnicode = stickerUnicode;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public void setTargetImageUrl(String targetImageUrl) {
		this.targetImageUrl = targetImageUrl;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public void setTargetRole(String targetRole) {
		this.targetRole = targetRole;
	}

	public void setTargetType(Long targetType) {
		this.targetType = targetType;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}
}
