/*
 * Integer codes 1 to 3 tag a favourite's kind, alongside an empty annotation.
 */
package com.pritazo.inspire.models.ui.favourites;

public class FavouriteType {

	public static final int DIVISION = 1;
	public static final int HOSPITAL = 2;
	public static final int UNIT = 3;

	public @interface Type {

	}
}
