package app.social.ui;

import java.util.List;

import app.media.MediaItem2;
import app.base.BaseProfileListener;

/**
 * Results, errors and plain messages arrive through separate callbacks. Extends
 * BaseProfileListener.
 */
public interface SearchResultsView2 extends BaseProfileListener {
    void showResults(List<MediaItem2> results);

    void showError(String message);

    void showMessage2(String message);

    void onImageCaptured(String message);
}
