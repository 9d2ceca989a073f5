package app.social.ui;

import java.util.List;

import app.media.GalleryMediaItem;
import app.base.BaseProfileListener;

/**
 * Results, errors and plain messages arrive through separate callbacks. Extends
 * BaseProfileListener.
 */
public interface GallerySelectionView extends BaseProfileListener {
    void showResults(List<GalleryMediaItem> results);

    void showError(String message);

    void showMessage2(String message);

    void onImageCaptured(String message);
}
