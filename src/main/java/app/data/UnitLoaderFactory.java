/*
 * Creates a UnitLoader through its package-private constructor for outside code.
 */
package app.data;

import app.dao.UnitDao;

import com.pritazo.inspire.api.HcaResourceApi;

public final class UnitLoaderFactory {
  public static UnitLoader newInstance(HcaResourceApi api, UnitDao unitDao) {
    return new UnitLoader(api, unitDao);
  }
}
