/*
 * Connects a gallery selection screen to two helpers: one asked to load images at a given height
 * and width, and one asked to save a bitmap. bindDependencies pairs both helpers with this
 * presenter, and its callbacks pass image lists, file outcomes and mapped errors on to the view.
 * Every callback checks getView() first, so results that arrive while no view is attached are
 * dropped.
 */
package app.mitetra.presenter;

import app.media.GalleryMediaItem;
import app.presenter.StickerCollectionPresenter;
import app.profile.ProfileImageSavePresenter;
import app.profile.callback.ProfileFileRetainedView;
import app.social.ui.GroupItemsView;
import app.social.ui.GallerySelectionView;
import mvp.ViewPresenter;
import errors.ErrorResolver;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

public final class PhotoUploadPresenter extends ViewPresenter<GallerySelectionView> implements GroupItemsView, ProfileFileRetainedView {

    private final StickerCollectionPresenter imageResizer;
    private final ProfileImageSavePresenter bitmapSaver;
    private final ErrorResolver errorMapper;

    /**
     * The constructor is package-private, so code outside this package builds the presenter
     * through PhotoUploadPresenterFactory.
     */
    PhotoUploadPresenter(ErrorResolver errorMapper, StickerCollectionPresenter imageResizer, ProfileImageSavePresenter bitmapSaver) {
        this.errorMapper = errorMapper;
        this.imageResizer = imageResizer;
        this.bitmapSaver = bitmapSaver;
    }

    @Override
    public void bindDependencies() {
        bindPresenter(imageResizer, this);
        bindPresenter(bitmapSaver, this);
    }

    @Override
    public void uploadFile(File file, String message) {
        // A non-null file goes to showError with its absolute path. Only a null file falls through
        // to showSaveFailure with the message.
        if(getView() != null) {
            if(file != null) {
                getView().showError(file.getAbsolutePath());
            } else {
                getView().showSaveFailure(message);
            }
        }
    }

    /**
     * Height comes first and width second, and both are passed unchanged to loadPage.
     */
    public void resizeImage(int height, int width) {
        imageResizer.loadPage(height, width);
    }

    public void uploadBitmap(Bitmap bitmap) {
        bitmapSaver.saveBitmap(bitmap);
    }

    /**
     * errorMapper turns the throwable into a value the view can show, and that value is delivered
     * through the view's onImageCaptured.
     */
    @Override
    public void onError(Throwable error) {
        if(getView() != null) {
            getView().onImageCaptured(errorMapper.resolve(error));
        }
    }

    @Override
    public void showGroupItems(List<GalleryMediaItem> images) {
        if(getView() != null) {
            getView().showResults(images);
        }
    }
}
