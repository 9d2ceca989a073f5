/*
 * Declares the injection entry point for FacilityDetailsAndUnitsFragment.
 */
package com.pritazo.inspire.features.hospitals.fragments;

public interface FacilityDetailsComponent {
    void inject(FacilityDetailsAndUnitsFragment fragment);
}
