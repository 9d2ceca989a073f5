/*
 * Public static method that builds a GroupPresenter from its three collaborators, since its
 * constructor is package-private.
 */
package groups;


import divisions.DivisionDetailsPresenter;
import groups2.GroupRepository;
import errors.ErrorResolver;

public final class GroupPresenterFactory {
  public static GroupPresenter create(
      DivisionDetailsPresenter interactor, GroupRepository navigator, ErrorResolver errorMapper) {
    return new GroupPresenter(interactor, navigator, errorMapper);
  }
}
