/*
 * Creates a DivisionLoader; its constructor is package-private, so outside code uses this.
 */
package app.data;

import app.dao.DivisionDao;

import com.pritazo.inspire.api.HcaResourceApi;

public final class DivisionLoaderFactory {
  public static DivisionLoader newInstance(HcaResourceApi api, DivisionDao divisionDao) {
    return new DivisionLoader(api, divisionDao);
  }
}
