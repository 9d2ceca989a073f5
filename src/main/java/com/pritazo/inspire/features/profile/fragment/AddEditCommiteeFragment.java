/*
 * Shows a form for adding or editing one committee entry: role, committee name, start and end
 * month, a currently-serving checkbox and a public checkbox. onViewReady binds the views, reads
 * the mode and the optional CommitteeUi from the arguments, wires the close button and the two
 * month-year pickers, then attaches the CommitteePresenter. Save validates through the presenter
 * and then calls save or update; delete goes through a confirmation dialog whose answer comes back
 * to onChoice. The presenter replies through the CommitteeEditView callbacks, and success sends
 * the update action locally and pops the screen.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;
import app.json.AppUtils;
import app.json.DateHelper;
import app.json.FragmentTransactions;
import app.json.KeyboardUtils;
import app.json.UiUtils;
import app.profile.callback.CommitteeEditView;

import presenters.CommitteePresenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.request.CommitteeRequest;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment;
import com.pritazo.inspire.support.dialogs.DatePickerMMYYDialog;
import com.pritazo.inspire.support.dialogs.DialogChoiceListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import logging.Logger;

import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

public class AddEditCommiteeFragment
    extends Hilt_AddEditCommiteeFragment<CommitteePresenter>
    implements CommitteeEditView,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        DialogChoiceListener {

  /**
   * Mode read from the arguments: 1 adds and 2 edits an existing entry. It stays 0 when no
   * arguments were set, which shows the edit title but still takes the save path in submit.
   */
  private int type;

  private EditText roleEdit, committeeNameEdit, startDateEdit, endDateEdit;

  private Button saveButton;

  private TextInputLayout roleLayout, committeeNameLayout, startDateLayout, endDateLayout;

  /**
   * Zero-based month, as Calendar.MONTH gives it (January is 0), used to seed the picker. Both
   * pickers share it, and setPickerDefaults rewrites it on every touch.
   */
  private int month = 0;

  /**
   * Year handed to the picker as an offset from 1970, so 2021 is stored as 51. Both pickers share
   * it, like month.
   */
  private int year = 0;

  private CheckBox currentCheckBox, publicCheckBox;

  /**
   * Entry being edited; null in add mode. Its id drives update and delete.
   */
  private CommitteeUi committee;

  /**
   * Values sent in the request. The pickers store them in the yyyy-MM-dd'T'HH:mm:ssZ form while
   * the edit texts show month and year. In edit mode they start as the entry's own values.
   */
  private String startDate, endDate;

  /**
   * Null when the context was missing at bind time; showLoading and hideLoading check for that.
   */
  private LoadingDialog loadingDialog;

  private TextView deleteText;

  /**
   * Set in onViewReady and used for validation, save, update and delete.
   */
  private CommitteePresenter presenter;
  @Inject AnalyticsTracker analytics;

  /**
   * Builds the save or update body and logs a _Save analytics event with the entered values on
   * every call. When currently serving is checked, the event gets today's month as its end date
   * while the request sends a null end date; otherwise both use the picked endDate.
   */
  private CommitteeRequest buildRequest() {
    final String finalEndDate;
    if (currentCheckBox.isChecked()) {
      finalEndDate =
          DateHelper.monthYearToIso(DateHelper.currentYear(), DateHelper.currentMonthAbbrev());
    } else {
      finalEndDate = endDate;
    }
    Map<String, String> eventProperties =
        MapFactory.mapOf(
            "Committee Name", UiUtils.getTextOrEmpty(committeeNameEdit),
            "Position", UiUtils.getTextOrEmpty(roleEdit),
            "Start Date", startDate,
            "End Date", finalEndDate);
    analytics.trackScreenWithProperties(
        "Committees",
        "_Save",
        eventProperties
    );
    return CommitteeRequest.newBuilder()
        .role(UiUtils.getTextOrEmpty(roleEdit))
        .committeeName(UiUtils.getTextOrEmpty(committeeNameEdit))
        .makePublic(publicCheckBox.isChecked())
        .endDate(currentCheckBox.isChecked() ? null : endDate)
        .startDate(startDate)
        .build();
  }

  /**
   * Runs after the user confirms in the dialog. With no entry (add mode) nothing happens;
   * otherwise the loading dialog stays up until a presenter callback hides it.
   */
  private void deleteCommittee() {
    if (committee != null) {
      showLoading();
      presenter.deleteCommittee(committee.getId());
      analytics.trackScreen(
          "Committees",
          "_Delete"
      );
    }
  }

  /**
   * Seeds month and year from the text already in a date field, so the picker opens on that date.
   * An empty string leaves the calendar at today.
   */
  private void setPickerDefaults(String dateString) {
    try {
      Calendar calendar = Calendar.getInstance();
      if (!TextUtils.isEmpty(dateString)) {
        calendar.setTime(CommitteePresenter.parseMonthYear(dateString));
      }
      // Calendar months start at 0, so March 2015 yields month 2 and, after subtracting 1970, year
      // 45.
      this.month = calendar.get(Calendar.MONTH);
      this.year = calendar.get(Calendar.YEAR) - 1970;
    } catch (Exception ex) {
      // A parse failure is only logged; month and year then keep whatever the previous call left.
      Logger.logException(ex);
    }
  }

  /**
   * Looks up every view and installs the listeners. It must run before readArguments and the
   * picker setups, which use these fields.
   */
  private void bindViews(View view) {
    roleEdit = view.findViewById(R.id.job_title);
    committeeNameEdit = view.findViewById(R.id.company_name);
    startDateEdit = view.findViewById(R.id.dates_of_employment);
    endDateEdit = view.findViewById(R.id.dates_of_employment_end);

    // TYPE_NULL keeps the soft keyboard away from the date fields; only the pickers write their
    // text.
    startDateEdit.setInputType(InputType.TYPE_NULL);
    endDateEdit.setInputType(InputType.TYPE_NULL);

    roleLayout = view.findViewById(R.id.job_title_layout);
    committeeNameLayout = view.findViewById(R.id.company_name_layout);
    endDateLayout = view.findViewById(R.id.dates_of_employment_end_layout);
    startDateLayout = view.findViewById(R.id.dates_of_employment_layout);

    if (getContext() != null) {
      loadingDialog = new LoadingDialog(getContext());
    }
    deleteText = view.findViewById(R.id.delete_experience_text);
    deleteText.setOnClickListener(this);

    publicCheckBox = view.findViewById(R.id.public_check_box);
    // New entries default to public; populateFields overrides this in edit mode.
    publicCheckBox.setChecked(true);

    currentCheckBox = view.findViewById(R.id.serve_checkbox);
    currentCheckBox.setOnCheckedChangeListener(this);

    saveButton = view.findViewById(R.id.save_button);
    saveButton.setOnClickListener(this);

    // Tracks analytics only for user taps. isPressed is false when populateFields sets the box in
    // code.
    publicCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (publicCheckBox.isPressed()) {
        if (isChecked) {
          analytics.trackScreen(
              "Committees",
              "_Check Box On_Share With Everyone"
          );
        } else {
          analytics.trackScreen(
              "Committees",
              "_Check Box Off_Share With Everyone"
          );
        }
      }
    });

    // Installs another listener on currentCheckBox, which replaces the fragment listener set
    // above. From then on, changes to that box go through the isPressed-guarded lambda.
    setupServeCheckbox();
  }

  /**
   * Checks run in order and stop at the first failure because of &&, so the date range is checked
   * only once all four fields have text. When currently serving is checked, the end field holds
   * Present, which counts as filled.
   */
  private boolean validateInput() {
    return presenter.validateRequired(roleLayout, UiUtils.getTextOrEmpty(roleEdit))
        && presenter.validateRequired(committeeNameLayout, UiUtils.getTextOrEmpty(committeeNameEdit))
        && presenter.validateRequired(startDateLayout, UiUtils.getTextOrEmpty(startDateEdit))
        && presenter.validateRequired(endDateLayout, UiUtils.getTextOrEmpty(endDateEdit))
        && presenter.validateDateRange(
            endDateLayout,
            UiUtils.getTextOrEmpty(startDateEdit),
            UiUtils.getTextOrEmpty(endDateEdit));
  }

  /**
   * Stores the mode under committeefragmenttype and the entry, if any, under
   * committeeragmentdetails. readArguments reads the same keys, so both must change together.
   */
  public static AddEditCommiteeFragment newInstance(int type, CommitteeUi committee) {
    AddEditCommiteeFragment fragment = new AddEditCommiteeFragment();
    Bundle args = new Bundle();
    if (committee != null) {
      args.putParcelable("committeeragmentdetails", committee);
    }
    args.putInt("committeefragmenttype", type);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Fills the form from the entry; it is called only in edit mode with a non-null committee. An
   * end date of exactly Present greys out and disables the end field and checks currently serving
   * directly, because the checkbox listener ignores changes made in code.
   */
  private void populateFields() {
    startDate = committee.getStartDate();
    endDate = committee.getEndDate();
    roleEdit.setText(committee.getRole());
    committeeNameEdit.setText(committee.getCommitteeName());
    startDateEdit.setText(DateHelper.isoToMonthYear(committee.getStartDate()));
    publicCheckBox.setChecked(committee.isMakePublic());
    if (committee.getEndDate().equals("Present") && getContext() != null) {
      endDateEdit.setText("Present");
      endDateEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.grey48));
      endDateLayout.setHint("");
      endDateLayout.setEnabled(false);
      currentCheckBox.setChecked(true);
    } else {
      endDateEdit.setText(DateHelper.isoToMonthYear(committee.getEndDate()));
      if (getContext() != null) {
        endDateEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.almostBlack));
      }
      endDateLayout.setEnabled(true);
      endDateLayout.setHint("End Date");
      currentCheckBox.setChecked(false);
    }
  }

  /**
   * Type 2 with an entry updates that entry by id; anything else creates a new one. The loading
   * dialog stays up until a view callback hides it.
   */
  private void submit() {
    if (validateInput()) {
      showLoading();
      if (type == 2 && committee != null) {
        presenter.updateCommittee(buildRequest(), committee.getId());
      } else {
        presenter.saveCommittee(buildRequest());
      }
    }
  }

  /**
   * Only taps (isPressed) have any effect. Checking shows Present greyed out and locks the end
   * field; unchecking clears the field and unlocks it. Each case logs its own analytics event.
   * endDate itself is left unchanged, because buildRequest reads the checkbox instead.
   */
  private void setupServeCheckbox() {
    currentCheckBox.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (currentCheckBox.isPressed()) {
            if (isChecked) {
              analytics.trackScreen(
                  "Committees",
                  "_Check Box On_I Currently Serve Here"
              );
              endDateEdit.setText(R.string.present);
              if (getContext() != null) {
                endDateEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.grey48));
              }
              endDateLayout.setEnabled(false);
              endDateLayout.setClickable(false);
              endDateLayout.setHint("");
            } else {
              analytics.trackScreen(
                  "Committees",
                  "_Check Box Off_I Currently Serve Here"
              );
              if (getContext() != null) {
                endDateEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.almostBlack));
              }
              endDateEdit.setText("");
              endDateLayout.setEnabled(true);
              endDateLayout.setClickable(true);
              endDateLayout.setHint("End Date");
            }
          }
        });
  }

  /**
   * The touch listener returns true for every event, so touches never give the field focus.
   * ACTION_DOWN opens the picker, and ACTION_UP calls performClick for accessibility.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void setupEndDatePicker() {

    // The year and month lists are built once per setup and reused by every picker opened from
    // this field.
    String[] years = AppUtils.getYearsSince(1970);

    String[] months = AppUtils.getMonthNames();

    endDateEdit.setOnTouchListener(
        (v, event) -> {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              // Reseeds the shared month and year from the field's current text before each
              // opening.
              setPickerDefaults(endDateEdit.getText().toString());

              DatePickerMMYYDialog picker =
                  DatePickerMMYYDialog.newInstance(months, month, years, year);
              // The dialog is shown only while the activity is alive; the listener is attached
              // either way.
              if (getActivity() != null && !getActivity().isFinishing()) {
                picker.show(getChildFragmentManager(), "add_edit_end_date_picker");
              }
              picker.setListener(
                  (monthIndex, monthValue, yearIndex, yearValue) -> {
                    // endDate keeps the request form, and the field shows the same date
                    // reformatted to month name and year, such as March 2015, with the cursor
                    // moved to the end.
                    endDate = DateHelper.monthYearToIso(yearValue, monthValue);
                    String finalDate =
                        DateHelper.reformatDate(
                            endDate, "yyyy-MM-dd'T'HH:mm:ssZ", "MMMM yyyy");
                    endDateEdit.setText(finalDate);
                    endDateEdit.setSelection(finalDate.length());
                  });
              break;
            case MotionEvent.ACTION_UP:
              v.performClick();
              break;
          }
          return true;
        });
  }

  /**
   * Same flow as the end-date picker, but it writes startDate and startDateEdit and uses its own
   * dialog tag.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void setupStartDatePicker() {

    String[] years = AppUtils.getYearsSince(1970);

    String[] months = AppUtils.getMonthNames();

    startDateEdit.setOnTouchListener(
        (v, event) -> {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              setPickerDefaults(startDateEdit.getText().toString());

              DatePickerMMYYDialog picker =
                  DatePickerMMYYDialog.newInstance(months, month, years, year);
              if (getActivity() != null && !getActivity().isFinishing()) {
                picker.show(getChildFragmentManager(), "add_edit_start_date_picker");
              }
              picker.setListener(
                  (monthIndex, monthValue, yearIndex, yearValue) -> {
                    startDate = DateHelper.monthYearToIso(yearValue, monthValue);
                    String finalDate =
                        DateHelper.reformatDate(
                            startDate, "yyyy-MM-dd'T'HH:mm:ssZ", "MMMM yyyy");
                    startDateEdit.setText(finalDate);
                    startDateEdit.setSelection(finalDate.length());
                  });
              break;
            case MotionEvent.ACTION_UP:
              v.performClick();
              break;
          }
          return true;
        });
  }

  /**
   * Also sets the dialog title: type 1 gets the add title and every other type gets the edit
   * title.
   */
  private void setupCloseButton(View view) {
    ImageView closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(
        v -> {
          analytics.trackScreen(
              "Committees",
              "_X_Out_Click"
          );
          // Pops the screen only when the fragment is ready and the activity isn't finishing, so a
          // late tap does nothing.
          if (isFragmentReady() && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
          }
        });

    TextView dialogTitle = view.findViewById(R.id.dialog_title);
    if (type == 1) {
      UiUtils.setTextIfPresent(dialogTitle, getString(R.string.add_committee_title));
    } else {
      UiUtils.setTextIfPresent(dialogTitle, getString(R.string.edit_committee_title));
    }
  }

  /**
   * Must run after bindViews, because it touches deleteText and, in edit mode, the form fields.
   * The delete link is shown only when editing an existing entry.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      type = args.getInt("committeefragmenttype", 1);
      committee = args.getParcelable("committeeragmentdetails");
    }

    if (type == 2 && committee != null) {
      populateFields();
      deleteText.setVisibility(View.VISIBLE);
    } else {
      deleteText.setVisibility(View.GONE);
    }
  }

  @Override
  public void showFieldError(String errorMessage) {
    hideLoading();
    if (getContext() != null) {
      FragmentTransactions.showDialog(getContext(), errorMessage);
    }
  }

  /**
   * The returned entry isn't used; success always closes the form through finishWithUpdate.
   */
  @Override
  public void showCommitteeSaved(CommitteeUi committee) {
    finishWithUpdate();
  }

  /**
   * Shared success path: hides loading, sends two local broadcasts with the update action, then
   * pops the screen if the activity is still usable.
   */
  private void finishWithUpdate() {
    hideLoading();
    if (getContext() != null) {
      LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
      Intent updateIntent = new Intent("update");
      Intent closeIntent = new Intent("update");
      manager.sendBroadcast(updateIntent);
      manager.sendBroadcast(closeIntent);
    }
    if (isFragmentReady() && getActivity() != null && !getActivity().isFinishing()) {
      getActivity().onBackPressed();
    }
  }

  /**
   * Order matters: views are bound before the arguments fill them, and the pickers are set up
   * after that. The presenter is attached and given the save-button inputs only when it isn't
   * null.
   */
  @Override
  protected void onViewReady(View view, Bundle savedInstanceState, @Nullable CommitteePresenter presenter) {

    bindViews(view);
    readArguments();
    setupCloseButton(view);
    setupEndDatePicker();
    setupStartDatePicker();

    this.presenter = presenter;
    if (presenter != null) {
      presenter.attachView(this);
      presenter.bindSaveButton(
          roleEdit, committeeNameEdit, startDateEdit, endDateEdit, saveButton);
    }
  }

  /**
   * Callback from the delete confirmation dialog; only source id 0 deletes.
   */
  @Override
  public void onChoice(int sourceId) {
    if (sourceId == 0) {
      deleteCommittee();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.add_edit_committee_fragment;
  }

  @Override
  protected Class<CommitteePresenter> getPresenterClass() {
    return CommitteePresenter.class;
  }

  /**
   * The guards let any callback call this: a missing dialog, a fragment that isn't ready or a
   * dialog that is already hidden each make it a no-op.
   */
  @Override
  public void hideLoading() {
    if (loadingDialog != null && isFragmentReady() && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
  }

  /**
   * Handled like success: hiding progress closes the form through finishWithUpdate.
   */
  @Override
  public void hideProgress() {
    finishWithUpdate();
  }

  /**
   * Unlike showFieldError, it also requires the fragment to be ready before it opens the dialog.
   */
  @Override
  public void showErrorMessage(String errorMessage) {
    hideLoading();
    if (getContext() != null && isFragmentReady()) {
      FragmentTransactions.showDialog(getContext(), errorMessage);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      endDateEdit.setText("Present");
    } else {
      endDateEdit.setText("");
    }
  }

  /**
   * Delete opens a confirmation dialog on the activity's fragment manager with this fragment as
   * listener; the user's choice arrives in onChoice.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.save_button:
        {
          submit();
          break;
        }
      case R.id.delete_experience_text:
        {
          if (isFragmentReady() && getActivity() != null) {
            ConfirmationAlertDialogFragment dialogFragment =
                ConfirmationAlertDialogFragment.newInstance(
                    getString(R.string.profile_delete_committee),
                    getString(R.string.delete_yes),
                    getString(R.string.delete_no));
            dialogFragment.setListener(this);
            dialogFragment.show(
                getActivity().getSupportFragmentManager(),
                ConfirmationAlertDialogFragment.class.getSimpleName());
          }
          break;
        }
    }
  }

  /**
   * Detaches only if this fragment is the attached view, and hides the keyboard through saveButton
   * before the views are torn down.
   */
  @Override
  public void onDestroyView() {
    if (presenter != null && presenter.isViewAttached(this)) {
      presenter.detachView(this);
    }
    if (getContext() != null) {
      KeyboardUtils.hideKeyboard(getContext(), saveButton);
    }
    super.onDestroyView();
  }

  /**
   * Same guards as hideLoading, so repeated calls never stack dialogs.
   */
  @Override
  public void showLoading() {
    if (loadingDialog != null && isFragmentReady() && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }
}
