/*
 * Runs a two-step form for a custom sticker. In step 1 the user types a single emoji, and in step
 * 2 the user types a message of up to 20 characters. Both are then sent to the StickerPresenter.
 * setupViews binds the views, the counter and a text watcher, then attaches the presenter and asks
 * it to refresh. The presenter drives the screen through the view callbacks: showEmojiGrid sets
 * the emojis to reject, hideEmojis moves to step 2, setLoading resets to step 1, and showEmoji
 * hands the result back and leaves. onDestroyView detaches the presenter and stops the counter.
 */
package com.pritazo.inspire.features.newpost.fragments;

import M6.CharacterCounter;

import M6.EmojiInputFilter;

import app.json.FragmentTransactions;

import app.json.KeyboardUtils;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.views.SingleEmojiEditText;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;

import java.util.List;

import javax.inject.Inject;

import app.social.ui.EmojiManagerView;

import app.mitetra.presenter.StickerPresenter;

public final class NewEmojiStickerFragment extends Hilt_NewEmojiStickerFragment<StickerPresenter> implements EmojiManagerView, View.OnClickListener, SingleEmojiEditText.EmojiValidationListener, CharacterCounter.CountListener {

    /**
     * Passed to CharacterCounter as the limit for the message field.
     */
    private static final int MAX_QUOTE_LENGTH = 20;
    private LoadingDialog loadingDialog;
    private AppCompatEditText messageEditText;
    private SingleEmojiEditText emojiEditText;
    private CharacterCounter textCounter;
    private AppCompatButton sendButton;
    private AppCompatTextView counterView, titleView, hintView;
    private ScrollView scrollView;
    private View bottomBar;
    @Nullable
    private StickerPresenter presenter;
    /**
     * Holds 0 until showEmptyState sets it to 1 or hideEmojis sets it to 2. The action button and
     * the title both read it.
     */
    private int step;
    @Inject AnalyticsTracker analytics;

    public NewEmojiStickerFragment() {
    }

    private void focusEmojiInput() {
        // Registered again on each focus so that onValidationChanged keeps forwarding to the
        // presenter.
        emojiEditText.setEmojiValidationListener(this);
        emojiEditText.requestFocus();
    }

    private void bindActionButton(@NonNull View layout, @Nullable StickerPresenter presenter) {
        layout.findViewById(R.id.fragment_sticker_next_step_button).setOnClickListener(v -> {
            if (presenter != null) {
                // In step 2 the button returns focus to the emoji field and shows loading. In any
                // other step it hides the keyboard and goes back, posted so it runs after the
                // click and skipped if the fragment is no longer ready.
                if (NewEmojiStickerFragment.this.step == 2) {
                    focusEmojiInput();
                    presenter.showLoading();
                } else {
                    emojiEditText.post(() -> {
                        if (getActivity() != null && isFragmentReady()) {
                            KeyboardUtils.hideKeyboard(getActivity(), emojiEditText);
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        });
    }

    private void updateTitle() {
        // Fills the placeholder with the current step and a fixed total of 2. For example, after
        // hideEmojis it receives 2 and 2.
        String stepMessage = String.format(getString(R.string.step_placeholder), step, 2);
        titleView.setText(stepMessage);
    }

    @Override
    public void showEmptyState() {
        step = 1;
        updateTitle();
    }

    @Override
    protected void setupViews(@NonNull View layout, @Nullable Bundle savedInstanceState, @Nullable StickerPresenter presenter) {

        if (getContext() != null) {
            // With no context the dialog stays null, and both showLoading and hideLoading guard
            // against that.
            this.loadingDialog = new LoadingDialog(getContext());
        }

        scrollView = layout.findViewById(R.id.fragment_sticker_scroll);
        bottomBar = layout.findViewById(R.id.fragment_sticker_bottom_bar);
        messageEditText = layout.findViewById(R.id.fragment_sticker_message);
        // The bottom bar stays invisible until hideEmojis reaches step 2.
        bottomBar.setVisibility(View.INVISIBLE);

        titleView = layout.findViewById(R.id.fragment_sticker_title);

        this.presenter = presenter;

        bindActionButton(layout, presenter);
        sendButton = layout.findViewById(R.id.fragment_sticker_save_button);
        sendButton.setOnClickListener(this);
        // Send starts disabled. It can be enabled by the message watcher, by showSelectedEmoji or
        // by hideEmojis.
        sendButton.setEnabled(false);
        emojiEditText = layout.findViewById(R.id.fragment_sticker_emoji);
        focusEmojiInput();
        // Posted so the keyboard request runs after the view has been laid out.
        emojiEditText.post(() -> {
            if (getContext() != null) {
                KeyboardUtils.showKeyboard(getContext(), emojiEditText);
            }
        });
        hintView = layout.findViewById(R.id.fragment_sticker_hint);

        // This replaces every input filter on the emoji field with EmojiInputFilter alone.
        emojiEditText.setFilters(new InputFilter[]{
                new EmojiInputFilter()
        });

        counterView = layout.findViewById(R.id.fragment_sticker_counter);
        // The counter watches messageEditText and writes its count into counterView.
        textCounter = new CharacterCounter(counterView, messageEditText, MAX_QUOTE_LENGTH);
        textCounter.start();
        textCounter.setListener(this);


        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone is enough to enable send here. onClick trims the message, so
                // such text is never submitted.
                if (!TextUtils.isEmpty(s.toString())) {
                    sendButton.setEnabled(true);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        });


        // The presenter is attached only after every view is bound, because its callbacks write to
        // those views.
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.showLoading();
            this.presenter.refreshStickers();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_emoji_sticker_fragment_layout;
    }

    @Override
    protected Class<StickerPresenter> getPresenterClass() {
        return StickerPresenter.class;
    }

    @Override
    public void showSelectedEmoji(@NonNull String emoji, int id) {

        android.graphics.Rect rect = new Rect();

        scrollView.getHitRect(rect);

        // getLocalVisibleRect overwrites rect and returns false when the counter is fully clipped.
        // In that case the scroll view scrolls to the counter's bottom.
        boolean onScreen = counterView.getLocalVisibleRect(rect);

        if (!onScreen) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, counterView.getBottom()));
        }


        // This depends only on the emoji, not on the message text.
        sendButton.setEnabled(!TextUtils.isEmpty(emoji));


    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void hideEmojis() {

        step = 2;
        updateTitle();
        hintView.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        messageEditText.requestFocus();
        sendButton.setVisibility(View.VISIBLE);
        // Send is enabled only if message text is already present; otherwise the text watcher
        // enables it later.
        if (!TextUtils.isEmpty(messageEditText.getText())) {
            sendButton.setEnabled(true);
        }

    }

    @Override
    public void showTitle(String szTitle) {

        if (this.getContext() != null) {
            // The same event is also tracked in showEmoji.
            analytics.trackScreenWithProperties("Post", "_Button Click_Next", EventParams.of("Page Name", "Emoji"));
            hideLoading();
            FragmentTransactions.showStyledDialog(this.getContext(), szTitle, ContextCompat.getColor(this.getContext(), R.color.color_yellow), ContextCompat.getColor(this.getContext(), R.color.color_white), Gravity.CENTER_HORIZONTAL);
        }

    }

    @Override
    public void showEmoji(@NonNull EmojiUi emojiUi) {
        hideLoading();
        // The result goes out only when a handler is set, but the fragment leaves in every case.
        if (this.getResultHandler() != null) {

            analytics.trackScreenWithProperties("Post", "_Button Click_Next", EventParams.of("Page Name", "Emoji"));


            // The receiving handler must match on code 709 to pick up the EmojiUi.
            this.getResultHandler().handleResult(709, emojiUi);
        }
        this.requireActivity().onBackPressed();
    }

    @Override
    public void showEmojiGrid(@NonNull List<EmojiUi> emojis) {
        // The presenter's list becomes the set of emojis the input field rejects.
        this.emojiEditText.setBlackListedEmojis(emojis);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag only controls the hint. Everything after it resets the form to step 1.
        if (loading) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        bottomBar.setVisibility(View.INVISIBLE);
        // Clearing the text fires the watcher, which disables send again.
        messageEditText.setText("");
        scrollView.post(() -> {
            if (isFragmentReady()) {
                scrollView.smoothScrollTo(0, hintView.getBottom());
            }
        });
        sendButton.setVisibility(View.INVISIBLE);
        sendButton.setEnabled(false);
        showEmptyState();
    }

    @Override
    public void onServerError(@NonNull String title) {
        hideLoading();
        this.showColoredMessage(title);
    }

    @Override
    public void onValidationChanged(boolean isEmoji, boolean hasEmoji) {
        if (presenter != null) {
            presenter.onStickerSaved(isEmoji, hasEmoji);
        }
    }

    @Override
    public void onClick(View v) {
        if (presenter != null) {
            if (getContext() != null) {
                // Posted so the keyboard hides after the click has been handled.
                v.post(() -> {
                    KeyboardUtils.hideKeyboard(getContext(), v);
                });
            }
            // Both fields must be non-empty. The message is tested after it is trimmed.
            if (emojiEditText.getText() != null && !TextUtils.isEmpty(emojiEditText.getText().toString()) && messageEditText.getText() != null && !TextUtils.isEmpty(messageEditText.getText().toString().trim())) {
                // The dialog is closed again by hideLoading, which runs from showEmoji, showTitle
                // or onServerError.
                showLoading();
                presenter.addSticker(emojiEditText.getText().toString(), messageEditText.getText().toString().trim());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches only when this fragment is the presenter's attached view, leaving any other
        // view in place.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        // This needs setupViews to have run, because textCounter is assigned only there.
        textCounter.stop();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
