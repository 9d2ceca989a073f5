package com.pritazo.inspire.features.timpani.presentation.fragments;

import image.ImageLoader2;

public final class TimpaniFragmentFieldInjector {

    /**
     * Writes the field directly, so imageLoader must stay visible within this package.
     */
    public static void injectField(TimpaniFragment timpaniFragment, ImageLoader2 imageLoader) {
        timpaniFragment.imageLoader = imageLoader;
    }
}
