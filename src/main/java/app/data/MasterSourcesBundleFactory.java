/*
 * Creates a MasterSourcesBundle; its constructor is package-private, so outside code uses this.
 */
package app.data;

public final class MasterSourcesBundleFactory {
  public static MasterSourcesBundle newInstance(DivisionLoader divisionLoader,
      HospitalLoader hospitalLoader, UnitLoader unitLoader) {
    return new MasterSourcesBundle(divisionLoader, hospitalLoader, unitLoader);
  }
}
