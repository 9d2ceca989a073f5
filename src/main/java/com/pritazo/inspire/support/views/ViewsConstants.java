/*
 * Final class with only an empty public constructor; it declares no constants or other members.
 */
package com.pritazo.inspire.support.views;

public final class ViewsConstants {

    public ViewsConstants() {
    }
}
