package app.res.ids;

/**
 * Compile-time constants are inlined into callers, so changing a value needs callers recompiled.
 */
public final class DrawableIds {

    // The snackbar's close icon, by name: the number was the icon's id in another build.
    public static final int primaryIconId = com.pritazo.inspire.R.drawable.ic_cancel_24_inspire;

    public static final int secondaryIconId = 2131231241;

    public static final int tertiaryIconId = 2131231242;
}
