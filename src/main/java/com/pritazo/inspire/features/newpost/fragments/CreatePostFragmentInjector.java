/*
 * Declares a single inject operation taking a CreatePostFragment; implementers decide what it
 * fills.
 */
package com.pritazo.inspire.features.newpost.fragments;

public interface CreatePostFragmentInjector {
    void inject(CreatePostFragment fragment);
}
