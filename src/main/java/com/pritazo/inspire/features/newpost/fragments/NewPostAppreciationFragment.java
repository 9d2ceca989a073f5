/*
 * Composes and submits a new post: either a plain post or an appreciation aimed at a chosen
 * target, with an optional emoji sticker and photo. The arguments, read at the end of setupViews,
 * set the mode. A target JSON gives postType 1 and shows the target card; otherwise an image gives
 * 2 and no image gives 0. The PostComposerPresenter, attached in onViewReady, supplies the emoji
 * list and receives the Appreciation built in submitPost. It answers through the view callbacks,
 * where showEmpty hands submitPost's message to the result handler. The camera and gallery screens
 * return a picked image path through onActivityResult, and showImage shows that path and stores it
 * for upload.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import mitetra.EmojiAdapter;
import app.mitetra.presenter.PostComposerPresenter;
import app.json.CollectionUtils;
import app.json.KeyboardUtils;
import app.json.ServiceLocator;
import app.json.StringHelper;
import logging.Logger;
import app.social.ui.AppreciationView;
import app.shift.callbacks.ShiftCallbacks;
import widgets.KeyboardHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.features.camera.ImagePickerActivity;
import com.pritazo.inspire.features.newpost.activities.AppGallerySelectionActivity;
import com.pritazo.inspire.models.api.response.appreciation.Appreciation;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.post.PostResponse;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;
import com.pritazo.inspire.models.ui.appreciation.UserInformation;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.views.NewPostInputView;
import com.pritazo.inspire.support.views.UserPinView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fragment for selecting target and posting.
 */

public final class NewPostAppreciationFragment extends Hilt_NewPostAppreciationFragment<PostComposerPresenter> implements AppreciationView, View.OnClickListener, NewPostInputView.ValidationListener, KeyboardHelper.KeyboardListener, ShiftCallbacks {

    /**
     * Package-visible so NewPostAppreciationFragmentFieldInjector can assign it; the click, back,
     * sticker and post handlers all read it directly.
     */
    @javax.inject.Inject AnalyticsTracker analytics;

    /**
     * Stays null until onViewReady receives it. Every presenter call in this class checks for null
     * first, so the screen still runs without one.
     */
    @Nullable
    private PostComposerPresenter presenter;
    private NewPostInputView inputView;
    private AppCompatImageView cameraButton;
    private AppCompatImageView galleryButton;
    private AppCompatButton postButton;
    private View detailsContainer;

    // 0 = text only, 1 = appreciation, 2 = photo
    private int postType = -1;

    /**
     * Id of the chosen emoji sticker, or null when none is selected; each Appreciation built in
     * submitPost carries it.
     */
    private Long selectedStickerId;
    /**
     * Local path of the attached photo. Null or empty means no photo, and submitPost then sends no
     * File; the remove-photo click sets it back to null.
     */
    private String imagePath;
    private LoadingDialog progressDialog;
    private SearchGlobal selectedTarget;
    private UserPinView userPinView;
    private RecyclerView emojiList;
    private EmojiAdapter emojiAdapter;
    private List<EmojiUi> emojis;
    /**
     * Chosen per post type in submitPost and passed on later by showEmpty, so it holds whatever
     * the last submit set.
     */
    private String message;
    private AppCompatImageView photoImage;
    private View photoContainer;
    private ScrollView scrollView;
    private KeyboardHelper keyboardHelper;
    /**
     * This field and fromFavourite come from the arguments, default to -1 when absent, and go
     * unchanged into every Appreciation.
     */
    private int selectedPostText;
    private int fromFavourite;

    public NewPostAppreciationFragment() {
    }

    /**
     * Called only from the appreciation branch of submitPost; it does nothing when no presenter is
     * attached.
     */
    private void requestUserId() {
        if (presenter != null) {
            presenter.loadUserId();
        }
    }

    private void submitPost() {
        Logger.info("CreatePostFragment", "send post to server");
        // A null or empty imagePath means no attachment, so the Appreciation gets a null File.
        File file = !TextUtils.isEmpty(imagePath) ? new File(imagePath) : null;

        String text = StringHelper.escapeUnicode(inputView.getContent());
        // Branch 0 and the final else (postType 2, or -1 when there were no arguments) build the
        // same untargeted Appreciation. Only postType 1 adds the target's id and type.
        if (postType == 0) {
            //send post to server
            message = getString(2131952406);
            submitAppreciation(new Appreciation(null, null, null, text, null, selectedStickerId, selectedPostText, fromFavourite, file));
            // The post type event depends only on the File; for example, imagePath set gives Photo
            // and null gives Text Only.
            analytics.trackScreenWithProperties("Post", "_Link Click_Post", EventParams.of("Post Type", file != null ? "Photo" : "Text Only"));

        } else if (postType == 1) {
            //send appreciation post to server
            Logger.info("CreatePostFragment", "send appreciation post to server");
            message = getString(2131952401);
            // selectedTarget is set here because showTargetDetails, the only place that sets
            // postType 1, assigns it first.
            submitAppreciation(new Appreciation(null, selectedTarget.getTargetId(), selectedTarget.getTypeId(), text, null, selectedStickerId, selectedPostText, fromFavourite, file));
            requestUserId();
        } else {
            message = getString(2131952406);
            submitAppreciation(new Appreciation(null, null, null, text, null, selectedStickerId, selectedPostText, fromFavourite, file));
            analytics.trackScreenWithProperties("Post", "_Link Click_Post", EventParams.of("Post Type", file != null ? "Photo" : "Text Only"));
        }
    }

    /**
     * Must run after the views are looked up, since showImage and showTargetDetails both touch
     * them.
     */
    private void readArguments() {
        // With no arguments at all, postType stays -1, which submitPost handles like 0 and
        // handleBackPressed handles like 2.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            String userInfo = arguments.getString("user_info");
            // This local shadows the field; the field changes only when the argument is non-empty.
            String imagePath = arguments.getString("selected_image_uri");
            selectedPostText = arguments.getInt("selected_post_text", -1);
            fromFavourite = arguments.getInt("from_favourite", -1);
            if (!TextUtils.isEmpty(imagePath)) {
                this.imagePath = imagePath;
                showImage(imagePath);
            }
            // A target wins over an image: if both are present, the image is shown but postType
            // ends as 1.
            if (!TextUtils.isEmpty(userInfo)) {
                showTargetDetails(userInfo);
            } else {
                // For example, an image uri with no user_info gives postType 2, and neither gives
                // 0; both hide the target card.
                if (!TextUtils.isEmpty(imagePath)) {
                    postType = 2;
                } else {
                    postType = 0;
                }
                userPinView.setVisibility(View.GONE);
                detailsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types 0 and 1 finish the hosting activity. Any other value (2, or -1) reports result 710 to
     * the result handler instead.
     */
    private void handleBackPressed() {
        // The back event is tagged Emoji for appreciation posts and Post for every other type.
        if (postType == 1) {
            analytics.trackScreenWithProperties("Post", "_Back Arrow Click", EventParams.of("Page Name", "Emoji"));
        } else {
            analytics.trackScreenWithProperties("Post", "_Back Arrow Click", EventParams.of("Page Name", "Post"));
        }
        if (postType == 1 || postType == 0) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            if (getResultHandler() != null)
                getResultHandler().handleResult(710, null);
        }
    }

    /**
     * Writes No when the recognised name equals the user's own value and Yes otherwise. For
     * example, event Ward 3 with unit Ward 3 gives No. facilitySelection must be non-null, since
     * equals is called on it.
     */
    private void markDifferentFacility(Map<String, String> properties, String event, String facilitySelection) {
        if (facilitySelection.equals(event)) {
            properties.put("Differently Facility?", "No");
        } else {
            properties.put("Differently Facility?", "Yes");
        }
    }

    /**
     * Parses the target JSON through the registry, switches to appreciation mode and shows the
     * target card. Type ids 2 and 3 hide the picture and type 1 hides the subtitle; for example,
     * type 4 shows both.
     */
    private void showTargetDetails(String userInfo) {
        selectedTarget = ServiceLocator.getInstance().getRegistry().fromJson(userInfo, SearchGlobal.class);
        userPinView.setUserDetails(selectedTarget);
        postType = 1;
        //show layout;
        userPinView.setVisibility(View.VISIBLE);
        detailsContainer.setVisibility(View.VISIBLE);

        if (selectedTarget.getTypeId() == 3L || selectedTarget.getTypeId() == 2L) {
            userPinView.setImageVisibility(false);
        } else {
            userPinView.setImageVisibility(true);
        }

        if (selectedTarget.getTypeId() == 1L) {
            userPinView.setSubTitleVisibility(false);
        } else {
            userPinView.setSubTitleVisibility(true);
        }
    }

    /**
     * Finds and wires every view, then builds the emoji list and reads the arguments last. The
     * order matters, because readArguments relies on the views found above.
     */
    private void setupViews(View view) {

        scrollView = view.findViewById(R.id.scroll_view);
        detailsContainer = view.findViewById(R.id.details_container);
        photoContainer = view.findViewById(R.id.photo_image_container);
        photoImage = view.findViewById(R.id.photo_image);
        View removeImage = view.findViewById(R.id.remove_photo);

        photoContainer.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        removeImage.setOnClickListener(this);

        emojiList = view.findViewById(R.id.recycler_view_emoji);
        emojiList.setItemAnimator(null);
        emojiList.setHasFixedSize(true);
        emojiList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userPinView = view.findViewById(R.id.user_view);

        ((AppCompatTextView) view.findViewById(R.id.title_text_view)).setText(getString(2131952411));
        // Without a context no dialog is created, and showProgress and hideProgress then do
        // nothing.
        if (getContext() != null)
            progressDialog = new LoadingDialog(getContext());
        inputView = view.findViewById(R.id.input_view);
        inputView.setAllowedChars(65000);
        inputView.setValidationListener(this);
        inputView.setAnalyticsUtils(analytics);
        inputView.presenter = this;
        galleryButton = view.findViewById(R.id.add_photo_button);
        cameraButton = view.findViewById(R.id.camera_button);
        postButton = view.findViewById(R.id.submit_post_button);
        // Every clickable view here routes to onClick, which dispatches on the view id.
        postButton.setOnClickListener(this);
        view.findViewById(R.id.back_button).setOnClickListener(this);
        view.findViewById(R.id.camera_button).setOnClickListener(this);
        view.findViewById(R.id.add_photo_button).setOnClickListener(this);
        setupEmojiList();
        readArguments();
    }

    /**
     * The target is stored as JSON in the argument Bundle; readArguments parses it back and opens
     * in appreciation mode.
     */
    public static NewPostAppreciationFragment newInstanceForUser(SearchGlobal target) {
        Bundle bundle = new Bundle();
        bundle.putString("user_info", ServiceLocator.getInstance().getRegistry().toJson(target));
        NewPostAppreciationFragment fragment = new NewPostAppreciationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the image keys are set, so readArguments picks postType 2, or 0 if uri is empty.
     */
    public static NewPostAppreciationFragment newInstanceForImage(String uri, int selectedPostText, int fromFavourite) {
        Bundle bundle = new Bundle();
        NewPostAppreciationFragment fragment = new NewPostAppreciationFragment();
        bundle.putString("selected_image_uri", uri);
        bundle.putInt("selected_post_text", selectedPostText);
        bundle.putInt("from_favourite", fromFavourite);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The camera and the gallery both use request code 1089, so onActivityResult treats their
     * results alike and reads the image_path extra.
     */
    private void openCamera() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_type", 0);
        startActivityForResult(intent, 1089);
    }

    private void openGallery() {
        Intent intent = new Intent(getContext(), AppGallerySelectionActivity.class);
        startActivityForResult(intent, 1089);
    }

    /**
     * Hides the keyboard and hands the post to the presenter. It does nothing when either the
     * presenter or the context is missing.
     */
    private void submitAppreciation(Appreciation appreciation) {
        if (presenter != null && getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), inputView);
            presenter.submitAppreciation(appreciation);
        }
    }

    /**
     * The adapter is built over the emojis list itself. Any later change to that list, in
     * showEmojiList or addSelectedEmoji, is followed by notifyDataSetChanged.
     */
    private void setupEmojiList() {
        emojis = new ArrayList<>();
        emojiAdapter = new EmojiAdapter(getContext(), emojis);
        emojiList.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener((emoji, view, position) -> {
            // TYPE_ADD is the "add new emoji" item
            if (emoji.getType() == EmojiUi.TYPE_ADD) {
                Logger.info("NewAppreciation", "Add New Emoji");
                // The add item only reports 708, and only while the fragment is ready; every other
                // item goes to selectSticker.
                if (isFragmentReady() && getResultHandler() != null) {
                    getResultHandler().handleResult(708, null);
                }
            } else {
                selectSticker(emoji);
            }
        });
    }

    /**
     * Goes by the emoji's own isSelected flag at call time. A selected emoji becomes the sticker
     * and is tracked; a deselected one clears selectedStickerId to null.
     */
    private void selectSticker(EmojiUi emoji) {
        if (emoji.isSelected()) {
            analytics.trackScreenWithProperties("Post", "_Sticker Click", EventParams.of("Sticker Name", emoji.getName()));
        }
        selectedStickerId = emoji.isSelected() ? emoji.getId() : null;
    }

    /**
     * Undoes the lock set when Post is pressed, so the user can try again, then shows the message.
     */
    private void onPostError(String message) {
        postButton.setClickable(true);
        inputView.setClickable(true);
        showColoredMessage(message);
    }

    /**
     * Stores the path, loads it center-cropped with Glide, swaps the add buttons for the preview
     * and enables Post, because a photo alone is valid content.
     */
    private void showImage(String imagePath) {
        this.imagePath = imagePath;
        Glide.with(photoImage).load(imagePath).centerCrop().into(photoImage);
        galleryButton.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        photoContainer.setVisibility(View.VISIBLE);
        onContentValidityChanged(true);
    }

    @Override
    public void showLoading() {

    }

    public void onDismissed() {

    }

    /**
     * Builds the recognition event, and reads selectedTarget whenever a presenter exists. Type ids
     * 3, 1, 2 and 4 pick the key for the target title. That title is compared with the user's
     * unit, division or hospital name; type 4 compares the target subtitle with the designation.
     * For example, type 3 with title Ward 3 and unit Ward 3 records Unit Recognized Ward 3 and No.
     * The event is always sent, with an empty map when there is no presenter or user information.
     */
    @Override
    public void showUserDetails(UserInformation userInformation) {
        Map<String, String> properties = new HashMap<>();
        if (presenter != null) {
            String event = selectedTarget.getTitle();
            if (userInformation != null) {
                properties.put("Post Type", "Recognition");
                if (selectedTarget.getTypeId() == 3L) {
                    properties.put("Unit Recognized", event);
                    markDifferentFacility(properties, event, userInformation.getUnitName());
                } else if (selectedTarget.getTypeId() == 1L) {
                    properties.put("Division Recognized", event);
                    markDifferentFacility(properties, event, userInformation.getDivisionName());
                } else if (selectedTarget.getTypeId() == 2L) {
                    properties.put("Hospital Recognized", event);
                    markDifferentFacility(properties, event, userInformation.getHospitalName());
                } else if (selectedTarget.getTypeId() == 4L) {
                    properties.put("Person Recognized", event);
                    markDifferentFacility(properties, selectedTarget.getSubTitle(), userInformation.getDesignation());
                }
            }
        }
        analytics.trackScreenWithProperties("Post", "_Link Click_Post", properties);
    }

    /**
     * Puts the new emoji first, unselects the one that used to be first, keeps the rest in order,
     * scrolls to the start and updates the sticker. For example, [A, B] plus N gives [N, A, B]
     * with A unselected.
     */
    public void addSelectedEmoji(EmojiUi emoji) {
        List<EmojiUi> tempList = new ArrayList<>(emojis);
        emojis.clear();
        emojis.add(emoji);
        if (!CollectionUtils.isNullOrEmpty(tempList)) {
            EmojiUi previousFirst = tempList.get(0);
            previousFirst.setSelected(false);
        }
        emojis.addAll(tempList);
        emojiAdapter.notifyDataSetChanged();
        emojiList.smoothScrollToPosition(0);
        selectSticker(emoji);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPost(PostResponse postResponse) {

    }

    /**
     * The presenter is stored only after setupViews, so nothing during view setup can reach it.
     * attachView comes before refreshEmojis, so the emoji request already has a view attached.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState, @Nullable PostComposerPresenter presenter) {
        keyboardHelper = new KeyboardHelper(view, false);
        keyboardHelper.addListener(this);
        setupViews(view);
        this.presenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
            presenter.refreshEmojis();
        }
    }

    @Override
    public void showSearchResults(List<SearchGlobal> searchResults) {

    }

    @Override
    public void onContentLengthChanged(int length) {

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && isFragmentReady())
            progressDialog.cancel();
    }

    /**
     * Refills the shared list in place instead of swapping the reference, since the adapter holds
     * that list. Updates that arrive while the fragment is not ready are dropped.
     */
    @Override
    public void showEmojiList(List<EmojiUi> emojis) {
        if (isFragmentReady()) {
            this.emojis.clear();
            this.emojis.addAll(emojis);
            emojiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * diff is ignored. Whenever the keyboard is visible, the scroll view moves to the input's top
     * offset.
     */
    @Override
    public void onKeyboardHeightChanged(int diff) {
        if (keyboardHelper.isKeyboardVisible()) {
            scrollView.smoothScrollTo(0, inputView.getTop());
        }
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {

    }

    @Override
    public void showError(String errorMessage) {
        onPostError(errorMessage);
    }

    @Override
    public void showGroups(ArrayList<GroupResponse> groupResponses) {

    }

    /**
     * Accepts only successful results for 1089. Any other result, including a cancelled pick,
     * leaves the current photo as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1089) {
            showImage(data.getStringExtra("image_path"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_button: {
                analytics.trackScreen("Post", "_Camera Click_Take a Picture");
                openCamera();
                break;
            }
            case R.id.add_photo_button: {
                analytics.trackScreen("Post", "_Photo Click_Add Photo");
                openGallery();
                break;
            }
            case R.id.submit_post_button: {
                // Post and the input are locked before submitting to stop a second submit; only
                // onPostError unlocks them.
                postButton.setClickable(false);
                inputView.setClickable(false);
                //lets call submit feed from here
                submitPost();
                break;
            }
            case R.id.back_button: {
                // The keyboard is hidden through the post button. Back is ignored while the
                // activity is already finishing.
                if (getContext() != null)
                    KeyboardUtils.hideKeyboard(postButton.getContext(), postButton);
                if (getActivity() != null && !getActivity().isFinishing())
                    handleBackPressed();
                break;
            }
            case R.id.remove_photo: {
                imagePath = null;
                photoContainer.setVisibility(View.GONE);
                galleryButton.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                // Post stays enabled only if the text is not empty; for example, empty text with
                // the photo removed disables it.
                onContentValidityChanged(!TextUtils.isEmpty(inputView.getContent()));
                break;
            }
            default:
        }
    }

    /**
     * Detaches only if still attached, and drops the keyboard listener before the views it watches
     * go away.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isAttached(this)) {
            presenter.detachView(NewPostAppreciationFragment.this);
        }
        keyboardHelper.removeListener(this);
        super.onDestroyView();
    }

    @Override
    protected Class<PostComposerPresenter> getPresenterClass() {
        return PostComposerPresenter.class;
    }

    @Override
    public void showProgress() {
        if (progressDialog != null && isFragmentReady()) {
            progressDialog.show();
        }
    }

    @Override
    public void showUpdatedPost(PostResponse postResponse) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_post_appreciation;
    }

    /**
     * Logs success and passes result 704, with the message chosen in submitPost, to the result
     * handler.
     */
    @Override
    public void showEmpty() {
        Logger.info("CreatePostFragment", "Show post is successful");
        if (getResultHandler() != null) {
            getResultHandler().handleResult(704, message);
        }
    }

    // The input's mention callbacks: this composer lists no mentions, so there is nothing to show or hide.
    @Override public void onNoteChanged(String value) { }
    @Override public void onReasonChanged(String value) { }
    @Override public void onCancel() { }
    @Override public void onSubmit() { }
    @Override public void onRetry() { }
    @Override public boolean isValid() { return false; }

    /**
     * The single switch for the Post button; showImage and the remove-photo click also call it.
     */
    @Override
    public void onContentValidityChanged(boolean isValid) {
        postButton.setEnabled(isValid);
    }
}
