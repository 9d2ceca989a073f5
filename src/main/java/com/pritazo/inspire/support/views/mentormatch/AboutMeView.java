/*
 * Provides the free-text "about me" step of mentor onboarding: a multi-line field with a live
 * character counter, a question label and a serial number label. Each edit updates the counter,
 * writes the trimmed and formatted text into the shared MentorOnBoardingData as the bio, and
 * reports to the form validation listener whether any non-blank text remains. The keyboard Done
 * action and the field's back press both notify an optional KeyboardDoneListener. Callers set the
 * data object, the length limit and any initial bio through the setters after construction.
 */
package com.pritazo.inspire.support.views.mentormatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji.text.EmojiCompat;

import com.pritazo.inspire.R;
import com.pritazo.inspire.analytics.AnalyticsTracker;
import com.pritazo.inspire.ui.mentormatch.listeners.FormValidationListener;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;
import com.pritazo.inspire.utils.TextFormatter;
import com.pritazo.inspire.support.widgets.CustomEditText;

import org.apache.commons.text.StringEscapeUtils;

public final class AboutMeView extends BaseMentorView implements TextWatcher, CustomEditText.BackPressListener {
    private AppCompatTextView countView;
    private AppCompatTextView questionView;
    private AppCompatTextView serialNumberView;
    private CustomEditText descriptionView;
    private int maxLength;
    /**
     * Optional; notified both by the keyboard Done action and by a back press inside the field,
     * and skipped when null.
     */
    private KeyboardDoneListener keyboardDoneListener;
    private RelativeLayout descriptionContainer;
    private MentorOnBoardingData mentorOnBoardingData;

    public interface KeyboardDoneListener {
        void onDone();
    }

    public void setKeyboardDoneClickListener(KeyboardDoneListener listener) {
        keyboardDoneListener = listener;
    }

    public AboutMeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Inflates into this view and attaches the children, so the findViewById calls below
        // resolve against that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mentor_mentee_about_me, this, true);
        countView = findViewById(R.id.tv_count);
        questionView = findViewById(R.id.tv_question);
        serialNumberView = findViewById(R.id.tv_serial_number);
        descriptionView = findViewById(R.id.et_description);
        // The multi-line flag is set as the raw input type together with IME_ACTION_DONE, so the
        // keyboard offers a labelled Done action on a field that still holds several lines.
        descriptionView.setRawInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        descriptionView.setImeActionLabel(getResources().getString(R.string.mentor_match_mentor_ship_checkin_button_done), EditorInfo.IME_ACTION_DONE);
        descriptionView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Registers this view as the field's back-press listener, which routes to onBackPressed.
        descriptionView.setListener(this);
        this.descriptionContainer = findViewById(R.id.rl_about_me_container);
        descriptionView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //Keyboard done button click
                if (event == null && actionId == EditorInfo.IME_ACTION_DONE) {
                    descriptionView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (keyboardDoneListener != null) {
                        keyboardDoneListener.onDone();
                    }
                }
                // Returns true for every action, so the field never runs its own default
                // editor-action handling.
                return true;
            }
        });
        descriptionView.addTextChangedListener(this);
        // The returned flag decides whether the field still processes the touch itself.
        descriptionView.setOnTouchListener((v, event) -> AboutMeView.this.onDescriptionTouch(v, event));
        descriptionView.setOnClickListener(v -> AnalyticsTracker.logEvent("Mentorship Onboarding_Text Box Click_Bio"));
    }

    /**
     * Returns false for ordinary touches so the field keeps normal cursor and selection handling.
     * While focused it stops parents from intercepting, so a scrolling ancestor cannot steal
     * gestures meant for the text; a scroll action gives interception back and is consumed.
     */
    private boolean onDescriptionTouch(View v, MotionEvent m) {
        // if edit text is in focus, then stops propagation of touch event to parent views
        if (descriptionView.hasFocus()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // hand scroll events back to the parent
            switch (m.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
            }
        }
        return false;
    }

    /**
     * Notifies the same listener as Done, but unlike the Done path it does not clear focus or hide
     * the keyboard.
     */
    @Override
    public void onBackPressed() {
        if (keyboardDoneListener != null) {
            keyboardDoneListener.onDone();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do nothing
    }

    /**
     * Validity depends on the trimmed text, so "   " reports false while " hi " reports true and
     * stores the formatted "hi". Nothing is written or reported when no validation listener is
     * set. When one is set, setMentorOnBoardingRequest must already have been called, because the
     * data object is written without a null check.
     */
    @Override
    public void afterTextChanged(Editable s) {
        FormValidationListener formValidationListener = getFormValidationListener();
        if (formValidationListener != null && descriptionView.getText() != null) {
            String activityUrl = descriptionView.getText().toString().trim();
            mentorOnBoardingData.setBio(TextFormatter.formatBio(activityUrl));
            formValidationListener.onValidationChanged(!TextUtils.isEmpty(activityUrl));
        }

    }

    public AppCompatEditText getDescriptionField() {
        return descriptionView;
    }

    public RelativeLayout getDescriptionFieldContainer() {
        return descriptionContainer;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the untrimmed length against maxLength, which stays 0 until setAllowedCharsLength
        // is called.
        countView.setText(TextFormatter.formatCharCount(s.length(), maxLength));
    }

    public void setAllowedCharsLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces every filter on the field with this single length filter.
        descriptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setEditText(String bio) {
        if (descriptionView != null && !TextUtils.isEmpty(bio)) {
            // Turns Java escape sequences back into characters, so a stored backslash followed by
            // n becomes a newline, then lets EmojiCompat process the result; EmojiCompat must
            // already be initialised for get to succeed.
            String parseBio = EmojiCompat.get().process(StringEscapeUtils.unescapeJava(bio)).toString();
            // setText fires the text watchers, so the counter refreshes and the bio and validation
            // state are updated as if the user had typed.
            descriptionView.setText(parseBio);
            // Places the cursor after the last character so further typing appends.
            descriptionView.setSelection(parseBio.length());
        }
    }

    public void setEditTextHint(String hint) {
        if (descriptionView != null && !TextUtils.isEmpty(hint)) {
            descriptionView.setHint(hint);
        }
    }

    public void setMentorOnBoardingRequest(MentorOnBoardingData mentorOnBoardingData) {
        this.mentorOnBoardingData = mentorOnBoardingData;
    }

    public void setQuestionSerialNo(String serialNo) {
        if (serialNumberView != null && !TextUtils.isEmpty(serialNo)) {
            serialNumberView.setText(serialNo);
        }
    }

    public void setQuestionText(String question) {
        if (questionView != null && !TextUtils.isEmpty(question)) {
            questionView.setText(question);
        }
    }
}
