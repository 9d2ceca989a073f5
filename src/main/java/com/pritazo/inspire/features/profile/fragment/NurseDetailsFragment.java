/*
 * Lets the user fill a start field with a month and an end field with a year, through bottom sheet
 * pickers and not the keyboard. Touching a field focuses it, opens the matching picker (short
 * month names for start, the "yearsArray" argument for end) and records in pickingStart which
 * field the result belongs to. onResult then stores the picked value and sets the field's text,
 * which reaches the TextWatcher shared by both fields. No presenter is used.
 */
package com.pritazo.inspire.features.profile.fragment;

import mvp.ViewPresenter;

import app.json.AppUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.pritazo.inspire.R;
import com.pritazo.inspire.support.dialogs.BottomSheetPickerDialog;
import com.pritazo.inspire.support.views.picker.PickerResultListener;

import java.util.Calendar;

public class NurseDetailsFragment extends Hilt_NurseDetailsFragment<ViewPresenter> implements PickerResultListener,
    TextWatcher, View.OnTouchListener {
  /**
   * Comes from the "yearsArray" argument and stays null when the fragment has no arguments.
   */
  private String[] yearOptions;
  private TextInputEditText startDateInput;
  private TextInputEditText endDateInput;
  /**
   * Decides which field the next onResult writes to. It is set on each touch, before the user can
   * make a choice in the picker.
   */
  private boolean pickingStart;
  /**
   * Month index from the picker, or the current Calendar.MONTH (0 for January) when the field is
   * empty.
   */
  private int startValue = 0;
  /**
   * Picked year value, or the current Calendar.YEAR number when the field is empty.
   */
  private int endValue = 0;
  /**
   * Initial selection handed to the next picker, copied from startValue or endValue just before it
   * opens.
   */
  private int pickerSelection = 0;

  @Override
  protected void initView(View view, Bundle savedInstanceState, ViewPresenter presenter) {
    bindViews(view);
  }

  /**
   * The lint warning is suppressed because onTouch calls performClick itself on ACTION_UP.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void registerTextWatchers() {
    endDateInput.addTextChangedListener(this);
    startDateInput.addTextChangedListener(this);
    startDateInput.setOnTouchListener(this);
    endDateInput.setOnTouchListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_nurse_details;
  }

  private void onDateFieldTouched(View field) {
    switch (field.getId()) {
      case R.id.start_date_input:
        onDateFieldFocused(field);
        pickingStart = true;
        break;
      case R.id.end_date_input:
        onDateFieldFocused(field);
        pickingStart = false;
        break;
    }
  }

  private void bindViews(View v) {
    if (null != getArguments()) {
      yearOptions = getArguments().getStringArray("yearsArray");
    }
    startDateInput = v.findViewById(R.id.start_date_input);
    endDateInput = v.findViewById(R.id.end_date_input);
    disableKeyboardInput();
    registerTextWatchers();
  }

  private void disableKeyboardInput() {
    // TYPE_NULL keeps the soft keyboard away, so the pickers are the only way to fill these
    // fields.
    endDateInput.setInputType(InputType.TYPE_NULL);
    startDateInput.setInputType(InputType.TYPE_NULL);
  }

  @Override
  protected Class<ViewPresenter> getPresenterClass() {
    return null;
  }

  @Override
  public void onResult(int value, @NonNull String displayValue) {
    // setText fires the registered TextWatcher on whichever field is being updated.
    if (pickingStart) {
      startValue = value;
      startDateInput.setText(displayValue);
    } else {
      endValue = value;
      endDateInput.setText(displayValue);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Returns early while either field is still empty.
    if (TextUtils.isEmpty(startDateInput.getText()) || TextUtils.isEmpty(endDateInput.getText())) {
      return;
    }
    startDateInput.getText().toString();
    endDateInput.getText().toString();
    // Once both fields are filled this always fails with a NullPointerException.
    throw null;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // ACTION_DOWN opens the picker and ACTION_UP reports a click for accessibility. Returning true
    // consumes every event, so the field's default touch handling never runs.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        onDateFieldTouched(v);
        break;
      case MotionEvent.ACTION_UP:
        v.performClick();
        break;
    }
    return true;
  }

  private void showPicker(String[] stringArray) {
    BottomSheetPickerDialog picker = BottomSheetPickerDialog.newInstance(stringArray, pickerSelection);
    picker.setListener(this);
    // Skips showing the dialog while the activity is missing or finishing.
    if (null != getActivity() && !getActivity().isFinishing()) {
      picker.show(getActivity().getSupportFragmentManager(), NurseDetailsFragment.class.getSimpleName());
    }
  }

  private void showStartPicker() {
    if (null != getActivity() && !getActivity().isFinishing()) {
      // An empty start field opens on the current month; for example, in March startValue becomes
      // 2 and the third name is selected. A filled field reopens on the last value picked.
      if (TextUtils.isEmpty(startDateInput.getText())) {
        startValue = Calendar.getInstance().get(Calendar.MONTH);
      }
      pickerSelection = startValue;
      showPicker(AppUtils.getShortMonthNames());
    }
  }

  private void showEndPicker() {
    if (TextUtils.isEmpty(endDateInput.getText())) {
      endValue = Calendar.getInstance().get(Calendar.YEAR);
    }
    pickerSelection = endValue;
    showPicker(yearOptions);
  }

  private void onDateFieldFocused(@NonNull View field) {
    // The field is made focusable and focused before its picker opens. Any field other than the
    // start field goes to the year picker.
    field.setFocusableInTouchMode(true);
    field.requestFocus();
    if (field.getId() == R.id.start_date_input) {
      showStartPicker();
    } else {
      showEndPicker();
    }
  }
}
