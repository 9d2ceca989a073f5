/*
 * Exposes a single integer resource identifier as a public compile-time constant.
 */
package app.geometry;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class DrawableResources
{
    public static final int resourceId = 2132018395;
}
