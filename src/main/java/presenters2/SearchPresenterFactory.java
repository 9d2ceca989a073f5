/*
 * Static factory exposing the package-private SearchPresenter constructor to other packages.
 */
package presenters2;

import app.hospitals.TaskForceListPresenter;

import errors.ErrorResolver;

public final class SearchPresenterFactory {
  public static SearchPresenter create(TaskForceListPresenter p,ErrorResolver errorResolver) {
    return new SearchPresenter(p,errorResolver);
  }
}
