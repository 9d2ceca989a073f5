/*
 * Exposes a single integer resource identifier as a public compile-time constant.
 */
package app.resources;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class LayoutResources
{
    public static final int resourceId = 2131361997;
}
