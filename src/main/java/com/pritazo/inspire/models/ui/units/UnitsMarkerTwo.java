package com.pritazo.inspire.models.ui.units;

/**
 * Empty final class with only a public no-argument constructor.
 */
public final class UnitsMarkerTwo {
    public UnitsMarkerTwo() {
    }
}
