/*
 * Accessor contract for the id, startDate and endDate strings, implemented by the A1_2 proxy.
 */
package io.realm;

public interface B1_2 

{
	
	public String realmGet$endDate();
	
	public String realmGet$id();
	
	public String realmGet$startDate();
	
	public void realmSet$endDate(String value);
	
	public void realmSet$id(String value);
	
	public void realmSet$startDate(String value);
	
}
