/*
 * Final class with only an empty public constructor; it declares no helper methods or fields.
 */
package com.pritazo.inspire.support.views;

public final class ViewsHelper {

    public ViewsHelper() {
    }
}
