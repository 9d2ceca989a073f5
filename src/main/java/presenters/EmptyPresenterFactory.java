/*
 * Gives code outside the package access to EmptyPresenter's package-private constructor.
 */
package presenters;

public final class EmptyPresenterFactory {

  public static EmptyPresenter newInstance() {
    return new EmptyPresenter();
  }
}
