/*
 * Drives the professional experience edit form. It restyles and enables or disables the save
 * button as the fields change, checks dates typed as month.day.year, forwards add, update and
 * delete requests to the interactor, and relays its callbacks to the attached view.
 * bindFormValidation merges five text streams into one validity flag. On each change it reruns the
 * required-field checks and the two date checks, which can also set error text on the date
 * layouts. Text that does not match the date pattern parses to null and counts as invalid.
 */
package presenters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.models.api.request.ProfessionalExperienceRequest;
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mvp.ViewPresenter;
import rx.DisposableObserverAdapter;
import app.json.DateHelper;
import app.json.RxTextView;
import app.profile.ProfessionalExperiencePresenter;
import app.profile.callback.ProfessionalExperienceEditRetainedView;
import app.profile.callback.ProfessionalExperienceEditView;
import errors.ErrorResolver;
import logging.Logger;

public final class ProfessionalExperienceEditPresenter
  extends ViewPresenter<ProfessionalExperienceEditView>
  implements ProfessionalExperienceEditRetainedView
{
  private final Context context;
  private final ProfessionalExperiencePresenter interactor;
  private final ErrorResolver errorMapper;
  
  ProfessionalExperienceEditPresenter(ProfessionalExperiencePresenter presenter, Context context, ErrorResolver mapper)
  {
    this.context = context;
    this.interactor = presenter;
    this.errorMapper = mapper;
  }
  
  /**
   * SimpleDateFormat is lenient by default, so an out-of-range value rolls over instead of
   * failing: 13.01.2020 becomes January 2021. Text that does not match the pattern logs a message
   * and returns null. A new formatter is built on every call, since SimpleDateFormat instances are
   * not thread-safe.
   */
  public static Date parseDate(String date)
  {
    DateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy");
    Date formattedDate = null;
    try
    {
      formattedDate = dateFormat.parse(date);
      return formattedDate;
    }
    catch (ParseException e)
    {
      Logger.log("parse exception");
    }
    return formattedDate;
  }
  
  public void bindFormValidation(final TextInputLayout tilStartMonth, final TextInputLayout tilEndMonth, EditText edtBussinessName, EditText edtJobTitle, EditText edtLocation, EditText edtStartDate, EditText edtEndDate, final Button buttonSave, int isCurrentEmp)
  {
    // 2 marks current employment; then the date fields need not validate
    boolean cuurentEmp = false;
    if (isCurrentEmp == 2) {
      cuurentEmp = true;
    }
    // The flag is reassigned above, so the lambda needs this final copy to capture it.
    final boolean cuurentEmpf = cuurentEmp;
    // Valid means business name, job title and location are all non-empty, and then either both
    // dates pass or current employment is set. Because of the && chain, the date checks run only
    // when the three text fields are filled. When the dates are filled they still run, and may set
    // error text, even if current employment is set. validateDateOrder runs only after
    // validateDateRange returns true. Example: 01.05.2020 to 01.05.2021 passes, and equal dates
    // fail.
    Flowable.combineLatest(RxTextView.textChanges(edtBussinessName).toFlowable(BackpressureStrategy.LATEST), RxTextView.textChanges(edtJobTitle).toFlowable(BackpressureStrategy.LATEST), RxTextView.textChanges(edtLocation).toFlowable(BackpressureStrategy.LATEST), RxTextView.textChanges(edtStartDate).toFlowable(BackpressureStrategy.LATEST), RxTextView.textChanges(edtEndDate).toFlowable(BackpressureStrategy.LATEST), 
      (businessName, jobTitle, location, startDate, endDate) ->
          Boolean.valueOf((!TextUtils.isEmpty(businessName)) && (!TextUtils.isEmpty(jobTitle)) && (!TextUtils.isEmpty(location)) && (((!TextUtils.isEmpty(startDate)) && (!TextUtils.isEmpty(endDate)) && (ProfessionalExperienceEditPresenter.this.validateDateRange(tilEndMonth, tilStartMonth, startDate.toString(), endDate.toString())) && (ProfessionalExperienceEditPresenter.this.validateDateOrder(tilEndMonth, tilStartMonth, startDate.toString(), endDate.toString()))) || (cuurentEmpf))))
      .toObservable()
      .subscribe(new DisposableObserverAdapter<Boolean>()
      {
        @Override
        public void onNext(Boolean valid)
        {
          if (valid.booleanValue())
          {
            // Valid form: apply the enabled drawable and text color and make the button clickable.
            buttonSave.setBackground(ContextCompat.getDrawable(ProfessionalExperienceEditPresenter.getContext(ProfessionalExperienceEditPresenter.this), 2131231358));
            buttonSave.setTextColor(ContextCompat.getColor(ProfessionalExperienceEditPresenter.getContext(ProfessionalExperienceEditPresenter.this), 2131100685));
            buttonSave.setEnabled(true);
          }
          else
          {
            // Invalid form: apply the other drawable and color pair and disable the button, so it
            // cannot be pressed.
            buttonSave.setBackground(ContextCompat.getDrawable(ProfessionalExperienceEditPresenter.getContext(ProfessionalExperienceEditPresenter.this), 2131230866));
            buttonSave.setTextColor(ContextCompat.getColor(ProfessionalExperienceEditPresenter.getContext(ProfessionalExperienceEditPresenter.this), 2131099741));
            buttonSave.setEnabled(false);
          }
        }
        
        // Errors and completion from the text streams are ignored, and the button keeps its last
        // state.
        @Override
        public void onError(Throwable e) {}
        
        @Override
        public void onComplete() {}
      });
  }
  
  /**
   * Rejects null or unparseable dates, dates after today, and a start equal to the end. Only the
   * equal case sets error text. Today is rebuilt as month.day.year text and parsed with the same
   * pattern, so it means midnight at the start of today, and a date typed as today is not after it
   * and passes.
   */
  private boolean validateDateRange(TextInputLayout tilStartDate, TextInputLayout tilEndDate, String startDate, String endDate)
  {
    if ((startDate == null) || (endDate == null)) {
      return false;
    }
    Date sd = parseDate(startDate);
    Date ed = parseDate(endDate);
    Date currentDate = null;
    
    Calendar c = Calendar.getInstance();
    // Calendar.MONTH is zero-based, so add 1 to match the MM field of the pattern.
    int month = c.get(Calendar.MONTH) + 1;
    String dateInString = month + "." + DateHelper.currentDayOfMonth() + "." + DateHelper.currentYear();
    currentDate = parseDate(dateInString);
    if ((sd == null) || (ed == null) || 
      (sd.after(currentDate)) || (ed.after(currentDate)))
    {
      return false;
    }
    // Equal instants, e.g. 03.15.2021 for both fields, put the same error string on both layouts.
    if (sd.getTime() == ed.getTime())
    {
      tilStartDate.setError(this.context.getString(2131952072));
      tilEndDate.setError(this.context.getString(2131952072));
      return false;
    }
    return true;
  }
  
  /**
   * TextUtils.isEmpty treats null and "" as missing, so whitespace-only text counts as present.
   * Passing an empty string to setError clears the message.
   */
  public boolean validateRequired(@NonNull TextInputLayout layout, String value)
  {
    if (TextUtils.isEmpty(value))
    {
      layout.setError(this.context.getString(2131952072));
      return false;
    }
    layout.setError("");
    return true;
  }
  
  /**
   * Returns true only when start is strictly before end, and then clears both errors. A later or
   * equal start sets the error on both layouts. An unparseable start returns false and leaves the
   * errors as they were. In bindFormValidation it runs only after validateDateRange has confirmed
   * that both dates parse.
   */
  public boolean validateDateOrder(TextInputLayout tilStartDate, TextInputLayout tilEndDate, String startDate, String endDate)
  {
    Date sd = parseDate(startDate);
    Date ed = parseDate(endDate);
    if (sd != null) {
      if (sd.before(ed))
      {
        tilStartDate.setError("");
        tilEndDate.setError("");
        return true;
      }
      tilStartDate.setError(this.context.getString(2131952072));
      tilEndDate.setError(this.context.getString(2131952072));
    }
    
    return false;
  }
  
  /**
   * Static accessor the anonymous observer uses to reach the context for drawables and colors.
   */
  static Context getContext(ProfessionalExperienceEditPresenter instance)
  {
    return instance.context;
  }
  
  public void saveExperience(ProfessionalExperienceRequest request)
  {
    // The request methods only forward to the interactor. Results can reach the view only after
    // bindView has attached this presenter.
    this.interactor.addProfessionalExperience(request);
  }
  
  public void updateExperience(ProfessionalExperienceRequest request, Long id)
  {
    this.interactor.updateProfessionalExperience(request, id);
  }
  
  public void deleteExperience(Long id)
  {
    this.interactor.deleteProfessionalExperience(id);
  }
  
  @Override
  public void showExperienceSaved(ProfessionalExperienceUi experienceUi)
  {
    if (getView() != null) {
      getView().showExperienceSaved(experienceUi);
    }
  }
  
  @Override
  public void showFieldError(String error)
  {
    if (getView() != null) {
      getView().showFieldError(error);
    }
  }
  
  @Override
  public void showErrorMessage(String error)
  {
    if (getView() != null) {
      getView().showErrorMessage(error);
    }
  }
  
  @Override
  public void hideProgress()
  {
    if (getView() != null) {
      getView().hideProgress();
    }
  }
  
  @Override
  public void bindView()
  {
    attach(this.interactor, this);
  }
  
  @Override
  public void onError(Throwable error)
  {
    // Resolved errors go to showFieldError, not showErrorMessage.
    if (getView() != null) {
      getView().showFieldError(this.errorMapper.resolve(error));
    }
  }
}
