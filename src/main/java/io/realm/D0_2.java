/*
 * Accessor contract with paired realmGet$/realmSet$ methods for twelve fields: date, degree,
 * focus, school and image URL strings, a boxed Long id, a primitive userId, and five editability
 * flags.
 */
package io.realm;

public interface D0_2 

{
	
	public String realmGet$date();
	
	public String realmGet$degree();
	
	public String realmGet$focus();
	
	public Long realmGet$id();
	
	public String realmGet$imageUrl();
	
	/**
	 * There are five boolean flags, one each for date, degree, focus, imageUrl and school.
	 */
	public boolean realmGet$isDateEditable();
	
	public boolean realmGet$isDegreeEditable();
	
	public boolean realmGet$isFocusEditable();
	
	public boolean realmGet$isImageUrlEditable();
	
	public boolean realmGet$isSchoolEditable();
	
	public String realmGet$school();
	
	/**
	 * userId is a primitive long and cannot be null, unlike the boxed id.
	 */
	public long realmGet$userId();
	
	public void realmSet$date(String value);
	
	public void realmSet$degree(String value);
	
	public void realmSet$focus(String value);
	
	public void realmSet$id(Long value);
	
	public void realmSet$imageUrl(String value);
	
	public void realmSet$isDateEditable(boolean value);
	
	public void realmSet$isDegreeEditable(boolean value);
	
	public void realmSet$isFocusEditable(boolean value);
	
	public void realmSet$isImageUrlEditable(boolean value);
	
	public void realmSet$isSchoolEditable(boolean value);
	
	public void realmSet$school(String value);
	
	public void realmSet$userId(long value);
	
}
