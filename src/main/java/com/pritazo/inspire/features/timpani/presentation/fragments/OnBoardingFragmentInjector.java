/*
 * Contract that Hilt_OnBoardingFragment's inject casts its component to and calls.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments;

public interface OnBoardingFragmentInjector {
    void inject(OnBoardingFragment onBoardingFragment);
}
