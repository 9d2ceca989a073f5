/*
 * Declares the injection entry point for TaskForceFragment.
 */
package com.pritazo.inspire.features.hospitals.fragments;

public interface TaskForceComponent {
    void inject(TaskForceFragment fragment);
}
