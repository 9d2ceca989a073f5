/*
 * Drives a form for adding or editing one professional experience entry: role, organization,
 * location, start and end dates, and a make-public flag. onViewReady binds the views and reads the
 * type (1 add, 2 edit) and an optional ProfessionalExperienceUi from the arguments. In edit mode
 * it fills and locks fields, then wires the date pickers and hands the fields to the presenter for
 * validation. Save validates, builds a ProfessionalExperienceRequest and asks the presenter to
 * create or update; delete goes through a confirmation dialog whose answer arrives in onChoice.
 * Presenter callbacks close the loading dialog, broadcast an update and pop the screen.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import app.json.DateHelper;
import app.json.FragmentTransactions;
import app.json.AppUtils;
import app.json.KeyboardUtils;
import app.json.UiUtils;

import app.profile.callback.ProfessionalExperienceEditView;

import presenters.ProfessionalExperienceEditPresenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.request.ProfessionalExperienceRequest;
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment;
import com.pritazo.inspire.support.dialogs.DatePickerDDMMYYDialog;
import com.pritazo.inspire.support.dialogs.DialogChoiceListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class AddEditProfessionalExperienceFragment
    extends Hilt_AddEditProfessionalExperienceFragment<ProfessionalExperienceEditPresenter>
    implements ProfessionalExperienceEditView, View.OnClickListener, DialogChoiceListener {

  /**
   * Zero-based positions handed to the date picker for day, month and year; initPickerDefaults
   * refills them right before each picker opens.
   */
  private int pickerDay = 0;
  private int pickerMonth = 0;
  private int pickerYear = 0;
  private EditText roleField;
  private EditText organizationField;
  private EditText locationField;
  private EditText startDateField;
  private EditText endDateField;
  private TextInputLayout roleLayout;
  private TextInputLayout organizationLayout;
  private TextInputLayout locationLayout;
  private TextInputLayout endDateLayout;
  private TextInputLayout startDateLayout;
  private Button saveButton;
  private CheckBox makePublicCheckBox;
  private TextView deleteView;
  private LoadingDialog loadingDialog;
  /**
   * 1 means add and 2 means edit; it is read from the arguments with 1 as the default and drives
   * the header title, date validation and the save branch.
   */
  private int fragmentType;
  /**
   * ISO-formatted dates that go into the request, kept apart from the MM.dd.yyyy text shown in the
   * date fields.
   */
  private String startDateValue;
  private String endDateValue;
  @javax.inject.Inject AnalyticsTracker analytics;
  private ProfessionalExperienceEditPresenter presenter;
  /**
   * Entry being edited; null when adding, and then no field is locked.
   */
  private ProfessionalExperienceUi experience;
  /**
   * True only while populateFields sets the checkbox, so the checkbox listener skips analytics for
   * that programmatic change.
   */
  private boolean populatingFields;

  /**
   * Runs only in edit mode. The delete control is shown only when all five fields are editable,
   * otherwise it is made INVISIBLE. Each editable field loses its compound drawables, while each
   * locked field is disabled and keeps them.
   */
  private void applyEditability() {
    if (experience.isEndDateEditable()
        && experience.isLocationEditable()
        && experience.isOrganizationEditable()
        && experience.isRoleEditable()
        && experience.isStartDateEditable()) {
      setButtonVisibility(View.VISIBLE);
    } else {
      setButtonVisibility(View.INVISIBLE);
    }

    if (experience.isEndDateEditable()) {
      clearCompoundDrawables(endDateField);
    } else {
      disableEditText(endDateField);
    }

    if (experience.isLocationEditable()) {
      clearCompoundDrawables(locationField);
    } else {
      disableEditText(locationField);
    }

    if (experience.isOrganizationEditable()) {
      clearCompoundDrawables(organizationField);
    } else {
      disableEditText(organizationField);
    }

    if (experience.isRoleEditable()) {
      clearCompoundDrawables(roleField);
    } else {
      disableEditText(roleField);
    }

    if (experience.isStartDateEditable()) {
      clearCompoundDrawables(startDateField);
    } else {
      disableEditText(startDateField);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_add_edit_professional_experience;
  }

  /**
   * Logs a save event with the current values, then builds the request. Locked dates send the
   * entry's original dates instead of the ISO values, so a read-only date goes back unchanged.
   * makePublic is set only when adding or when the role is editable; otherwise the builder is left
   * without it.
   */
  private ProfessionalExperienceRequest buildRequest() {

    Map<String, String> map = MapFactory.of5(
        "Specialty", UiUtils.getTextOrEmpty(roleField),
        "Organization", UiUtils.getTextOrEmpty(organizationField),
        "Location", UiUtils.getTextOrEmpty(locationField),
        "Start Date", startDateValue,
        "End Date", endDateValue);

    analytics.trackScreenWithProperties("Experience", "_Save", map);

    ProfessionalExperienceRequest.Builder builder = ProfessionalExperienceRequest.newBuilder();
    builder.role(UiUtils.getTextOrEmpty(roleField));
    builder.organization(UiUtils.getTextOrEmpty(organizationField));
    builder.location(UiUtils.getTextOrEmpty(locationField));


    if (experience != null && !experience.isStartDateEditable()) {
      builder.startDate(experience.getOriginalStartDate());
    } else {
      builder.startDate(startDateValue);
    }

    if (experience != null && !experience.isEndDateEditable()) {
      builder.endDate(experience.getOriginalEndDate());
    } else {
      builder.endDate(endDateValue);
    }


    if (experience == null || experience.isRoleEditable()) {
      builder.makePublic(makePublicCheckBox.isChecked());
    }

    return builder.build();
  }

  /**
   * Does nothing when adding, since there is no entry id; otherwise it shows progress and asks the
   * presenter to delete by id.
   */
  private void deleteExperience() {
    if (experience != null) {
      showProgress();
      presenter.deleteExperience(experience.getId());

      analytics.trackScreen("Experience", "_Delete");
    }
  }

  /**
   * Makes a field read-only: TYPE_NULL keeps the soft keyboard away, and turning off focus and the
   * cursor stops it looking editable.
   */
  private void disableEditText(final EditText editText) {
    editText.setEnabled(false);
    editText.setInputType(InputType.TYPE_NULL);
    editText.setFocusable(false);
    editText.setCursorVisible(false);
  }

  /**
   * Initializes the picker default values.
   *
   * @param text current text
   */
  private void initPickerDefaults(final String text) {
    // Empty text leaves the calendar at the current moment, so a blank field opens the picker on
    // today.
    Calendar calendar = Calendar.getInstance();

    if (!TextUtils.isEmpty(text)) {
      Date date = ProfessionalExperienceEditPresenter.parseDate(text);
      calendar.setTime(date);
    }

    // Converts the date to picker positions: day minus one, Calendar's already zero-based month,
    // and years counted from 1970, the same base passed to getYearsSince. For 15 March 2020 this
    // gives day 14, month 2 and year 50.
    pickerDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
    pickerMonth = calendar.get(Calendar.MONTH);
    pickerYear = calendar.get(Calendar.YEAR) - 1970;
  }

  /**
   * Used when adding, where no field is locked.
   */
  private void clearDrawables() {
    clearCompoundDrawables(endDateField);
    clearCompoundDrawables(locationField);
    clearCompoundDrawables(organizationField);
    clearCompoundDrawables(roleField);
    clearCompoundDrawables(startDateField);
  }

  private void clearCompoundDrawables(final EditText editText) {
    // Zero resource ids remove all four drawables.
    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
  }

  private void bindViews(View view) {
    roleField = view.findViewById(R.id.field_role);
    organizationField = view.findViewById(R.id.field_organization);
    locationField = view.findViewById(R.id.field_location);
    startDateField = view.findViewById(R.id.field_start_date);
    endDateField = view.findViewById(R.id.field_end_date);

    // The date fields take no typed input; their text comes only from the picker.
    startDateField.setInputType(InputType.TYPE_NULL);
    endDateField.setInputType(InputType.TYPE_NULL);

    roleLayout = view.findViewById(R.id.layout_role);
    organizationLayout = view.findViewById(R.id.layout_organization);
    locationLayout = view.findViewById(R.id.layout_location);
    endDateLayout = view.findViewById(R.id.layout_end_date);
    startDateLayout = view.findViewById(R.id.layout_start_date);

    // Without a context the loading dialog stays null, and showProgress and dismissProgress then
    // do nothing.
    if (getContext() != null) {
      loadingDialog = new LoadingDialog(getContext());
    }

    deleteView = view.findViewById(R.id.btn_delete);
    deleteView.setOnClickListener(this);

    saveButton = view.findViewById(R.id.btn_save);
    saveButton.setOnClickListener(this);

    makePublicCheckBox = view.findViewById(R.id.check_make_public);
    // Defaults to public for a new entry, and populateFields overrides it in edit mode. The
    // listener is attached after this call, so the default fires no analytics.
    makePublicCheckBox.setChecked(true);
    makePublicCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
      if (populatingFields) {
        return;
      }
      if (isChecked) {
        analytics.trackScreenWithProperties("Experience", "_Check Box_Make Public",
            EventParams.of("Check Box Status", "On"));
      } else {
        analytics.trackScreenWithProperties("Experience", "_Check Box_Make Public",
            EventParams.of("Check Box Status", "Off"));
      }
    });


  }

  /**
   * Returns false if any check fails. The || chains short-circuit, so once one field in a group
   * fails, the later fields in that group are not checked. Date presence and order are checked
   * only in add mode.
   */
  private boolean validateForm() {
    boolean valid = true;

    if (!presenter.validateRequired(this.roleLayout, UiUtils.getTextOrEmpty(roleField))
        || !presenter.validateRequired(this.organizationLayout, UiUtils.getTextOrEmpty(organizationField))
        || !presenter.validateRequired(this.locationLayout, UiUtils.getTextOrEmpty(locationField))) {
      valid = false;
    }

    if (fragmentType == 1) {
      if (!presenter.validateRequired(this.startDateLayout, UiUtils.getTextOrEmpty(startDateField))
          || !presenter.validateRequired(this.endDateLayout, UiUtils.getTextOrEmpty(endDateField))
          || !presenter.validateDateOrder(this.startDateLayout, this.endDateLayout, UiUtils.getTextOrEmpty(startDateField),
          UiUtils.getTextOrEmpty(endDateField))) {
        valid = false;
      }
    }

    return valid;
  }

  /**
   * details may be null in add mode; then no parcelable is stored and readArguments leaves
   * experience null.
   */
  public static AddEditProfessionalExperienceFragment newInstance(final int type, final ProfessionalExperienceUi details) {
    AddEditProfessionalExperienceFragment frag = new AddEditProfessionalExperienceFragment();
    Bundle args = new Bundle();

    if (details != null) {
      args.putParcelable("professionalragmentdetails", details);
    }

    args.putInt("professionalfragmenttype", type);
    frag.setArguments(args);
    return frag;
  }

  private void populateFields() {
    // Dates from the entry are converted from US form to ISO for the request, while the fields
    // show the entry's own strings.
    endDateValue = DateHelper.usDateToIso(experience.getEndDate());
    startDateValue = DateHelper.usDateToIso(experience.getStartDate());
    roleField.setText(experience.getRole());
    organizationField.setText(experience.getOrganization());
    locationField.setText(experience.getLocation());
    startDateField.setText(experience.getStartDate());
    endDateField.setText(experience.getEndDate());
    // Setting the flag around setChecked keeps this programmatic change out of analytics.
    populatingFields = true;
    makePublicCheckBox.setChecked(experience.isMakePublic());
    populatingFields = false;
  }

  private void onSaveClicked() {
    if (validateForm()) {
      showProgress();
      // Updates only in edit mode with an entry; any other case, including type 2 without an
      // entry, creates a new one. buildRequest runs once in either branch, so one save event is
      // logged.
      if (fragmentType == 2 && experience != null) {
        presenter.updateExperience(buildRequest(), experience.getId());
      } else {
        presenter.saveExperience(buildRequest());
      }
    }
  }


  @SuppressLint("ClickableViewAccessibility")
  private void setupEndDatePicker() {
    // The lists are built before the early return. A locked end date gets no touch listener, so no
    // picker opens for it.
    String[] years = AppUtils.getYearsSince(1970);
    String[] months = AppUtils.getMonthNames();
    String[] days = AppUtils.getDayNumbers();

    if (experience != null && !experience.isEndDateEditable()) {
      return;
    }

    // Returning true consumes every touch, so a touch never moves focus into the field.
    // ACTION_DOWN opens the picker, and ACTION_UP calls performClick for accessibility services.
    endDateField.setOnTouchListener((view, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
          view.performClick();
          break;
        case MotionEvent.ACTION_DOWN:
          initPickerDefaults(endDateField.getText().toString());

          DatePickerDDMMYYDialog picker =
              DatePickerDDMMYYDialog.newInstance(days,
                  pickerDay,
                  months,
                  pickerMonth,
                  years,
                  pickerYear);

          // The picker is shown only while the activity is alive, but the listener below is set
          // either way.
          if (getActivity() != null && !getActivity().isFinishing()) {
            picker.show(getChildFragmentManager(), "add_edit_end_date_picker");
          }

          picker.setListener((dayPosition, day, monthPosition, month, yearPosition, year) -> {
            // The choice is stored as ISO for the request, then reformatted to MM.dd.yyyy for
            // display, with the cursor placed at the end.
            endDateValue = DateHelper.monthDayYearToIso(year, month, day);
            String dateFromApi = "yyyy-MM-dd'T'HH:mm:ssZ";
            String dateForUser = "MM.dd.yyyy";
            String formattedEndDate = DateHelper.reformatDate(endDateValue, dateFromApi, dateForUser);
            endDateField.setText(formattedEndDate);
            endDateField.setSelection(formattedEndDate.length());
          });
      }

      return true;
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupStartDatePicker() {
    String[] years = AppUtils.getYearsSince(1970);
    String[] months = AppUtils.getMonthNames();
    String[] days = AppUtils.getDayNumbers();

    // Mirrors the end date setup, writing startDateValue and startDateField instead.
    if (experience != null && !experience.isStartDateEditable()) {
      return;
    }

    startDateField.setOnTouchListener((view, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
          view.performClick();
          break;
        case MotionEvent.ACTION_DOWN:
          initPickerDefaults(startDateField.getText().toString());

          DatePickerDDMMYYDialog picker =
              DatePickerDDMMYYDialog.newInstance(days,
                  pickerDay,
                  months,
                  pickerMonth,
                  years,
                  pickerYear);

          if (getActivity() != null && !getActivity().isFinishing()) {
            picker.show(getChildFragmentManager(), "add_edit_start_date_picker");
          }

          picker.setListener((dayPosition, day, monthPosition, month, yearPosition, year) -> {
            startDateValue = DateHelper.monthDayYearToIso(year, month, day);
            String dateFromApi = "yyyy-MM-dd'T'HH:mm:ssZ";
            String dateForUser = "MM.dd.yyyy";
            String formattedStartDate = DateHelper.reformatDate(startDateValue, dateFromApi, dateForUser);
            startDateField.setText(formattedStartDate);
            startDateField.setSelection(formattedStartDate.length());
          });
      }

      return true;
    });
  }

  private void setupHeader(View view) {
    ImageView backView = view.findViewById(R.id.btn_back);
    // The back control is shown as a close icon; tapping it logs the event and pops the screen if
    // the fragment and activity are still alive.
    backView.setImageResource(R.drawable.ic_close);
    backView.setOnClickListener(__ -> {
      analytics.trackScreen("Experience", "_X_Out_Click");

      if (isNotFinishing() && getActivity() != null && !getActivity().isFinishing()) {
        getActivity().onBackPressed();
      }
    });

    TextView titleTextView = view.findViewById(R.id.text_header);
    if (fragmentType == 1) {
      UiUtils.setTextIfPresent(titleTextView, getString(R.string.header_title_add_experience));
    } else {
      UiUtils.setTextIfPresent(titleTextView, getString(R.string.header_title_edit_experience));
    }
  }

  /**
   * Must run after bindViews, because it sets field text and delete visibility, and before the
   * picker setup, which reads experience.
   */
  private void readArguments() {
    Bundle bundle = this.getArguments();

    if (bundle != null) {
      // A missing type defaults to 1, add mode. Edit mode without an entry takes the else branch
      // below and is treated like add, so the delete control is hidden.
      fragmentType = bundle.getInt("professionalfragmenttype", 1);
      experience = bundle.getParcelable("professionalragmentdetails");
    }

    if (fragmentType == 2 && this.experience != null) {
      populateFields();
      applyEditability();
    } else {
      deleteView.setVisibility(View.GONE);
      clearDrawables();
    }
  }

  /**
   * Only the delete control is affected; the save button is left as it is.
   */
  private void setButtonVisibility(final int visibility) {
    if (deleteView != null) {
      deleteView.setVisibility(visibility);
    }
  }

  /**
   * Shared end of a successful save and of hideProgress: closes the loading dialog, sends two
   * local broadcasts with the action update, then pops the screen if the activity is not
   * finishing.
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

    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().onBackPressed();
    }
  }

  @Override
  public void showExperienceSaved(ProfessionalExperienceUi savedExperience) {
    finishWithUpdate();
  }

  @Override
  protected Class<ProfessionalExperienceEditPresenter> getPresenterClass() {
    return ProfessionalExperienceEditPresenter.class;
  }

  @Override
  protected void onViewReady(final View view, final Bundle savedInstanceState, @Nullable final ProfessionalExperienceEditPresenter presenter) {
    // Order matters: the views must exist before readArguments fills them, and experience and
    // fragmentType must be read before the header, pickers and presenter binding use them.
    bindViews(view);
    readArguments();
    setupHeader(view);
    setupEndDatePicker();
    setupStartDatePicker();
    this.presenter = presenter;

    // With a null presenter, validation is not bound and the view is not attached.
    if (this.presenter != null) {
      presenter.bindFormValidation(endDateLayout, startDateLayout, roleField, organizationField, locationField, startDateField, endDateField,
          saveButton, fragmentType);
      presenter.attachView(this);
    }
  }

  @Override
  public void showFieldError(String message) {
    // Without a context or content view nothing happens, not even closing the loading dialog.
    if (getContext() != null && getContentView() != null) {
      dismissProgress();
      FragmentTransactions.showDialog(getContext(), message);
    }
  }

  @Override
  public void onChoice(int choice) {
    // 0 is yes and deletes, 1 is no and only logs, and other values are ignored.
    if (choice == 0) {
      analytics.trackScreen("Experience", "_Yes");
      deleteExperience();
    } else if (choice == 1) {
      analytics.trackScreen("Experience", "_No");
    }
  }


  @Override
  public void dismissProgress() {
    if (loadingDialog != null && isNotFinishing() && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
  }

  @Override
  public void hideProgress() {
    // Runs the full finish path, so this closes the screen rather than only hiding the dialog.
    finishWithUpdate();
  }

  @Override
  public void showErrorMessage(String message) {
    dismissProgress();

    if (getContext() != null && isNotFinishing()) {
      FragmentTransactions.showDialog(getContext(), message);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();

    if (id == R.id.btn_save) {
      onSaveClicked();
    } else if (id == R.id.btn_delete) {

      if (isNotFinishing() && getActivity() != null) {
        // The confirmation goes on the activity's fragment manager with this fragment as its
        // listener, and its answer returns through onChoice.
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

    // Detaches only if this view is attached, hides the keyboard using the save button, and closes
    // a loading dialog still on screen before the view goes away.
    if (presenter != null && presenter.isViewAttached(this)) {
      presenter.detachView(this);
    }

    if (getContext() != null) {
      KeyboardUtils.hideKeyboard(getContext(), saveButton);
    }

    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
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
