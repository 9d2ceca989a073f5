/*
 * Shows a form for adding or editing one education entry: degree, focus, school and year.
 * onViewReady binds the views, attaches the EducationPresenter, reads the mode and the optional
 * EducationUi from the arguments, then sets up the close button and hands the inputs to the
 * presenter. Year and degree come from bottom-sheet pickers, and in edit mode each field is locked
 * or left open according to that entry's editability flags. Save validates through the presenter
 * and calls saveEducation in both modes; showEducationSaved sends the update action locally and
 * pops the screen.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;
import app.json.AppUtils;
import app.json.DateHelper;
import app.json.FragmentTransactions;
import app.json.KeyboardUtils;
import app.json.UiUtils;
import app.profile.callback.EducationEditView;

import presenters.EducationPresenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.request.AddEditEducationRequest;
import com.pritazo.inspire.models.ui.profile.EducationUi;
import com.pritazo.inspire.support.dialogs.BottomSheetPickerDialog;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import logging.Logger;

import java.util.Map;

import javax.inject.Inject;

public class AddEditEducationFragment
    extends Hilt_AddEditEducationFragment<EducationPresenter>
    implements EducationEditView, View.OnClickListener {

  /**
   * 1 adds. Any other value, including 0 when arguments are missing, takes the edit path in
   * readArguments.
   */
  private int type;

  /**
   * Entry from the arguments; edit mode reads it, so it must be present there.
   */
  private EducationUi education;

  private Button saveButton;

  private TextInputLayout degreeLayout, focusLayout, dateLayout, schoolLayout;

  private EditText degreeEdit, focusEdit, dateEdit, schoolEdit;

  private LoadingDialog loadingDialog;

  private EducationPresenter presenter;

  /**
   * Tag used for the bottom-sheet pickers and for logging.
   */
  public static final String TAG = AddEditEducationFragment.class.getSimpleName();
  @Inject AnalyticsTracker analytics;

  /**
   * Logs a _Save analytics event with the four field values, then builds the request. The year
   * text goes through DateHelper.toIsoFromYear, so the date field is expected to hold a year
   * string.
   */
  private AddEditEducationRequest buildRequest() {
    Map<String, String> eventProperties =
        MapFactory.mapOf(
            "Degree", UiUtils.getTextOrEmpty(
                degreeEdit),
            "Focus", UiUtils.getTextOrEmpty(
                focusEdit),
            "School", UiUtils.getTextOrEmpty(
                schoolEdit),
            "Year", UiUtils.getTextOrEmpty(
                dateEdit));
    analytics.trackScreenWithProperties(
        "Education",
        "_Save",
        eventProperties
    );
    return AddEditEducationRequest.newBuilder()
        .school(schoolEdit.getText().toString())
        .focus(focusEdit.getText().toString())
        .degree(degreeEdit.getText().toString())
        .date(DateHelper.toIsoFromYear(dateEdit.getText().toString()))
        .build();
  }

  /**
   * Makes a field read-only: disabled, no keyboard input type, not focusable and no cursor.
   */
  private void disableField(EditText editText) {
    editText.setEnabled(false);
    editText.setInputType(InputType.TYPE_NULL);
    editText.setFocusable(false);
    editText.setCursorVisible(false);
  }

  /**
   * Edit mode only. Each field follows its own flag from the entry: locked fields keep their
   * compound drawables, and open fields lose them.
   */
  private void applyEditability() {
    if (!education.isIsSchoolEditable()) {
      disableField(schoolEdit);
    } else {
      clearDrawables(schoolEdit);
    }

    if (!education.isIsDegreeEditable()) {
      disableField(degreeEdit);
    } else {
      clearDrawables(degreeEdit);
    }

    if (!education.isIsDateEditable()) {
      disableField(dateEdit);
    } else {
      clearDrawables(dateEdit);
    }

    if (!education.isIsFocusEditable()) {
      disableField(focusEdit);
    } else {
      clearDrawables(focusEdit);
    }
  }

  /**
   * Add mode: strips the compound drawables from all four fields; enabled state is left unchanged.
   */
  private void enableAllFields() {
    clearDrawables(focusEdit);
    clearDrawables(degreeEdit);
    clearDrawables(dateEdit);
    clearDrawables(schoolEdit);
  }

  /**
   * School keeps its hint; the other three layouts hide theirs in add mode.
   */
  private void hideHints() {
    degreeLayout.setHintEnabled(false);
    focusLayout.setHintEnabled(false);
    dateLayout.setHintEnabled(false);
  }

  private void clearDrawables(EditText editText) {
    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
  }

  /**
   * Requires a non-null presenter, because attachView is called on it right away.
   */
  private void attachPresenter(@Nullable EducationPresenter presenter) {
    this.presenter = presenter;
    this.presenter.attachView(this);
  }

  /**
   * Binds the fields and wires the pickers. The year field consumes every touch and, on
   * ACTION_DOWN, opens a year list starting at 1965. The degree field returns false, so its normal
   * touch handling still runs after the degree picker opens.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void bindViews(View view) {
    degreeEdit = view.findViewById(R.id.degree);
    focusEdit = view.findViewById(R.id.focus);
    schoolEdit = view.findViewById(R.id.school);
    dateEdit = view.findViewById(R.id.year);
    dateEdit.setInputType(InputType.TYPE_NULL);

    degreeLayout = view.findViewById(R.id.degree_layout);
    focusLayout = view.findViewById(R.id.focus_layout);
    schoolLayout = view.findViewById(R.id.school_layout);
    dateLayout = view.findViewById(R.id.year_layout);
    if (getContext() != null) {
      loadingDialog = new LoadingDialog(getContext());
    }
    saveButton = view.findViewById(R.id.save_education_button);
    saveButton.setOnClickListener(this);

    dateEdit.setOnTouchListener(
        (v, event) -> {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              String[] values = AppUtils.getYearsSince(1965);
              showDatePicker(values);
              break;
            case MotionEvent.ACTION_UP:
              v.performClick();
              break;
          }
          return true;
        });

    degreeEdit.setOnTouchListener(
        (v, event) -> {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showDegreePicker();
          }
          return false;
        });
  }

  /**
   * Checks stop at the first empty field, in this order: degree, focus, school, then year.
   */
  private boolean validateInput() {
    return presenter.validateRequired(degreeLayout, UiUtils.getTextOrEmpty(degreeEdit))
        && presenter.validateRequired(focusLayout, UiUtils.getTextOrEmpty(focusEdit))
        && presenter.validateRequired(schoolLayout, UiUtils.getTextOrEmpty(schoolEdit))
        && presenter.validateRequired(dateLayout, UiUtils.getTextOrEmpty(dateEdit));
  }

  /**
   * Starts on the first item, and the chosen text goes straight into the year field. Showing is
   * skipped while the activity is finishing.
   */
  private void showDatePicker(String[] values) {
    BottomSheetPickerDialog datePicker = BottomSheetPickerDialog.newInstance(values, 0);

    datePicker.setListener((position, value) -> dateEdit.setText(value));
    if (getActivity() != null && !getActivity().isFinishing()) {
      datePicker.show(getActivity().getSupportFragmentManager(), TAG);
    }
  }

  /**
   * Choices come from the education_types resource array; the selection replaces the degree text.
   */
  private void showDegreePicker() {
    BottomSheetPickerDialog datePicker =
        BottomSheetPickerDialog.newInstance(
            getResources().getStringArray(R.array.education_types), 0);

    datePicker.setListener((position, value) -> degreeEdit.setText(value));
    if (getActivity() != null && !getActivity().isFinishing()) {
      datePicker.show(getActivity().getSupportFragmentManager(), TAG);
    }
  }

  /**
   * The keys must match those read in readArguments.
   */
  public static AddEditEducationFragment newInstance(int type, EducationUi educationDetail) {
    AddEditEducationFragment fragment = new AddEditEducationFragment();
    Bundle args = new Bundle();
    if (educationDetail != null) {
      args.putParcelable("educationfragmentdetails", educationDetail);
    }
    args.putInt("educationfragmenttype", type);
    fragment.setArguments(args);
    return fragment;
  }

  private void populateFields() {
    UiUtils.setTextIfPresent(degreeEdit, education.getDegree());
    UiUtils.setTextIfPresent(focusEdit, education.getFocus());
    UiUtils.setTextIfPresent(schoolEdit, education.getSchool());
    UiUtils.setTextIfPresent(dateEdit, education.getDate());
  }

  /**
   * Add and edit both go through saveEducation with no id. Invalid input only shows a toast, and
   * loading is not shown.
   */
  private void submit() {
    if (validateInput()) {
      showLoading();
      presenter.saveEducation(buildRequest());
    } else {
      Toast.makeText(getContext(), "Invalid input", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Title: type 1 gets the add text and other types the edit text. Analytics fires only when the
   * back press actually goes ahead.
   */
  private void setupCloseButton(View view) {
    ImageView closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(
        v -> {
          if (isFragmentReady() && getActivity() != null && !getActivity().isFinishing()) {
            analytics.trackScreen(
                "Education",
                "_X_Out_Click"
            );
            getActivity().onBackPressed();
          }
        });
    TextView dialogTitle = view.findViewById(R.id.dialog_title);
    if (type == 1) {
      UiUtils.setTextIfPresent(dialogTitle, getString(R.string.education_add_title));
    } else {
      UiUtils.setTextIfPresent(dialogTitle, getString(R.string.education_edit_title));
    }
  }

  /**
   * Runs after bindViews and attachPresenter. Edit mode fills the fields, applies the editability
   * flags and restyles the save button.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      type = args.getInt("educationfragmenttype", 1);
      education = args.getParcelable("educationfragmentdetails");
    }
    if (type == 1) {
      hideHints();
      enableAllFields();
    } else {
      populateFields();
      applyEditability();
      if (getContext() != null) {

        saveButton.setBackground(
            ContextCompat.getDrawable(getContext(), R.drawable.enrolled_button));

        saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.professionalColor));
      }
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
   * Hides loading, logs the returned entry, sends the update action twice through
   * LocalBroadcastManager, then pops the screen if the activity is still usable.
   */
  @Override
  public void showEducationSaved(EducationUi response) {
    hideLoading();
    Logger.e(TAG, response.toString());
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
   * Order: bind views, attach the presenter, read the arguments, set up the close button, then
   * give the presenter the layouts, fields and save button.
   */
  @Override
  protected void onViewReady(View view, Bundle savedInstanceState, @Nullable EducationPresenter presenter) {
    bindViews(view);
    attachPresenter(presenter);
    readArguments();
    setupCloseButton(view);
    presenter.bindSaveButton(
        degreeLayout,
        focusLayout,
        schoolLayout,
        dateLayout,
        degreeEdit,
        focusEdit,
        schoolEdit,
        dateEdit,
        saveButton);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.add_edit_education_fragment;
  }

  @Override
  protected Class<EducationPresenter> getPresenterClass() {
    return EducationPresenter.class;
  }

  /**
   * Does nothing without a dialog, before the fragment is ready, or when the dialog is already
   * hidden.
   */
  @Override
  public void hideLoading() {
    if (loadingDialog != null && isFragmentReady() && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.save_education_button) {
      submit();
    }
  }

  /**
   * Cleanup happens in onDestroy here. It detaches the presenter if this fragment is the attached
   * view and hides the keyboard through saveButton.
   */
  @Override
  public void onDestroy() {
    if (presenter != null && presenter.isViewAttached(this)) {
      presenter.detachView(this);
    }
    if (getContext() != null) {
      KeyboardUtils.hideKeyboard(getContext(), saveButton);
    }
    super.onDestroy();
  }

  /**
   * Same guards as hideLoading, so repeated calls show only one dialog.
   */
  @Override
  public void showLoading() {
    if (loadingDialog != null && isFragmentReady() && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }
}
