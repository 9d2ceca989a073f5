/*
 * Accessor contract, with the same realmGet$/realmSet$ shape as B1_2, for an entity of eleven
 * fields. Alongside names, counts and a favourite flag, it has a list of Hospital links and a list
 * of region strings; each getter has a matching setter.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Hospital;

public interface B0_2 

{
	
	public String realmGet$description();
	
	public String realmGet$divisionNumber();
	
	/**
	 * A RealmList of Hospital objects, so this field links to other rows rather than storing
	 * values.
	 */
	public RealmList<Hospital> realmGet$hospital();
	
	/**
	 * A boxed Long, so it can be null, while the counts below are primitive int.
	 */
	public Long realmGet$id();
	
	public String realmGet$imageUrl();
	
	public boolean realmGet$isFavourite();
	
	public String realmGet$name();
	
	public int realmGet$numberOfBadgesEarned();
	
	public int realmGet$numberOfRecognizedMoments();
	
	public int realmGet$numberOfRegisteredNurses();
	
	/**
	 * A list of plain strings, not of objects.
	 */
	public RealmList<String> realmGet$region();
	
	public void realmSet$description(String value);
	
	public void realmSet$divisionNumber(String value);
	
	public void realmSet$hospital(RealmList<Hospital> value);
	
	public void realmSet$id(Long value);
	
	public void realmSet$imageUrl(String value);
	
	public void realmSet$isFavourite(boolean value);
	
	public void realmSet$name(String value);
	
	public void realmSet$numberOfBadgesEarned(int value);
	
	public void realmSet$numberOfRecognizedMoments(int value);
	
	public void realmSet$numberOfRegisteredNurses(int value);
	
	public void realmSet$region(RealmList<String> value);
	
}
