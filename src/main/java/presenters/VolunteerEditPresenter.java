/*
 * Runs the volunteer add and edit form. It restyles the save button while the organization and job
 * title fields change, and forwards add, edit and delete requests to the interactor. Saved items,
 * field errors, messages and progress are relayed to the attached view, and each relay is skipped
 * while no view is attached. validateRequired lets callers check one field and set or clear its
 * error text.
 */
package presenters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.models.api.request.AddEditVolunteerRequest;
import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import mvp.ViewPresenter;
import rx.DisposableObserverAdapter;
import app.json.RxTextView;
import app.profile.callback.VolunteerEditRetainedView;
import app.profile.callback.VolunteerEditView;
import errors.ErrorResolver;

public final class VolunteerEditPresenter
  extends ViewPresenter<VolunteerEditView>
  implements VolunteerEditRetainedView
{
  private final Context context;
  private final app.profile.VolunteerEditPresenter interactor;
  private final ErrorResolver errorMapper;
  
  VolunteerEditPresenter(Context context, app.profile.VolunteerEditPresenter presenter, ErrorResolver mapper)
  {
    this.interactor = presenter;
    this.context = context;
    this.errorMapper = mapper;
  }
  
  /**
   * Static accessor the anonymous observer uses to read the context for drawables and colors.
   */
  static Context getContext(VolunteerEditPresenter instance)
  {
    return instance.context;
  }
  
  public void saveVolunteer(AddEditVolunteerRequest request)
  {
    this.interactor.addVolunteer(request);
  }
  
  public void deleteVolunteer(Long id)
  {
    // Forwards the delete to the interactor by the item's id.
    this.interactor.deleteVolunteer(id);
  }
  
  public void updateVolunteer(AddEditVolunteerRequest request, Long id)
  {
    // Maps to the interactor's editVolunteer call, with the id of the item being changed.
    this.interactor.editVolunteer(request, id);
  }
  
  @Override
  public void showVolunteerSaved(VolunteerUi volunteerUi)
  {
    if (getView() != null) {
      getView().showVolunteerSaved(volunteerUi);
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
  public void showFieldError(String error)
  {
    if (getView() != null) {
      getView().showFieldError(error);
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
  
  /**
   * Valid when both organization and job title are non-empty; whitespace-only text counts as
   * filled. combineLatest emits once both fields have emitted, then again on each change to either
   * field. The two layout parameters are not touched here.
   */
  public void bindFormValidation(final TextInputLayout inputLayoutOrganization, final TextInputLayout inputLayoutTitle, EditText edtOrganization, EditText editTextJobTitle, final Button buttonSave)
  {
    Flowable.combineLatest(RxTextView.textChanges(edtOrganization).toFlowable(BackpressureStrategy.LATEST), RxTextView.textChanges(editTextJobTitle).toFlowable(BackpressureStrategy.LATEST), 
      (organizationName, jobTitle) ->
          Boolean.valueOf((!TextUtils.isEmpty(organizationName)) && (!TextUtils.isEmpty(jobTitle))))
      .toObservable()
      .subscribe(new DisposableObserverAdapter<Boolean>()
      {
        @Override
        public void onNext(Boolean valid)
        {
          // Only the background and text color change in either branch; the button's enabled state
          // is left as it was.
          if (valid.booleanValue())
          {
            buttonSave.setBackground(ContextCompat.getDrawable(VolunteerEditPresenter.getContext(VolunteerEditPresenter.this), 2131231358));
            buttonSave.setTextColor(ContextCompat.getColor(VolunteerEditPresenter.getContext(VolunteerEditPresenter.this), 2131100685));
            
            // Returning here skips the invalid styling below.
            return;
          }
          buttonSave.setBackground(ContextCompat.getDrawable(VolunteerEditPresenter.getContext(VolunteerEditPresenter.this), 2131230866));
          buttonSave.setTextColor(ContextCompat.getColor(VolunteerEditPresenter.getContext(VolunteerEditPresenter.this), 2131099741));
        }
        
        // Errors and completion from the text streams are ignored, and the last styling stays.
        @Override
        public void onError(Throwable e) {}
        
        @Override
        public void onComplete() {}
      });
  }
  
  /**
   * A null or empty value sets the error string and returns false. Any other value clears the
   * error with an empty string and returns true.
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
  
  @Override
  public void onError(Throwable error)
  {
    if (getView() != null) {
      // Resolved errors are shown through showErrorMessage.
      getView().showErrorMessage(this.errorMapper.resolve(error));
    }
  }
}
