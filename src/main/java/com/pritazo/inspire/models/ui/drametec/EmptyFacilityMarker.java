/*
 * Declares an empty final class with no fields or methods, usable only as a distinct type.
 */
package com.pritazo.inspire.models.ui.drametec;

public final class EmptyFacilityMarker {}
