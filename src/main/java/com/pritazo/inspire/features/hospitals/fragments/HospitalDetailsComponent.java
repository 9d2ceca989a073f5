/*
 * Declares the injection entry point for HospitalDetailsFragment.
 */
package com.pritazo.inspire.features.hospitals.fragments;

public interface HospitalDetailsComponent {
    void inject(HospitalDetailsFragment fragment);
}
