/*
 * Realm record for one row of a leaderboard: a user's name, photo, role, rank, appreciation counts
 * and total points. transformDbToUi turns a record into a LeaderBoardListUi for display and flags
 * whether the row belongs to the current user. The nested Builder assembles a record field by
 * field through the setters.
 */
package com.pritazo.inspire.data.db.entities.leaderboard;

import android.text.TextUtils;

import com.pritazo.inspire.models.ui.leaderboard.LeaderBoardListUi;

import io.realm.RealmObject;

public class LeaderBoardRanking extends RealmObject {

	private String firstName;
	private String lastName;
	private String profileImgUrl;
	private int appreciationsReceived;
	/**
	 * Position as stored; transformDbToUi shows it only when totalPts is non-zero.
	 */
	private int rank;
	private String currentRole;
	private int appreciationsGiven;
	private int totalPts;
	private int userId;

	/**
	 * Functional design to convert database item to UI item to display
	 * @param db
	 * @param isCurrentUser
	 * @return
	 */
	public static LeaderBoardListUi transformDbToUi(LeaderBoardRanking db, boolean isCurrentUser) {
		// The name keeps the first name and shortens the last name to its initial: firstName "Ana"
		// with lastName "Silva" gives "Ana S.", while a null or empty last name gives "Ana " with
		// a trailing space. A null first name is concatenated as the text "null". A user with zero
		// total points gets rank -1 instead of the stored rank, so stored rank 5 with 0 points
		// becomes -1.
		return LeaderBoardListUi.newBuilder()
				.setDesignation(db.getCurrentRole())
				.setGivenPoints(db.getAppreciationsGiven())
				.setReceivedPoints(db.getAppreciationsReceived())
				.setProfileImageUrl(db.getProfileImgUrl())
				.setName(db.getFirstName() + " " + (TextUtils.isEmpty(db.getLastName()) ? "" : db.getLastName().charAt(0) + "."))
				.setRank(db.getTotalPts() == 0? -1 : db.getRank())
				.setTotalPoints(db.getTotalPts())
				.setCurrentUser(isCurrentUser)
				.setUserId(db.getUserId())
				.build();
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getProfileImgUrl() {
		return profileImgUrl;
	}

	public void setProfileImgUrl(String profileImgUrl) {
		this.profileImgUrl = profileImgUrl;
	}

	public int getAppreciationsReceived() {
		return appreciationsReceived;
	}

	public void setAppreciationsReceived(int appreciationsReceived) {
		this.appreciationsReceived = appreciationsReceived;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getCurrentRole() {
		return currentRole;
	}

	public void setCurrentRole(String currentRole) {
		this.currentRole = currentRole;
	}

	/**
	 * Collects values in its own fields and copies all nine into a new unmanaged record on build;
	 * any field never set keeps its Java default, null for strings and 0 for ints.
	 */
	public static final class Builder {
		private String firstName;
		private String lastName;
		private String profileImgUrl;
		private int appreciationsReceived;
		private int rank;
		private String currentRole;
		private int appreciationsGiven;
		private int totalPts;
		private int userId;

		public static Builder aLeaderBoardRanking() {
			return new Builder();
		}

		public Builder firstName(String firstName) {
			this.firstName = firstName;
			return this;
		}

		public Builder lastName(String lastName) {
			this.lastName = lastName;
			return this;
		}

		public Builder profileImgUrl(String profileImgUrl) {
			this.profileImgUrl = profileImgUrl;
			return this;
		}

		public Builder appreciationsReceived(int appreciationsReceived) {
			this.appreciationsReceived = appreciationsReceived;
			return this;
		}

		public Builder rank(int rank) {
			this.rank = rank;
			return this;
		}

		public Builder currentRole(String currentRole) {
			this.currentRole = currentRole;
			return this;
		}

		public Builder appreciationsGiven(int appreciationsGiven) {
			this.appreciationsGiven = appreciationsGiven;
			return this;
		}

		public Builder totalPts(int totalPts) {
			this.totalPts = totalPts;
			return this;
		}

		public Builder userId(int userId) {
			this.userId = userId;
			return this;
		}

		/**
		 * Each call creates a new record, so one Builder can produce several independent records
		 * from the values set so far.
		 */
		public LeaderBoardRanking build() {
			LeaderBoardRanking leaderBoardRanking = new LeaderBoardRanking();
			leaderBoardRanking.setFirstName(firstName);
			leaderBoardRanking.setLastName(lastName);
			leaderBoardRanking.setProfileImgUrl(profileImgUrl);
			leaderBoardRanking.setAppreciationsReceived(appreciationsReceived);
			leaderBoardRanking.setRank(rank);
			leaderBoardRanking.setCurrentRole(currentRole);
			leaderBoardRanking.setAppreciationsGiven(appreciationsGiven);
			leaderBoardRanking.setTotalPts(totalPts);
			leaderBoardRanking.setUserId(userId);
			return leaderBoardRanking;
		}
	}

	public int getAppreciationsGiven() {
		return appreciationsGiven;
	}

	public void setAppreciationsGiven(int appreciationsGiven) {
		this.appreciationsGiven = appreciationsGiven;
	}

	public int getTotalPts() {
		return totalPts;
	}

	public void setTotalPts(int totalPts) {
		this.totalPts = totalPts;
	}
}
