/*
 * Exposes three fixed integer identifiers as public compile-time constants.
 */
package app.res.ids;

public final class DrawableIds {

    public static final int primaryIconId = 2131230846;

    public static final int secondaryIconId = 2131231241;

    public static final int tertiaryIconId = 2131231242;
}
