package app.base;

/** Common parent of the MVP view contracts. */
public interface MvpView {
}
