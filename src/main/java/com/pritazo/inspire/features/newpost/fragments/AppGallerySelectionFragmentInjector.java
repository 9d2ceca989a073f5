/*
 * Declares a single inject operation taking an AppGallerySelectionFragment; implementers decide
 * what it fills.
 */
package com.pritazo.inspire.features.newpost.fragments;

public interface AppGallerySelectionFragmentInjector {
    void inject(AppGallerySelectionFragment fragment);
}
