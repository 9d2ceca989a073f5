/*
 * Realm record holding the list of season years for the leaderboard. transformApiToDbEntity copies
 * a plain list of years into a new RealmList and wraps it through the Builder.
 */
package com.pritazo.inspire.data.db.entities.leaderboard;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class LeaderBoardSeasonYears extends RealmObject {
	private RealmList<Integer> years;

	public RealmList<Integer> getYears() {
		return years;
	}

	public void setYears(RealmList<Integer> years) {
		this.years = years;
	}

	/**
	 * A null input gives a record with an empty list rather than a null one; values are copied, so
	 * later changes to the input list do not reach the record.
	 */
	public static LeaderBoardSeasonYears transformApiToDbEntity(List<Integer> years) {
		RealmList<Integer> realmYears = new RealmList<>();
		if(years != null) realmYears.addAll(years);
		return LeaderBoardSeasonYears.Builder.aLeaderBoardSeasonYears()
				.years(realmYears)
				.build();
	}
	public static final class Builder {
		private RealmList<Integer> years;

		public static Builder aLeaderBoardSeasonYears() {
			return new Builder();
		}

		public Builder years(RealmList<Integer> years) {
			this.years = years;
			return this;
		}

		public LeaderBoardSeasonYears build() {
			LeaderBoardSeasonYears leaderBoardSeasonYears = new LeaderBoardSeasonYears();
			leaderBoardSeasonYears.setYears(years);
			return leaderBoardSeasonYears;
		}
	}
}
