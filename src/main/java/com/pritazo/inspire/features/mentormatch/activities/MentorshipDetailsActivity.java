/*
 * Shows a mentorship profile screen in one container: it builds a details fragment from intent
 * extras, then stacks edit, request and confirmation screens on top as integer action codes arrive
 * through onAction. Edit fragments report back through the listener callbacks, which update the
 * shared email, phoneNumber and onBoardingData fields that later add-email and add-phone screens
 * read. Presenter callbacks for approve, deny and cancel turn into a result intent, a local
 * "update" broadcast, a refresh of the details fragment, and sometimes a banner. onPresenterReady
 * must run first, because it creates the broadcast manager, update intent and progress dialog that
 * later calls use.
 */
package com.pritazo.inspire.features.mentormatch.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritazo.inspire.R;
import com.pritazo.inspire.analytics.AnalyticsTracker;
import com.pritazo.inspire.features.notification.fragments.NotificationFragment;
import com.pritazo.inspire.logging.AppLogger;
import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;
import com.pritazo.inspire.models.ui.profile.ProfileItemMenteeInformation;
import com.pritazo.inspire.models.ui.profile.ProfileItemMentorInformation;
import com.pritazo.inspire.models.ui.profile.ProfileItemMentorRequestSentInformation;
import com.pritazo.inspire.models.ui.profile.ProfileItemMentorSelectorMentor;
import com.pritazo.inspire.support.dialogs.ConfirmDialog;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.common.providers.ComponentProvider;
import com.pritazo.inspire.ui.mentorship.fragments.EmailEditFragment;
import com.pritazo.inspire.ui.mentorship.fragments.EndMentorshipFragment;
import com.pritazo.inspire.ui.mentorship.fragments.MentorDetailsFragment;
import com.pritazo.inspire.ui.mentorship.fragments.MentorshipSendRequestFragment;
import com.pritazo.inspire.ui.mentorship.fragments.PhoneEditFragment;
import com.pritazo.inspire.ui.mentorship.fragments.SuccessfulMentorInfoFragment;
import com.pritazo.inspire.ui.mentorship.fragments.edit.AvailabilityEditFragment;
import com.pritazo.inspire.ui.mentorship.fragments.edit.BioEditFragment;
import com.pritazo.inspire.ui.mentorship.fragments.edit.ContactPreferenceFragment;
import com.pritazo.inspire.ui.mentorship.fragments.edit.ExpertiseEditFragment;
import com.pritazo.inspire.ui.mentorship.listeners.AvailabilityEditListener;
import com.pritazo.inspire.ui.mentorship.listeners.BioEditListener;
import com.pritazo.inspire.ui.mentorship.listeners.EmailFieldListener;
import com.pritazo.inspire.ui.mentorship.listeners.ExpertiseEditListener;
import com.pritazo.inspire.ui.mentorship.listeners.PhoneFieldListener;
import com.pritazo.inspire.ui.mentorship.navigation.NavigationHandler;
import com.pritazo.inspire.ui.mentorship.presenters.MentorshipDetailsPresenter;
import com.pritazo.inspire.util.AppDependencies;
import com.pritazo.inspire.util.ComponentHolder;
import com.pritazo.inspire.util.FragmentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MentorshipDetailsActivity extends BaseActivity<MentorshipDetailsPresenter>
        implements EmailFieldListener,
        PhoneFieldListener,
        AvailabilityEditListener,
        BioEditListener,
        ExpertiseEditListener,
        NavigationHandler,
        ComponentProvider {
    /**
     * broadcastManager and updateIntent are both created in onPresenterReady, and every "update"
     * broadcast sent here goes through this pair.
     */
    LocalBroadcastManager broadcastManager;
    Intent updateIntent;
    ComponentHolder mentorRequestSource;
    /**
     * Read from the "userType" extra, defaulting to -1; the value 1 selects the mentor wording for
     * the bio and expertise questions, and any other value selects the mentee wording.
     */
    private int userType;
    /**
     * Non-cancelable dialog shown before approve, deny and cancel calls to the presenter, and
     * cancelled again in the matching presenter callback.
     */
    private LoadingDialog progressDialog;
    /**
     * When true, a send-request action (1113) tells the presenter that onboarding is required
     * before the request fragment opens.
     */
    private boolean isOnboardingComplete;
    /**
     * email and phoneNumber hold the last values reported by the edit fragments; the cleared
     * callbacks set them to "", and opening an add screen overwrites them from onBoardingData.
     */
    private String email;
    private String phoneNumber;
    /**
     * May be null, so every use below checks it first.
     */
    @Nullable private MentorshipDetailsPresenter presenter;
    /**
     * Starts as an empty instance and is replaced by the MentorOnBoardingData passed with the bio,
     * expertise, availability and contact preference actions.
     */
    private MentorOnBoardingData onBoardingData = new MentorOnBoardingData();
    private MentorDetailsFragment detailsFragment;
    /**
     * Set to -1 when the "id" extra is absent, and that value also turns showEditOptions off.
     */
    private Long mentorshipId;
    /**
     * Holds the last result of findContactPreferenceFragment, so it is null whenever that fragment
     * is not in the manager.
     */
    private ContactPreferenceFragment contactFragment;
    /**
     * showEditOptions and isCareerMentor are settled in onPresenterReady before
     * loadDetailsFragment passes both to MentorDetailsFragment, so changing them later has no
     * effect on the details screen.
     */
    private boolean showEditOptions = true;
    private boolean isCareerMentor = false;

    @Override
    public void onPhoneChanged(String phone) {
        // Stores the number, then pushes it to the contact preference screen if that fragment is
        // currently added, so that screen shows the newly entered phone.
        phoneNumber = phone;
        if ((contactFragment = findContactPreferenceFragment()) != null) {
            contactFragment.setPhone(phoneNumber);
        }
    }

    @Override
    public void onEmailChanged(String text) {
        // Same flow as onPhoneChanged, but for the email address.
        email = text;
        if ((contactFragment = findContactPreferenceFragment()) != null) {
            contactFragment.setEmail(email);
        }
    }

    @Override
    public void onPhoneCleared() {
        // Only resets the stored value; unlike onPhoneChanged it does not update the contact
        // preference fragment.
        phoneNumber = "";
    }

    @Override
    public void onEmailCleared() {
        email = "";
    }

    @Override
    public ComponentHolder getMentorRequestSource() {
        return mentorRequestSource;
    }

    @Override
    public void refreshDetails() {
        // Delegates to refreshMentorDetails, which asks the details fragment found by its tag to
        // reload.
        refreshMentorDetails();
    }

    /**
     * The tag must match the one showContactPreferenceFragment adds under; the result is null when
     * that fragment is not present.
     */
    protected ContactPreferenceFragment findContactPreferenceFragment() {
        return (ContactPreferenceFragment)
                getSupportFragmentManager()
                        .findFragmentByTag("mentorMatchContactPreferenceEditFragment");
    }

    @Override
    public void onRequestApproved() {
        // Sets RESULT_OK with action id 1123; finishWithResult has no case for 1123, so the
        // activity stays open and only refreshes the details and shows a banner.
        AppLogger.logDebug("Mentorship approved");

        progressDialog.cancel();
        finishWithAction(1123);
        refreshMentorDetails();
        showBanner(getString(R.string.mentor_mentee_one_request_approved));
    }

    @Override
    public void onRequestDenied() {
        AppLogger.logDebug("Mentorship denied");

        // Code 1125 makes finishWithResult call finish(), so the broadcast is sent before the
        // activity closes.
        progressDialog.cancel();
        broadcastManager.sendBroadcast(updateIntent);
        finishWithResult(1125);
    }

    @Override
    public void onRequestCancelled() {
        AppLogger.logDebug("Mentorship cancelled");

        // Code 1124 makes finishWithResult send the update broadcast and pop the back stack; after
        // that the details are refreshed and a banner is shown.
        progressDialog.cancel();
        finishWithResult(1124);
        refreshMentorDetails();
        showBanner(getString(R.string.mentor_mentee_one_request_cancelled));
    }

    @Override
    protected Class<MentorshipDetailsPresenter> getPresenterClass() {
        return MentorshipDetailsPresenter.class;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mentor_mentee_edit;
    }

    @Override
    protected void onPresenterReady(Bundle bundle, @Nullable MentorshipDetailsPresenter presenter) {
        // Subscribing the view first lets presenter callbacks reach this activity; the dialog and
        // broadcast objects are created here because later callbacks use them without checks.
        this.presenter = presenter;
        broadcastManager = LocalBroadcastManager.getInstance(this);
        updateIntent = new Intent("update");
        if (this.presenter != null) {
            this.presenter.subscribeView(this);
        }
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

        // All intent-driven setup, including adding the details fragment, happens only when an
        // intent is present.
        if (getIntent() != null) {
            Intent intent = getIntent();
            mentorshipId = intent.getLongExtra("id", -1L);
            isOnboardingComplete =
                    intent.getBooleanExtra("is_onboarding_complete", false);
            boolean isEditable = intent.getBooleanExtra("isEditable", false);
            userType = intent.getIntExtra("userType", -1);

            // Example: a launch with no "id" extra yields mentorshipId -1, so edit options are
            // hidden even when isCurrentMentor is false.
            if (mentorshipId == -1L
                    || intent.getBooleanExtra("isCurrentMentor", false)) {
                showEditOptions = false;
            }

            // A current career mentor also hides edit options and marks the details fragment as a
            // career-mentor view.
            if (intent.getBooleanExtra("isCurrentMentorCareer", false)) {
                showEditOptions = false;
                isCareerMentor = true;
            }

            // navigation_id picks which JSON model the "info" string is parsed into inside
            // loadDetailsFragment; -1 matches none of its cases.
            int navigationId =
                    getIntent()
                            .getIntExtra(
                                    "navigation_id",
                                    -1);
            String info = intent.getStringExtra("info");

            // Must run after the flags above are set, because their values go into the fragment's
            // arguments.
            loadDetailsFragment(isEditable, navigationId, info);

            // The tag must stay equal to the one refreshMentorDetails looks up, or refreshes after
            // approve, cancel and back presses will find nothing.
            FragmentUtils.addFragmentIfAbsent(
                    R.id.fl_container,
                    getSupportFragmentManager(),
                    detailsFragment,
                    "mentorDetailsFragment");
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: an open availability edit screen handles back itself, an open
        // send-request screen broadcasts an update and returns result 1126, and any other case
        // falls through to the default back handling.
        Fragment mentorAvailabilityTagEditFragment =
                getSupportFragmentManager()
                        .findFragmentByTag("mentorMatchAvailabilityTagEditFragment");
        Fragment mentorShipSendRequestFragment =
                getSupportFragmentManager()
                        .findFragmentByTag("MentorShipSendRequest");
        if (mentorAvailabilityTagEditFragment instanceof AvailabilityEditFragment) {
            ((AvailabilityEditFragment) mentorAvailabilityTagEditFragment).handleBackPress();
        } else if (mentorShipSendRequestFragment instanceof MentorshipSendRequestFragment) {
            broadcastManager.sendBroadcast(updateIntent);
            // popBackStackAndFinish refreshes the details, sets result 1126, and pops one back
            // stack entry rather than finishing the activity.
            popBackStackAndFinish(1126);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only a view the presenter reports as subscribed, so a null presenter or a
        // failed subscribe does not cause an error here.
        if (presenter != null && presenter.wasSubscribed(this)) {
            presenter.unsubscribeView(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onAction(final int action, @Nullable final Object data) {
        // Dispatches action codes sent by the hosted fragments; the method returns true for every
        // code, including codes with no case.
        switch (action) {
            case 1101:
                showAddPhoneFragment();
                break;
            case 1102:
                showAddEmailFragment();
                break;
            case 1108:
                showBioEditFragment(data);
                break;
            case 1109:
                // Expertise editing opens only when the payload is MentorOnBoardingData; any other
                // payload is ignored.
                if (data instanceof MentorOnBoardingData) {
                    showExpertiseEditFragment((MentorOnBoardingData) data);
                }
                break;
            case 1110:
                showAvailabilityEditFragment(data);
                break;
            case 1111:
                showContactPreferenceFragment(data);
                break;
            case 1117:
                dialPhone(data);
                break;
            case 1118:
                sendEmail(data);
                break;
            case 1128:
                // Replaces the whole container content with the success screen instead of stacking
                // it on top.
                FragmentUtils.replaceFragment(R.id.fl_container, getSupportFragmentManager(),
                        new SuccessfulMentorInfoFragment(), "successful_mentor_info");
                break;
            case 1402:
                showNotificationFragment(data);
                break;
            case 1113:
                if (data instanceof MentorMatchesUi) {
                    // Flags the presenter only when onboarding was already marked complete in the
                    // launch intent.
                    if (isOnboardingComplete) {
                        if (presenter != null) {
                            presenter.setOnboardingRequired(true);
                        }
                    }
                    MentorMatchesUi details = (MentorMatchesUi) data;
                    // The "MentorShipSendRequest" tag is what onBackPressed looks for to send the
                    // update broadcast and result 1126.
                    FragmentUtils.addFragment(
                            R.id.fl_container,
                            getSupportFragmentManager(),
                            MentorshipSendRequestFragment.newInstance(
                                    details.getUserId(),
                                    details.getName(),
                                    details.getPercent()),
                            "MentorShipSendRequest");
                }
                break;
            case 1115:
                if (data instanceof MentorMatchesUi) {
                    MentorMatchesUi details = (MentorMatchesUi) data;
                    // Denying and cancelling go through a confirmation dialog first, while
                    // approving (1114) calls the presenter directly.
                    confirmDenyRequest(details);
                }
                break;
            case 1114:
                if (data instanceof MentorMatchesUi) {
                    MentorMatchesUi details = (MentorMatchesUi) data;
                    approveRequest(details);
                }
                break;
            case 1120:
                if (data instanceof MentorMatchesUi) {
                    MentorMatchesUi details = (MentorMatchesUi) data;
                    confirmCancelRequest(details);
                }
                break;
            case 1119:
                openMentorList();
                break;
            case 1116:
                // Added with a back stack entry, so a back press pops the end-mentorship screen
                // and returns to the screen beneath it.
                FragmentUtils.addFragmentToBackStack(R.id.fl_container,
                        getSupportFragmentManager(), EndMentorshipFragment.newInstance(
                                (MentorMatchesUi) data), "EndMentorship");
                break;
            case 1126:
                popBackStackAndFinish(1126);
                break;
            case 1122:
                finishWithAction(1122);
                break;
        }
        return true;
    }

    private void finishWithAction(int actionId) {

        // Forwards unchanged to finishWithResult.
        finishWithResult(actionId);
    }

    private void showNotificationFragment(@Nullable Object data) {
        // Opens a notification only when the payload is a String notification id.
        if (data instanceof String) {
            String notificationId = (String) data;
            FragmentUtils.showFragment(
                    R.id.fl_container,
                    getSupportFragmentManager(),
                    NotificationFragment.newInstance(notificationId));
        }
    }

    private void finishWithResult(int actionId) {
        // The result is set before the switch, so the caller receives mentorship_action_id even
        // for codes that leave the activity open. Example: 1122 and 1125 finish, 1126 and 1114 pop
        // the back stack, 1124 also broadcasts first, and any other code such as 1123 only records
        // the result.
        Intent intent = new Intent();
        intent.putExtra("mentorship_action_id", actionId);
        setResult(RESULT_OK, intent);
        switch (actionId) {
            case 1124:
                broadcastManager.sendBroadcast(updateIntent);
                getSupportFragmentManager().popBackStack();
                break;
            case 1122:
                finish();
                break;
            case 1126:
                getSupportFragmentManager().popBackStack();
                break;
            case 1125:
                finish();
                break;
            case 1114:
                getSupportFragmentManager().popBackStack();
                break;
        }
    }

    private void showBanner(String message) {
        // Centered banner with white text on the delete-banner background color.
        FragmentUtils.showBannerMessage(
                this,
                message,
                ContextCompat.getColor(this, R.color.color_delete_banner_bg),
                ContextCompat.getColor(this, R.color.white),
                Gravity.CENTER);
    }

    private void showAddEmailFragment() {
        EmailEditFragment emailFragment;
        if (onBoardingData != null) {
            // Replaces any value stored by onEmailChanged with the onboarding data's email before
            // the editor opens.
            email = onBoardingData.getEmail();
        }
        // A non-empty address is trimmed and prefilled; null or empty opens a blank editor.
        if (!TextUtils.isEmpty(email)) {
            emailFragment = EmailEditFragment.newInstance(email.trim());
        } else {
            emailFragment = new EmailEditFragment();
        }
        emailFragment.setListener(this);
        FragmentUtils.addFragment(
                R.id.fl_container,
                getSupportFragmentManager(),
                emailFragment,
                "mentorMatchAddEmailFragment");
    }

    private void showAddPhoneFragment() {
        PhoneEditFragment phoneFragment;
        if (onBoardingData != null) {
            // Same flow as showAddEmailFragment: the onboarding phone number wins, is trimmed, and
            // is prefilled only when non-empty.
            phoneNumber = onBoardingData.getPhoneNumber();
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneFragment = PhoneEditFragment.newInstance(phoneNumber.trim());
        } else {
            phoneFragment = new PhoneEditFragment();
        }
        phoneFragment.setListener(this);
        FragmentUtils.addFragment(
                R.id.fl_container,
                getSupportFragmentManager(),
                phoneFragment,
                "mentorMatchAddPhoneNumberFragment");
    }

    private void showBioEditFragment(@NonNull Object data) {
        // Payloads of any other type are ignored, and onBoardingData is left as it was.
        if (!(data instanceof MentorOnBoardingData)) {
            return;
        }
        onBoardingData = (MentorOnBoardingData) data;
        BioEditFragment bioEditFragment;
        // userType 1 shows the mentor "about me" question; every other value, including the
        // default -1, shows the mentee one.
        if (userType == 1) {
            bioEditFragment = BioEditFragment.newInstance(
                    getResources().getString(R.string.mentor_match_question_about_me),
                    onBoardingData);
        } else {
            bioEditFragment = BioEditFragment.newInstance(
                    getResources().getString(R.string.mentee_match_question_about_me),
                    onBoardingData);
        }
        bioEditFragment.setListener(this);
        FragmentUtils.addFragment(
                R.id.fl_container,
                getSupportFragmentManager(),
                bioEditFragment,
                "mentorMatchBioEditFragment");
    }

    private void showExpertiseEditFragment(@NonNull MentorOnBoardingData data) {
        // The payload replaces onBoardingData so later add-email and add-phone screens read its
        // values.
        onBoardingData = data;
        ExpertiseEditFragment expertiseEditFragment;
        if (userType == 1) {
            expertiseEditFragment = ExpertiseEditFragment.newInstance(
                    getResources().getString(R.string.mentor_match_expertise_selection_question),
                    onBoardingData);
        } else {
            expertiseEditFragment = ExpertiseEditFragment.newInstance(
                    getResources().getString(R.string.mentee_match_expertise_selection_question),
                    onBoardingData);
        }
        expertiseEditFragment.setListener(this);
        FragmentUtils.addFragment(
                R.id.fl_container,
                getSupportFragmentManager(),
                expertiseEditFragment,
                "mentorMatchExpertiseTagEditFragment");
    }

    private void dialPhone(@Nullable Object data) {
        if (data instanceof MentorMatchesUi) {
            MentorMatchesUi details = (MentorMatchesUi) data;
            if (!TextUtils.isEmpty(details.getPhoneNumber())) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place a
                // call; nothing happens when the number is empty or the payload is another type.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + details.getPhoneNumber()));
                startActivity(i);
            }
        }
    }

    private void sendEmail(@Nullable Object data) {
        if (data instanceof MentorMatchesUi) {
            MentorMatchesUi details = (MentorMatchesUi) data;
            if (!TextUtils.isEmpty(details.getEmail())) {
                // ACTION_SEND with text/plain and the address in EXTRA_EMAIL; the activity is
                // started only when some app resolves the intent, which avoids
                // ActivityNotFoundException.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                final String aEmailList[] = {details.getEmail()};
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
            }
        }
    }

    private void showContactPreferenceFragment(@Nullable Object data) {
        if (!(data instanceof MentorOnBoardingData)) {
            return;
        }
        onBoardingData = (MentorOnBoardingData) data;

        // This local shadows the contactFragment field; the field is set only through
        // findContactPreferenceFragment in the change callbacks.
        ContactPreferenceFragment contactFragment =
                ContactPreferenceFragment.newInstance(
                        getResources()
                                .getString(R.string.mentor_match_question_contact_preferences),
                        onBoardingData);
        contactFragment.setListener(this);
        // The tag must stay equal to the one findContactPreferenceFragment searches for, or phone
        // and email changes stop reaching this screen.
        FragmentUtils.addFragment(
                R.id.fl_container,
                getSupportFragmentManager(),
                contactFragment,
                "mentorMatchContactPreferenceEditFragment");
    }

    private void showAvailabilityEditFragment(@Nullable Object data) {
        if (!(data instanceof MentorOnBoardingData)) {
            return;
        }
        onBoardingData = (MentorOnBoardingData) data;
        AvailabilityEditFragment tagEditFragment =
                AvailabilityEditFragment.newInstance(
                        getResources()
                                .getString(R.string.mentor_match_convenient_days_question),
                        getResources()
                                .getString(
                                        R.string.mentor_match_question_frequency_of_interaction),
                        onBoardingData);

        tagEditFragment.setListener(this);
        // This tag is what onBackPressed checks so the availability screen can handle the back
        // press itself.
        FragmentUtils.addFragment(
                R.id.fl_container,
                getSupportFragmentManager(),
                tagEditFragment,
                "mentorMatchAvailabilityTagEditFragment");
    }

    private void popBackStackAndFinish(int actionId) {
        // Refresh happens before the result code, so the details reload even when the code then
        // pops the back stack.
        refreshMentorDetails();
        finishWithResult(actionId);
    }

    private void openMentorList() {
        Intent intent = new Intent(this, MentorListActivity.class);
        // Always opens the list with userType 1, whatever userType this activity was launched
        // with.
        intent.putExtra("userType", 1);
        startActivity(intent);
    }

    private void refreshMentorDetails() {
        MentorDetailsFragment fragment = (MentorDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag("mentorDetailsFragment");
        // Does nothing when the details fragment was never added under its tag.
        if (fragment != null) {
            fragment.refresh();
        }
    }

    private void approveRequest(final MentorMatchesUi details) {
        // Nothing runs without a presenter: no dialog, no request, no analytics event.
        if (presenter != null) {
            progressDialog.show();
            presenter.approveRequest(details.getMentorshipRequestId());
            JSONObject params = new JSONObject();
            // A JSONException is logged and the event is still sent with whatever parameters were
            // added before the failure.
            try {
                params.put("Mentee Name", details.getName());
                params.put("Mentee UserID", details.getUserId());
                params.put("Percent Match", details.getPercent());
            } catch (JSONException error) {
                AppLogger.logError(error);
            }
            AnalyticsTracker.trackEvent("Mentee Profile_Button Click_Approve Request", params);
        }
    }

    private void confirmDenyRequest(@NonNull MentorMatchesUi details) {

        ConfirmDialog dialog =
                ConfirmDialog.newInstance(
                        new ConfirmDialog.ConfirmDialogArgs(getString(R.string.mentor_match_btn_deny),
                                getString(R.string.mentor_match_deny_mentor_ship_description),
                                getString(R.string.mentor_match_btn_deny_confirm)));
        // The listener is attached before showing; the dialog is skipped while the activity is
        // finishing, which avoids showing it on a closing activity.
        dialog.setOnConfirmListener(
                whichButton -> handleDenyResult(details, whichButton));
        if (!isFinishing()) {
            dialog.show(getSupportFragmentManager(), "DenyMentorshipRequest");
        }
    }

    private void confirmCancelRequest(@NonNull MentorMatchesUi details) {
        ConfirmDialog dialog =
                ConfirmDialog.newInstance(
                        new ConfirmDialog.ConfirmDialogArgs(getString(R.string.mentor_match_cancel_mentor_ship),
                                getString(R.string.mentor_match_cancel_mentor_ship_description),
                                getString(R.string.mentor_match_cancel_mentor_ship_confirm)));
        // Here the dialog is shown before its listener is attached, the reverse of
        // confirmDenyRequest.
        if (!isFinishing()) {
            dialog.show(getSupportFragmentManager(), "CancelMentorshipRequest");
        }
        dialog.setOnConfirmListener(
                whichButton -> handleCancelResult(details, whichButton));
    }

    private void loadDetailsFragment(boolean isEditable, int navigationId, @Nullable String info ) {
        // Editable launches parse the "info" JSON into the model that matches navigationId and
        // take the profile id from it; non-editable launches use mentorshipId from the intent
        // instead.
        if (isEditable) {
            switch (navigationId) {
                case 1107:
                    ProfileItemMentorInformation requestReceived = AppDependencies.getInstance()
                            .getJsonParser()
                            .parse(info, ProfileItemMentorInformation.class);
                    // Among the editable cases only 1107 with a current mentor passes true as the
                    // fourth argument; the other editable cases pass false, while the non-editable
                    // branch passes true.
                    if (requestReceived.getCurrentMentor() != null) {
                        detailsFragment = MentorDetailsFragment.newInstance(
                                requestReceived.getMenteeId(),
                                true,
                                userType,
                                true, showEditOptions, isCareerMentor);
                    } else {
                        detailsFragment = MentorDetailsFragment.newInstance(
                                requestReceived.getMenteeId(),
                                true,
                                userType,
                                false, showEditOptions, isCareerMentor);
                    }
                    break;

                case 1121:
                    ProfileItemMentorRequestSentInformation requestSent = AppDependencies
                            .getInstance()
                            .getJsonParser()
                            .parse(info, ProfileItemMentorRequestSentInformation.class);
                    detailsFragment = MentorDetailsFragment.newInstance(
                            requestSent.getMenteeId(),
                            true,
                            userType,
                            false, showEditOptions, isCareerMentor);
                    break;

                case 1119:
                    ProfileItemMentorSelectorMentor profileItemMentorSelectorMentor =
                            AppDependencies.getInstance()
                                    .getJsonParser()
                                    .parse(info, ProfileItemMentorSelectorMentor.class);
                    detailsFragment = MentorDetailsFragment.newInstance(
                            profileItemMentorSelectorMentor.getMenteeId(),
                            true,
                            userType,
                            false, showEditOptions, isCareerMentor);
                    break;

                case 1112:
                    ProfileItemMenteeInformation menteeInformation = AppDependencies.getInstance()
                            .getJsonParser()
                            .parse(info, ProfileItemMenteeInformation.class);
                    detailsFragment = MentorDetailsFragment.newInstance(
                            menteeInformation.getMentorId(),
                            true,
                            userType,
                            false, showEditOptions, isCareerMentor);
                    break;
            }
        } else {
            detailsFragment = MentorDetailsFragment.newInstance(
                    mentorshipId, false, userType, true, showEditOptions, isCareerMentor);
        }
    }

    private void handleDenyResult(final MentorMatchesUi details, final int state) {
        // State 0 is the confirm button, which sends the deny request, shows the dialog, and logs
        // the deny event; state 1 logs the dismiss event; other states do nothing.
        if (state == 0) {
            if (presenter != null) {
                presenter.denyRequest(details.getMentorshipRequestId());
                progressDialog.show();
                JSONObject params = new JSONObject();
                try {
                    params.put("Mentee Name", details.getName());
                    params.put("Mentee UserID", details.getUserId());
                    params.put("Percent Match", details.getPercent());
                } catch (JSONException error) {
                    AppLogger.logError(error);
                }
                AnalyticsTracker.trackEvent("Mentee Profile_Button Click_Deny Request",
                        params);
            }
        }
        if (state == 1) {
            AnalyticsTracker.trackEvent("Mentee Profile_X Out Click");
        }
    }

    private void handleCancelResult(final MentorMatchesUi details, final int state) {
        // Only state 0 with a presenter cancels the request; every other case, including state 0
        // without a presenter, logs the dismiss event.
        if ((state == 0) && (presenter != null)) {
            progressDialog.show();
            presenter.cancelRequest(details.getMentorshipRequestId());
            JSONObject params = new JSONObject();
            try {
                params.put("Mentor Name", details.getName());
                params.put("Mentor UserID", details.getUserId());
            } catch (JSONException error) {
                AppLogger.logError(error);
            }
            AnalyticsTracker.trackEvent("Mentor Profile_Button Click_Yes, Cancel Request",
                    params);
        } else {
            AnalyticsTracker.trackEvent("Mentor Profile_X Out Click");
        }
    }

    /**
     * Left empty; progress is shown through progressDialog by the request methods and closed by
     * the presenter callbacks instead.
     */
    @Override
    public void showProgress() {}

    @Override
    public void cancelProgress() {}

    /**
     * Network and server errors are ignored here, so progressDialog is not cancelled by these
     * callbacks.
     */
    @Override
    public void onNetworkError(String message) {}

    @Override
    public void onServerError(String message) {}
}
