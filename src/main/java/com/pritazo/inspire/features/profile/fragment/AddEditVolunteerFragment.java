/*
 * Drives a form for adding or editing one volunteering entry with organization, role and a
 * make-public checkbox. onViewReady binds the views, attaches the presenter and reads the type (1
 * add, 2 edit) and an optional VolunteerUi from the arguments. It then fills the form in edit mode
 * and hands the fields to the presenter for validation. Save validates and asks the presenter to
 * create or update; delete is confirmed by a dialog whose answer returns through onChoice.
 * Presenter callbacks close the loading dialog, broadcast an update and pop the screen.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;
import app.json.FragmentTransactions;
import app.json.KeyboardUtils;
import app.json.UiUtils;

import app.profile.callback.VolunteerEditView;

import presenters.VolunteerEditPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.features.divisions.fragments.MapHelper;
import com.pritazo.inspire.models.api.request.AddEditVolunteerRequest;
import com.pritazo.inspire.models.ui.profile.VolunteerUi;
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment;
import com.pritazo.inspire.support.dialogs.DialogChoiceListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import java.util.Map;

/**
 * Used for both adding and editing volunteering
 */
public class AddEditVolunteerFragment extends Hilt_AddEditVolunteerFragment<VolunteerEditPresenter> implements VolunteerEditView, View.OnClickListener, DialogChoiceListener {
    private EditText roleField;
    private EditText organizationField;
    private TextInputLayout roleLayout;
    private TextInputLayout organizationLayout;
    private Button saveButton;
    private CheckBox makePublicCheckBox;
    private TextView deleteView;
    private LoadingDialog loadingDialog;
    private int fragmentType; //add or update
    /**
     * Entry being edited; null when adding.
     */
    private VolunteerUi volunteerUi;
    @javax.inject.Inject AnalyticsTracker analytics;
    private VolunteerEditPresenter presenter;

    /**
     * Logs a save event with organization and role, then builds the request. Unlike the analytics
     * map, the request reads the field text directly and always sets makePublic.
     */
    private AddEditVolunteerRequest buildRequest() {

        Map<String, String> map = MapHelper.mapOf(
                "Specialty", UiUtils.getTextOrEmpty(roleField),
                "Organization", UiUtils.getTextOrEmpty(organizationField));

        analytics.trackScreenWithProperties("Volunteering", "_Save", map);

        return AddEditVolunteerRequest.newBuilder()
                .makePublic(makePublicCheckBox.isChecked())
                .organization(organizationField.getText().toString())
                .role(roleField.getText().toString())
                .build();
    }

    /**
     * Reached only through the confirmation dialog, whose delete control is visible only in edit
     * mode with a non-null volunteerUi, so the id comes from that entry.
     */
    private void deleteVolunteering() {
        showProgress();
        presenter.deleteVolunteer(volunteerUi.getId());

        analytics.trackScreen("Volunteering", "_Delete");
    }

    /**
     * Stores the presenter and attaches this view to it; onViewReady calls this before the
     * arguments are read.
     */
    private void attachPresenter(@Nullable VolunteerEditPresenter presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    private void bindViews(final View view) {
        organizationField = view.findViewById(R.id.field_organization);
        roleField = view.findViewById(R.id.field_role);
        organizationLayout = view.findViewById(R.id.layout_organization);
        roleLayout = view.findViewById(R.id.layout_role);

        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        deleteView = view.findViewById(R.id.btn_delete);
        makePublicCheckBox = view.findViewById(R.id.check_make_public);
        // Defaults to public; populateFields overrides this in edit mode.
        makePublicCheckBox.setChecked(true);
        saveButton = view.findViewById(R.id.btn_save_volunteer);
        saveButton.setOnClickListener(this);

        deleteView.setOnClickListener(this);

        makePublicCheckBox.setChecked(true);
        // isPressed is true only during a user touch, so the setChecked call in populateFields
        // logs nothing.
        makePublicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Don't throw the event when code does auto-set of checkbox
                if(makePublicCheckBox.isPressed()) {

                    if (isChecked) {
                        analytics.trackScreen("Volunteering", "_Check Box On_Share With Everyone");
                    } else {
                        analytics.trackScreen("Volunteering", "_Check Box Off_Share With Everyone");
                    }
                }
            }
        });


    }

    /**
     * Organization is checked before role and && short-circuits, so role is validated only once
     * organization passes.
     */
    private boolean isFormValid() {
        return presenter.validateRequired(organizationLayout, UiUtils.getTextOrEmpty(organizationField))
                && presenter.validateRequired(roleLayout, UiUtils.getTextOrEmpty(roleField));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_edit_volunteer;
    }

    /**
     * details is optional; without it no parcelable is stored and volunteerUi stays null.
     */
    public static AddEditVolunteerFragment newInstance(final int type, final VolunteerUi details) {
        AddEditVolunteerFragment frag = new AddEditVolunteerFragment();
        Bundle args = new Bundle();

        if (details != null) {
            args.putParcelable("volunteerfragmentdetails", details);
        }

        args.putInt("volunteerfragmenttype", type);
        frag.setArguments(args);
        return frag;
    }

    private void populateFields() {
        UiUtils.setTextIfPresent(organizationField, volunteerUi.getOrganization());
        UiUtils.setTextIfPresent(roleField, volunteerUi.getRole());
        makePublicCheckBox.setChecked(volunteerUi.isMakePublic());
    }

    /**
     * Add mode saves a new entry. Otherwise an update is sent only for an entry with a positive
     * id, and in any other case no request is made.
     */
    private void onSaveClicked() {
        if (isFormValid()) {
            showProgress();
            AddEditVolunteerRequest request = buildRequest();

            if (fragmentType == 1) {
                presenter.saveVolunteer(request);
            } else if (volunteerUi != null && volunteerUi.getId() > 0) {
                presenter.updateVolunteer(request, volunteerUi.getId());
            }

        }
    }

    private void setupHeader(final View parentView) {
        ImageView backView = parentView.findViewById(R.id.btn_back);
        backView.setOnClickListener(__ -> {
            analytics.trackScreen("Volunteering", "_X_Out_Click");

            if (isNotFinishing() && getActivity() != null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
        });

        TextView titleTextView = parentView.findViewById(R.id.text_header);

        if (fragmentType == 1) {
            UiUtils.setTextIfPresent(titleTextView, getString(R.string.header_title_add_volunteering));
        } else {
            UiUtils.setTextIfPresent(titleTextView, getString(R.string.header_title_edit_volunteering));
        }
    }

    /**
     * Reads passed in args.
     */
    private void readArguments() {
        // Must run after bindViews, since it touches deleteView and the fields.
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // A missing type defaults to 1. The delete control is shown only in edit mode with an
            // entry and hidden in every other case.
            fragmentType = bundle.getInt("volunteerfragmenttype", 1);
            volunteerUi = bundle.getParcelable("volunteerfragmentdetails");
        }

        if (fragmentType == 2 && volunteerUi != null) {
            populateFields();
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by showVolunteerSaved and hideProgress: closes the loading dialog, sends two local
     * broadcasts with the action update, then pops the screen while the fragment and activity are
     * alive.
     */
    private void finishWithUpdate() {
        dismissProgress();

        if (getContext() != null) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
            Intent updateDrawerIntent = new Intent("update");
            Intent updateProfileIntent = new Intent("update");

            broadcastManager.sendBroadcast(updateDrawerIntent);
            broadcastManager.sendBroadcast(updateProfileIntent);
        }

        if (isNotFinishing() && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showVolunteerSaved(VolunteerUi savedVolunteering) {
        finishWithUpdate();
    }

    @Override
    public void showFieldError(String field) {
        dismissProgress();
        if (isNotFinishing() && getContext() != null) {
            dismissProgress();
            FragmentTransactions.showDialog(getContext(), field);
        }
    }

    @Override
    protected void onViewReady(final View view, final Bundle savedInstanceState, @Nullable final VolunteerEditPresenter presenter) {
        // bindViews comes first so that readArguments and setupHeader find their views, and the
        // presenter is attached before the arguments are read.
        bindViews(view);
        attachPresenter(presenter);
        readArguments();
        setupHeader(view);
        presenter.bindFormValidation( organizationLayout, roleLayout, roleField, organizationField, saveButton);
    }



    @Override
    protected Class<VolunteerEditPresenter> getPresenterClass() {
        return VolunteerEditPresenter.class;
    }


    @Override
    public void hideProgress() {
        finishWithUpdate();
    }

    @Override
    public void onChoice(int choice) {
        // Only 0, the yes option, deletes; any other choice is ignored.
        if (choice == 0) {
            deleteVolunteering();
        }
    }

    @Override
    public void dismissProgress() {
        // Uses cancel, and only when the dialog is showing and the fragment is not finishing.
        if (loadingDialog != null && isNotFinishing() && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        dismissProgress();

        if (isNotFinishing() && getContext() != null) {
            dismissProgress();
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_save_volunteer) {
            onSaveClicked();
        } else if (id == R.id.btn_delete) {

            // The confirmation is shown on the activity's fragment manager with this fragment as
            // its listener.
            if (isNotFinishing()) {
                ConfirmationAlertDialogFragment frag = ConfirmationAlertDialogFragment.newInstance(
                        getString(R.string.dialog_confirmation_delete),
                        getString(R.string.dialog_confirmation_option_yes),
                        getString(R.string.dialog_confirmation_option_no));
                frag.setListener(this);
                frag.show(getActivity().getSupportFragmentManager(), ConfirmationAlertDialogFragment.class.getSimpleName());
            }
        }

    }

    @Override
    public void onDestroyView() {

        // Detaches only if this view is attached, then hides the keyboard using the save button.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }

        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), saveButton);
        }

        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Shows only when not already showing, so repeated calls keep a single dialog.
        if (loadingDialog != null && isNotFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
