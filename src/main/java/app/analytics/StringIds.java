/*
 * Exposes three fixed integer identifiers as public compile-time constants.
 */
package app.analytics;

public final class StringIds {

    public static final int firstStringId = 2131952519;

    public static final int secondStringId = 2131952520;

    public static final int thirdStringId = 2131952521;
}
