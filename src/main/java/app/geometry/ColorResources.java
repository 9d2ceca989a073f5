/*
 * Exposes a single integer resource identifier as a public compile-time constant.
 */
package app.geometry;

@SuppressWarnings("unused")
public final class ColorResources
{
    public static final int resourceId = 2131363028;
}
