/*
 * Declares an empty final class that has no fields or methods and cannot be subclassed.
 */
package com.pritazo.inspire.models.ui.hospitals;

public final class HospitalMarkerTwo {
}
