/*
 * Shows the preferred-contact step of mentor onboarding: an email row and a phone row, each with a
 * tick that marks that channel as chosen. setEmail and setPhoneNumber fill the rows, enable each
 * tick only while a value is present, and pre-select a tick the first time a value arrives.
 * Tapping an enabled tick toggles it, sets the matching hide flag in MentorOnBoardingData to the
 * opposite of the tick, and reports the form as valid while at least one channel is ticked.
 * Tapping a row container asks the ContactActionListener to add that contact. The checked flags
 * are shared by the tick clicks, the setters and setCheckedStates.
 */
package com.pritazo.inspire.support.views.mentormatch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.R;
import com.pritazo.inspire.analytics.AnalyticsTracker;
import com.pritazo.inspire.ui.mentormatch.listeners.FormValidationListener;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;

public final class ContactPreferencesView extends BaseMentorView implements View.OnClickListener {
    private AppCompatTextView emailText;
    private AppCompatTextView phoneText;
    private AppCompatTextView questionText;
    private AppCompatTextView serialNumberText;
    private ContactActionListener listener;
    private AppCompatImageView emailTick;
    private AppCompatImageView phoneTick;
    private MentorOnBoardingData mentorOnBoardingData;
    private FormValidationListener formValidationListener;
    /**
     * Whether each channel is currently chosen; the form is valid when either flag is true.
     */
    private boolean isEmailChecked = false;
    private boolean isPhoneChecked = false;
    /**
     * Count every setEmail and setPhoneNumber call so the first call can be told apart from later
     * ones.
     */
    private int emailSetCount = 0;
    private int phoneSetCount = 0;

    public interface ContactActionListener {
        void onAddEmail();

        void onAddPhone();
    }

    public ContactPreferencesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void onAddEmailClicked() {
        if (listener != null) {
            listener.onAddEmail();
        }
    }

    private void onAddPhoneClicked() {
        if (listener != null) {
            listener.onAddPhone();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mentor_mentee_match_contact_preferences, this, true);
        emailText = findViewById(R.id.tv_add_email);
        phoneText = findViewById(R.id.tv_add_phone_number);
        questionText = findViewById(R.id.tv_question);
        serialNumberText = findViewById(R.id.tv_serial_number);
        emailTick = findViewById(R.id.iv_tick_email);
        phoneTick = findViewById(R.id.iv_tick_phone);
        // Both ticks start disabled and are enabled only once a value is shown, so they cannot be
        // toggled while their row is empty.
        emailTick.setEnabled(false);
        phoneTick.setEnabled(false);
        emailTick.setOnClickListener(this);
        phoneTick.setOnClickListener(this);
        RelativeLayout phoneNumberContainer = findViewById(R.id.rl_phone_number_container);
        RelativeLayout emailContainer = findViewById(R.id.rl_email_container);
        emailContainer.setOnClickListener(this);
        phoneNumberContainer.setOnClickListener(this);
    }


    /**
     * Takes an already resolved color, whereas updatePhoneText takes a color resource id and
     * resolves it itself.
     */
    private void updateEmailText(CharSequence text, int color, boolean enabled) {
        emailText.setText(text);
        emailText.setTextColor(color);
        isEmailChecked = enabled;
        // Enabled is tied to whether a value is shown, and setEmail reads it back on its next call
        // to detect the first email after empty ones.
        emailTick.setEnabled(isEmailChecked);
    }

    private void updatePhoneText(CharSequence sequence, int color, boolean enabled) {
        // Formats the first run of ten digits as a North American number, for example "5551234567"
        // becomes "(555) 123-4567"; text without such a run is shown unchanged.
        String formattedText = sequence.toString().replaceFirst("(\\d{3})(\\d{3})(\\d{4})", "($1) $2-$3");
        phoneText.setText(formattedText);
        phoneText.setTextColor(ContextCompat.getColor(getContext(), color));
        isPhoneChecked = enabled;
        phoneTick.setEnabled(isPhoneChecked);
    }

    /**
     * Changes only the icon; the checked flag and the data object are left as they are.
     */
    public void updateEmailTick(boolean enabled) {
        emailTick.setImageResource(enabled ? R.drawable.ic_tick_blue : R.drawable.ic_tick_grey);
    }

    public void updatePhoneTick(boolean enabled) {
        phoneTick.setImageResource(enabled ? R.drawable.ic_tick_blue : R.drawable.ic_tick_grey);
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click so that whichever validation listener is current when the click
        // happens receives the result.
        formValidationListener = getFormValidationListener();
        switch (v.getId()) {
            case R.id.iv_tick_email:
                // Disabled ticks do not deliver clicks, so this toggle runs only while an email is
                // shown.
                isEmailChecked = !isEmailChecked;
                if (mentorOnBoardingData != null) {
                    // The hide flag is the inverse of the tick: a ticked email is shared, an
                    // unticked one hidden.
                    mentorOnBoardingData.setHideEmail(!isEmailChecked);
                }
                if (formValidationListener != null) {
                    formValidationListener.onValidationChanged(isEmailChecked || isPhoneChecked);
                }
                updateEmailTick(isEmailChecked);
                // Only a selection is logged; unticking is not.
                if (isEmailChecked) {
                    AnalyticsTracker.logEventWithAttribute("Mentorship Onboarding_Check Mark Click_Preferred Communication",
                            "Mode of Communication",
                            "Email");
                }
                break;
            case R.id.iv_tick_phone:
                isPhoneChecked = !isPhoneChecked;
                if (mentorOnBoardingData != null) {
                    mentorOnBoardingData.setHidePhoneNumber(!isPhoneChecked);
                }
                if (formValidationListener != null) {
                    formValidationListener.onValidationChanged(isEmailChecked || isPhoneChecked);
                }
                updatePhoneTick(isPhoneChecked);
                if (isPhoneChecked) {
                    AnalyticsTracker.logEventWithAttribute("Mentorship Onboarding_Check Mark Click_Preferred Communication",
                            "Mode of Communication",
                            "Phone Number");
                }
                break;
            case R.id.rl_email_container:
                AnalyticsTracker.logEvent("Mentorship Onboarding_Link Click_Add Email");
                onAddEmailClicked();
                break;
            case R.id.rl_phone_number_container:
                AnalyticsTracker.logEvent("Mentorship Onboarding_Link Click_Add Number");
                onAddPhoneClicked();
                break;
        }
    }

    /**
     * Updates only the two flags, without touching icons, enabled states or the data object, so
     * callers restoring saved state must also set the tick icons.
     */
    public void setCheckedStates(boolean isEmailChecked, boolean isPhoneChecked) {
        this.isEmailChecked = isEmailChecked;
        this.isPhoneChecked = isPhoneChecked;
    }

    /**
     * emailSetCount grows on every call, including empty ones. Only the first call, or the first
     * email after empty ones, sets the blue tick and reports validation. For example,
     * setEmail("") followed by setEmail("a@b") pre-selects the email on the second call.
     */
    public void setEmail(String email) {
        formValidationListener = getFormValidationListener();
        emailSetCount++;
        // The tick is enabled only while an email is shown.
        boolean isFirstEmail = emailSetCount == 1 || (!emailTick.isEnabled() && !TextUtils.isEmpty(email));
        if (!TextUtils.isEmpty(email)) {
            if (mentorOnBoardingData != null) {
                mentorOnBoardingData.setEmail(email);
            }
            // Enables the tick and sets isEmailChecked to true for every non-empty email, even
            // when the tick icon is not re-coloured below.
            updateEmailText(email, ContextCompat.getColor(getContext(), R.color.color_grey_dark), true);
            // only the first call, or the first email after empty ones, pre-selects the email tick
            if (isFirstEmail) {
                emailTick.setImageResource(R.drawable.ic_tick_blue);
                if (mentorOnBoardingData != null) {
                    mentorOnBoardingData.setHideEmail(false);
                }
            }

        } else {
            // An empty or null email resets the row to the add prompt, disables and greys the
            // tick, clears isEmailChecked and hides the email.
            updateEmailText(getResources().getText(R.string.mentor_match_add_email),
                    ContextCompat.getColor(getContext(), R.color.color_fab_recognize_bg), false);
            emailTick.setImageResource(R.drawable.ic_tick_grey);
            if (mentorOnBoardingData != null) {
                mentorOnBoardingData.setHideEmail(true);
            }
        }
        // Validation is reported only on a first email, including a first call that was empty;
        // later calls leave the form state to the tick clicks.
        if (isFirstEmail) {
            if (formValidationListener != null) {
                formValidationListener.onValidationChanged(isEmailChecked || isPhoneChecked);
            }
        }
    }

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    public void setMentorOnBoardingRequest(MentorOnBoardingData mentorOnBoardingData) {
        this.mentorOnBoardingData = mentorOnBoardingData;
    }

    /**
     * Follows the same rules as setEmail. phoneSetCount counts every call, and only the first call,
     * or the first number after empty ones, pre-selects the tick and reports validation.
     */
    public void setPhoneNumber(String phoneNumber) {
        formValidationListener = getFormValidationListener();
        phoneSetCount++;
        // The tick is enabled only while a number is shown.
        boolean isFirstNumber = phoneSetCount == 1 || (!phoneTick.isEnabled() && !TextUtils.isEmpty(phoneNumber));
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (mentorOnBoardingData != null) {
                mentorOnBoardingData.setPhoneNumber(phoneNumber);
            }
            // Passes a color resource id, which updatePhoneText resolves; this differs from the
            // resolved color that setEmail passes.
            updatePhoneText(phoneNumber, R.color.color_grey_dark, true);
            // only the first call, or the first number after empty ones, pre-selects the phone tick
            if (isFirstNumber) {
                phoneTick.setImageResource(R.drawable.ic_tick_blue);
                if (mentorOnBoardingData != null) {
                    mentorOnBoardingData.setHidePhoneNumber(false);
                }
            }
        } else {
            // An empty or null number resets the row to the add prompt, disables and greys the
            // tick, clears isPhoneChecked and hides the number.
            updatePhoneText(getResources().getText(R.string.mentor_match_add_number),
                    R.color.color_fab_recognize_bg, false);
            phoneTick.setImageResource(R.drawable.ic_tick_grey);
            if (mentorOnBoardingData != null) {
                mentorOnBoardingData.setHidePhoneNumber(true);
            }
        }

        if (isFirstNumber) {
            if (formValidationListener != null) {
                formValidationListener.onValidationChanged(isEmailChecked || isPhoneChecked);
            }
        }
    }

    public void setQuestionSerialNo(String serialNo) {
        if (serialNumberText != null && !TextUtils.isEmpty(serialNo)) {
            serialNumberText.setText(serialNo);
        }
    }

    public void setQuestionText(String question) {
        if (questionText != null && !TextUtils.isEmpty(question)) {
            questionText.setText(question);
        }
    }
}
