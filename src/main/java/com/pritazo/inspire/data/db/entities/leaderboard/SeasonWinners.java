/*
 * Realm record grouping season-by-season winners under one hospital and unit name; each
 * SeasonsItem in seasons carries that season's hospital and unit winner lists.
 */
package com.pritazo.inspire.data.db.entities.leaderboard;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SeasonWinners extends RealmObject  {

	private String hospitalName;
	private String unitName;
	/**
	 * Kept in the order given; nothing here sorts or deduplicates seasons.
	 */
	private RealmList<SeasonsItem> seasons;

	public String getHospitalName(){
		return hospitalName;
	}

	public String getUnitName(){
		return unitName;
	}

	public RealmList<SeasonsItem> getSeasons(){
		return seasons;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setSeasons(RealmList<SeasonsItem> seasons) {
		this.seasons = seasons;
	}


}
