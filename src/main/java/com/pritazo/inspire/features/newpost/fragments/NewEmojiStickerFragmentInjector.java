/*
 * Declares a single inject operation taking a NewEmojiStickerFragment; implementers decide what it
 * fills.
 */
package com.pritazo.inspire.features.newpost.fragments;

public interface NewEmojiStickerFragmentInjector {
    void inject(NewEmojiStickerFragment fragment);
}
