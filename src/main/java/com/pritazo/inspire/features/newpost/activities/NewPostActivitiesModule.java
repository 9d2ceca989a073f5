/*
 * Final class with no members; it declares nothing.
 */
package com.pritazo.inspire.features.newpost.activities;

public final class NewPostActivitiesModule {

}
