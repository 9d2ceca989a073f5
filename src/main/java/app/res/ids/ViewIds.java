/*
 * Aliases four R.id view identifiers as public constants under ordinal names.
 */
package app.res.ids;

public final class ViewIds {

    public static final int firstViewId = R.id.highlightView;

    public static final int secondViewId = R.id.idClContainer;

    public static final int thirdViewId = R.id.idCvHeader;

    public static final int fourthViewId = R.id.idIvArrowDown;
}
