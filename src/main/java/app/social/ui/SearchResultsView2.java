package app.social.ui;

import java.util.List;

import app.media.MediaItem2;
import app.base.MvpView;

/**
 * Results, errors and plain messages arrive through separate callbacks. Extends
 * MvpView.
 */
public interface SearchResultsView2 extends MvpView {
    void showResults(List<MediaItem2> results);

    void showError(String message);

    void showMessage2(String message);

    void onImageCaptured(String message);
}
