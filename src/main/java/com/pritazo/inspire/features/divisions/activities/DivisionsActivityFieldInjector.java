/*
 * Stores the given preferences object in a DivisionsActivity's binding field.
 */
package com.pritazo.inspire.features.divisions.activities;

import app.json.AppPreferences;

public final class DivisionsActivityFieldInjector {
    public static void injectHelper(DivisionsActivity object,
        AppPreferences helper) {
        object.binding = helper;
    }
}
