/*
 * Static factory for SearchPresenter, whose constructor is package-private; it forwards the
 * context, preferences, error resolver and the four search helpers in constructor order, so the
 * stored hospital id is read from the preferences during this call.
 */
package app.mitetra.presenter;

import android.content.Context;

import dagger.internal.Provider;
import app.hospitals.TaskForceListPresenter;
import app.json.AppPreferences;
import app.profile.MyHcaConnectionPresenter;
import app.profile.RecentAppreciationsPresenter;
import app.search.UniversalSearchPresenter;
import errors.ErrorResolver;

public final class SearchPresenterFactory {
  public static SearchPresenter create(Context context, AppPreferences preferences,
      ErrorResolver errorMapper, MyHcaConnectionPresenter connectionRepository,
      UniversalSearchPresenter universalSearch, TaskForceListPresenter taskForceList,
      RecentAppreciationsPresenter recentAppreciations) {
    return new SearchPresenter(context, preferences, errorMapper, connectionRepository, universalSearch,
        taskForceList, recentAppreciations);
  }
}
