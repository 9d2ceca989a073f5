package presenters;

import dagger.internal.Factory;
public final class EmptyPresenterFactory implements Factory {

  /**
   * Each call returns a new instance, and nothing is cached.
   */
  public static EmptyPresenter newInstance() {
    return new EmptyPresenter();
  }
}
