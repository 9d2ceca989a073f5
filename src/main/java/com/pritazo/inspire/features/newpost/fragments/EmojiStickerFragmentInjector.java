/*
 * Declares a single inject operation taking an EmojiStickerFragment; implementers decide what it
 * fills.
 */
package com.pritazo.inspire.features.newpost.fragments;

public interface EmojiStickerFragmentInjector {
    void inject(EmojiStickerFragment fragment);
}
