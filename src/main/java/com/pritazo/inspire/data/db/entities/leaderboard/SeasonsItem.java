/*
 * Realm record for one season's results, pairing the season id with two winner lists:
 * hospital-level winners and unit-level winners.
 */
package com.pritazo.inspire.data.db.entities.leaderboard;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SeasonsItem extends RealmObject  {

	private RealmList<HospitalWinnersItem> hospitalWinners;
	/**
	 * Boxed, so it may be null; each winner item also stores its own seasonId, which nothing here
	 * checks against this one.
	 */
	private Integer seasonId;
	private RealmList<UnitWinnersItem> unitWinners;

	public RealmList<HospitalWinnersItem> getHospitalWinners(){
		return hospitalWinners;
	}

	public Integer getSeasonId(){
		return seasonId;
	}

	public RealmList<UnitWinnersItem> getUnitWinners(){
		return unitWinners;
	}

	public void setHospitalWinners(RealmList<HospitalWinnersItem> hospitalWinners) {
		this.hospitalWinners = hospitalWinners;
	}

	public void setSeasonId(Integer seasonId) {
		this.seasonId = seasonId;
	}

	public void setUnitWinners(RealmList<UnitWinnersItem> unitWinners) {
		this.unitWinners = unitWinners;
	}

}
