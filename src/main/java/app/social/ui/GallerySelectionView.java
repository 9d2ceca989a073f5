package app.social.ui;

import java.util.List;

import app.media.GalleryMediaItem;
import app.base.MvpView;

/**
 * Results, errors and plain messages arrive through separate callbacks. Extends
 * MvpView.
 */
public interface GallerySelectionView extends MvpView {
    void showResults(List<GalleryMediaItem> results);

    void showError(String message);

    void showSaveFailure(String message);

    void onImageCaptured(String message);
}
