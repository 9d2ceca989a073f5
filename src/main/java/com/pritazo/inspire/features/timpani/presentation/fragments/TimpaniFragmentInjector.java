/*
 * Contract that Hilt_TimpaniFragment's inject casts its component to and calls once.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments;

public interface TimpaniFragmentInjector {
    void inject(TimpaniFragment timpaniFragment);
}
