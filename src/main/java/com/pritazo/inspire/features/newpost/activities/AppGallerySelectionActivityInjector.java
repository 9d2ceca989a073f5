/*
 * Type that the activity's component is cast to for member injection.
 */
package com.pritazo.inspire.features.newpost.activities;

public interface AppGallerySelectionActivityInjector {
    void injectActivity(AppGallerySelectionActivity appGallerySelectionActivity);
}
