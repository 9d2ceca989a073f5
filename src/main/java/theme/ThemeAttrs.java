/*
 * Attribute id array plus index constants; each indexN names the position, 0 through 3, of one
 * entry in themeAttributeIds.
 */
package theme;

public final class ThemeAttrs {
  public static final int indexFirst = 0;

  public static final int indexSecond = 1;

  public static final int indexThird = 2;

  public static final int indexFourth = 3;

  public static final int[] themeAttributeIds = new int[] {
      0x010100c4, 0x7f0401dc, 0x7f0401dd, 0x7f0401de
  };
}
