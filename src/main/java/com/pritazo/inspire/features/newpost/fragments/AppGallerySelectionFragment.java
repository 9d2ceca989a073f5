/*
 * Fragment that shows device images in a three-column grid under a square CropView. The user can
 * pick an image or take a new photo, and the cropped bitmap is uploaded through
 * PhotoUploadPresenter. After initView attaches the view, a storage permission check starts
 * paging: resizeImage is called with an offset, and each batch passed to showResults is appended
 * to the images list and redrawn. Tile taps update the crop preview and the selection flags.
 * Close, errors and a refused permission report to the result handler with numeric codes.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import app.mitetra.presenter.PhotoUploadPresenter;
import app.json.CollectionUtils;
import app.json.KeyboardUtils;
import app.json.UiUtils;
import app.media.GalleryMediaItem;
import app.social.ui.GallerySelectionView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.features.camera.ImagePickerActivity;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.cameralibs.CropView;
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment;
import com.pritazo.inspire.support.dialogs.DialogProgressLoader;

import adapters.GalleryAdapter;

import java.util.LinkedList;
import java.util.List;

public final class AppGallerySelectionFragment extends Hilt_AppGallerySelectionFragment<PhotoUploadPresenter> implements GallerySelectionView, ItemClickListener<GalleryMediaItem>, View.OnClickListener {

    private PhotoUploadPresenter presenter;

    /**
     * Backing list for the grid. showResults appends pages to it, and onItemClick reads and flags
     * items by adapter position.
     */
    private LinkedList<GalleryMediaItem> images;
    private GalleryAdapter adapter;

    /**
     * Offset of the last page requested. It starts at -1 and prevents asking twice for the same
     * offset.
     */
    private int requestedOffset = -1;

    private RecyclerView recyclerView;

    /**
     * Adapter position of the flagged tile. 0 means nothing is flagged yet, since position 0 is
     * the camera tile.
     */
    private int previousPosition;

    private int selectedPosition;

    /**
     * Path shown in the crop view. While it is empty, showResults selects an image automatically.
     */
    private String selectedImagePath;

    @javax.inject.Inject AnalyticsTracker analytics;

    private CropView cropView;

    private DialogProgressLoader progressDialog;

    private AppBarLayout appBarLayout;

    public AppGallerySelectionFragment() {
    }

    @NonNull
    @Override
    protected Class<PhotoUploadPresenter> getPresenterClass() {
        return PhotoUploadPresenter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selection_app_gallery;
    }

    /**
     * The title is read back from the "page_title" argument in initView.
     */
    public static AppGallerySelectionFragment newInstance(String pageTitle) {
        Bundle args = new Bundle();
        args.putString("page_title", pageTitle);
        AppGallerySelectionFragment fragment = new AppGallerySelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable PhotoUploadPresenter presenter) {
        this.presenter = presenter;
        // Without a context no dialog is made, and showProgress and hideProgress then do nothing.
        if (getContext() != null)
            progressDialog = new DialogProgressLoader(getContext());

        images = new LinkedList<>();
        cropView = view.findViewById(R.id.crop_view);

        // Makes the crop view as tall as the screen is wide, so with viewport ratio 1 the crop
        // area is square.
        adjustCropViewHeight();

        cropView.setOverlay(false);
        cropView.setViewportRatio(1);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_next).setOnClickListener(this);

        if (getArguments() != null) {
            AppCompatTextView title = view.findViewById(R.id.tv_title);
            Bundle bundle = getArguments();
            if (bundle != null) {
                UiUtils.setTextIfPresent(title, bundle.getString("page_title"));
            }
        }

        recyclerView = view.findViewById(R.id.gallery_recycler);

        // With three columns, the offset of 12 in loadImage is four rows.
        int columns = 3;

        GridLayoutManager glm = new GridLayoutManager(getContext(), columns);
        recyclerView.setLayoutManager(glm);
        adapter = new GalleryAdapter(getContext(), images);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Load the next page once the list can't scroll further down
                if (!recyclerView.canScrollVertically(1) && requestedOffset != images.size()) {
                    // Example: with 30 items loaded and requestedOffset at 0, reaching the bottom
                    // sets it to 30 and passes 30 to resizeImage. Further stops at the bottom do
                    // nothing until the list grows, and a batch with no items ends paging.
                    requestedOffset = images.size();
                    AppGallerySelectionFragment.this.presenter.resizeImage(images.size(), 30);
                }
            }
        });

        appBarLayout = view.findViewById(R.id.app_appbar);

        // Attached before the permission check, so a page requested during the check has a view to
        // report to.
        if (this.presenter != null) this.presenter.attachView(this);

        checkStoragePermission();
    }

    private void checkStoragePermission() {
        // If the permission is already granted, the first page loads at once. Otherwise loading
        // waits for onRequestPermissionsResult.
        if (checkPermissions(new String[]{storagePermission()})) {
           loadNextPage();
        } else {
            // The permission for this release is requested with code 100.
            requestPermissionsCompat(new String[]{
                    storagePermission()
            }, 100);
        }
    }

    private String storagePermission() {
        // API levels from TIRAMISU up use READ_MEDIA_IMAGES, and older ones use
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private void loadImage(String path) {
        if (getActivity() != null) {
            // Glide loads at screen width by screen width pixels, matching the square crop view.
            // Nothing loads once the fragment has no activity.
            com.bumptech.glide.Glide.with(cropView.getContext()).load(path).apply(new com.bumptech.glide.request.RequestOptions().override(KeyboardUtils.getScreenWidth(getActivity()),
                    (KeyboardUtils.getScreenWidth(getActivity())))).into(cropView);
        }

        appBarLayout.setExpanded(true, false);
        // Example: a tap on position 5 scrolls toward position 17, four rows further down.
        recyclerView.smoothScrollToPosition(selectedPosition + 12);
    }

    private void selectImage(String path) {
        // Unlike loadImage, this records the path and uses centerCrop, with no resizing or
        // scrolling.
        selectedImagePath = path;
        com.bumptech.glide.Glide.with(cropView.getContext()).load(path).centerCrop().into(cropView);
    }

    private void loadNextPage() {
        if (presenter != null) {
            // Resets paging to the first page, so the scroll listener compares against 0.
            requestedOffset = 0;
            presenter.resizeImage(0, 30);
        }
    }

    @Override
    public void showResults(List<GalleryMediaItem> results) {
        // Each batch goes after what is already loaded, and the whole grid is redrawn.
        images.addAll(results);
        adapter.notifyDataSetChanged();

        // Auto-selection only happens while nothing is selected. One item selects index 0, and
        // more selects index 1, which in the first batch skips position 0, the camera tile.
        if (TextUtils.isEmpty(selectedImagePath) && !CollectionUtils.isNullOrEmpty(results)) {
            if (results.size() == 1) {
                selectImage(results.get(0).getPath());
            } else {
                selectImage(results.get(1).getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant array are ignored. The permission is rechecked directly, so
        // any result either starts loading or shows the dialog.
        if (checkPermissions(new String[]{storagePermission()})) {
            loadNextPage();
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        ConfirmationAlertDialogFragment alertDialog =
                ConfirmationAlertDialogFragment.newInstance(getString(R.string.storage_permission_title),
                        getString(R.string.select_image_dialog_message), getString(R.string.enable_now));
        alertDialog.show(getChildFragmentManager(), "permission");
        if (getActivity() != null) alertDialog.setActivity(getActivity());
        alertDialog.setListener(which -> {
            // Choice 0 sends code 1700 to the result handler. Any other choice, or a missing
            // handler, finishes the activity unless it is already finishing.
            if (which == 0 && getResultHandler() != null) {
                getResultHandler().handleResult(1700, null);
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void showSaveFailure(String message) {
        hideProgress();
    }

    public void showProgress() {
        // Needs the dialog from initView and a ready fragment; otherwise the call is skipped.
        if (progressDialog != null && isFragmentReady()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && isFragmentReady()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onImageCaptured(String path) {
        showColoredMessage(path);
    }

    @Override
    public void showError(String message) {
        hideProgress();
        if (getResultHandler() != null) {
            // A null or empty message is sent as an empty string with code 705.
            getResultHandler().handleResult(705, TextUtils.isEmpty(message) ? "" : message);
        }
    }

    @Override
    public void onItemClick(GalleryMediaItem item, View v, int position) {
        // The first tile opens the camera
        if (position == 0) {
            // Starts ImagePickerActivity with picker type 0. Its result returns to
            // onActivityResult under request code 1089.
            Intent takePictureIntent = new Intent(getContext(), ImagePickerActivity.class);
            takePictureIntent.putExtra("image_picker_type", 0);
            startActivityForResult(takePictureIntent, 1089);
            recyclerView.smoothScrollToPosition(0);

        } else {
             selectedImagePath = item.getPath();
             selectedPosition = position;
             loadImage(selectedImagePath);

             // The first real pick flags its tile directly. After that, the flag moves only if the
             // previous tile is still flagged. Example: tapping 4 then 7 flags 4 and stores 4,
             // then clears 4, redraws it, flags 7 and stores 7.
             if (previousPosition == 0) {
                 previousPosition = position;
                 images.get(position).setSelected(true);
             } else {
                 if (images.get(previousPosition).isSelected()) {
                     images.get(previousPosition).setSelected(false);
                     adapter.notifyItemChanged(previousPosition);
                     images.get(position).setSelected(true);
                     previousPosition = position;
                 }
             }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1089) {
            // Only a successful result for request 1089 is handled, and the returned "image_path"
            // is shown through loadImage.
            String cameraImagePath = data.getStringExtra("image_path");
            loadImage(cameraImagePath);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a result handler, neither button does anything, not even analytics.
        if (getResultHandler() == null) return;
        switch (v.getId()) {
            case R.id.btn_close:
                analytics.trackScreenWithProperties("Post", "_Back Arrow Click", EventParams.of("Page Name", "Photo"));
                // Close reports code 666 with no payload.
                getResultHandler().handleResult(666, null);
                break;

            case R.id.btn_next:
                analytics.trackScreenWithProperties("Post", "_Button Click_Next", EventParams.of("Page Name", "Photo"));
                Bitmap bitmap = cropView.getCroppedBitmap();
                // A null crop means no upload and no progress dialog. After an upload,
                // showSaveFailure or showError hides the dialog.
                if (bitmap != null) {
                    // Progress is shown only when a bitmap was cropped.
                    presenter.uploadBitmap(bitmap);
                    showProgress();
                }
                break;
        }
    }

    private void adjustCropViewHeight() {
        // The cast requires the crop view to sit in a RelativeLayout. The height becomes the
        // screen width, or stays as it is without an activity.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
        if (getActivity() != null)
            params.height = (KeyboardUtils.getScreenWidth(getActivity()));
        cropView.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        // Detaches only when this view is the attached one, then lets the base class tear down.
        if (presenter != null && presenter.isViewAttached(this)) presenter.detachView(this);
        super.onDestroyView();
    }

}
