/*
 * Creates a HospitalLoader; its constructor is package-private, so outside code uses this.
 */
package app.data;

import app.dao.HospitalDao;

import com.pritazo.inspire.api.HcaResourceApi;

public final class HospitalLoaderFactory {
  public static HospitalLoader newInstance(HcaResourceApi api, HospitalDao hospitalDao) {
    return new HospitalLoader(api, hospitalDao);
  }
}
