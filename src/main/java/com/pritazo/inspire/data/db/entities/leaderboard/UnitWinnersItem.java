/*
 * Realm record for one unit-level winner in a season, with the same fields as HospitalWinnersItem:
 * name, photo URL, role, points and user and season ids. It has no key and no logic and is held in
 * SeasonsItem's unitWinners list.
 */
package com.pritazo.inspire.data.db.entities.leaderboard;

import io.realm.RealmObject;

public class UnitWinnersItem extends RealmObject  {

	private String firstName;
	private Integer seasonId;
	private Integer userId;
	private String lastName;
	private String profileImgUrl;
	/**
	 * Boxed like the ids, so points may be null; unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	private Integer points;
	private String currentRole;

	public String getFirstName(){
		return firstName;
	}

	public Integer getSeasonId(){
		return seasonId;
	}

	public Integer getUserId(){
		return userId;
	}

	public String getLastName(){
		return lastName;
	}

	public String getProfileImgUrl(){
		return profileImgUrl;
	}

	public Integer getPoints(){
		return points;
	}

	public String getCurrentRole() {
		return currentRole;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setSeasonId(Integer seasonId) {
		this.seasonId = seasonId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setProfileImgUrl(String profileImgUrl) {
		this.profileImgUrl = profileImgUrl;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public void setCurrentRole(String currentRole) {
		this.currentRole = currentRole;
	}

}
