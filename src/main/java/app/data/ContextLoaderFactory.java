/*
 * Builds a BadgeRepository from context, API and DAO; LoaderFieldInjector sets its
 * authStateManager separately.
 */
package app.data;

import android.content.Context;

import app.dao.BadgeDao;

import com.pritazo.inspire.api.HcaResourceApi;

public final class ContextLoaderFactory {
  public static BadgeRepository newInstance(Context context, HcaResourceApi api,
      BadgeDao badgeDao) {
    return new BadgeRepository(context, api, badgeDao);
  }
}
