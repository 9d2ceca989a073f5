/*
 * Final class with only an empty public constructor; it declares no utility methods or fields.
 */
package com.pritazo.inspire.support.views;

public final class ViewsUtils {

    public ViewsUtils() {
    }
}
