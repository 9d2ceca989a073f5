/*
 * Static setter that writes the given ImageLoader directly into TimpaniFragment's package-visible
 * field, with no null check.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments;

import coil.ImageLoader;

public final class TimpaniFragmentFieldInjector {

    public static void injectField(TimpaniFragment timpaniFragment, ImageLoader imageLoader) {
        timpaniFragment.imageLoader = imageLoader;
    }
}
