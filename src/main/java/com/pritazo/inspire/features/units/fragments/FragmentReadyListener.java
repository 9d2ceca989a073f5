/*
 * Callback type that hands a detail fragment to whoever listens for its readiness.
 */
package com.pritazo.inspire.features.units.fragments;

public interface FragmentReadyListener {

    void onFragmentReady(UnitDetailsFragment fragment);

}
