/*
 * Injection entry point: ComponentFrameLayout casts its generated component to this type to fill a
 * UserInitialView's fields.
 */
package com.pritazo.inspire.support.views;

public interface ViewInjector {
    void inject(UserInitialView view);
}
