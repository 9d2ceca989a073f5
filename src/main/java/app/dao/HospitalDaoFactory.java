package app.dao;

import javax.inject.Provider;
public final class HospitalDaoFactory implements Provider {
  /**
   * HospitalDao's constructor is package-private, so other packages start here.
   */
  public static HospitalDao newInstance() {
    return new HospitalDao();
  }
}
