/*
 * Boxed minus-one constants shared as default Integer and Long values.
 */
package com.pritazo.inspire.features;

public final class Defaults {

    public static final Integer defaultInteger  = -1;

    public static final Long defaultLong  = -1L;

}
