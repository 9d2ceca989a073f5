/*
 * Creates a fresh HospitalDao per call; its constructor is package-private.
 */
package app.dao;


public final class HospitalDaoFactory {
  public static HospitalDao newInstance() {
    return new HospitalDao();
  }
}
