/*
 * Presenter for the education edit screen: saveEducation hands the request to the education use
 * case, and its saved and error callbacks come back here and go on to the view, skipped when
 * getView() returns null. Use-case failures are converted to text by ErrorResolver and shown as a
 * field error. bindSaveButton ties the save button's style to four text fields, and
 * validateRequired marks an empty field on its TextInputLayout.
 */
package presenters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.profile.callback.EducationEditRetainedView;
import app.profile.callback.EducationEditView;

import mvp.ViewPresenter;

import app.json.RxTextView;

import rx.DisposableObserverAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.models.api.request.AddEditEducationRequest;
import com.pritazo.inspire.models.ui.profile.EducationUi;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import errors.ErrorResolver;
import logging.Logger;

public final class EducationPresenter extends ViewPresenter<EducationEditView> implements EducationEditRetainedView {

    private final Context context;
    private final app.profile.EducationPresenter educationUseCase;
    private final ErrorResolver errorMapper;

    EducationPresenter(Context context, app.profile.EducationPresenter educationUseCase, ErrorResolver errorMapper) {
        this.context = context;
        this.educationUseCase = educationUseCase;
        this.errorMapper = errorMapper;
    }

    @Override
    public void bindViews() {
        // Registers this presenter with the education use case through attachUseCase; bindViews is
        // the only place that does so.
        attachUseCase(educationUseCase, this);
    }

    @Override
    public void showEducationSaved(EducationUi education) {
        if (getView() != null) {
            getView().showEducationSaved(education);
        }
    }

    @Override
    public void showFieldError(String error) {
        if (getView() != null) {
            getView().showFieldError(error);
        }
    }

    public void saveEducation(AddEditEducationRequest request) {
        educationUseCase.addEducation(request);
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().showFieldError(errorMapper.getMessage(throwable));
        }
    }

    // Highlights the save button only while all four fields are filled.
    public void bindSaveButton(TextInputLayout gradeInputLayout, TextInputLayout registrationInputLayout,
                               TextInputLayout startInputLayout, TextInputLayout endInputLayout, EditText grade,
                               EditText course, EditText start, EditText end, final Button saveButton) {

        Observable<CharSequence> gradeChanges = RxTextView.textChanges(grade);
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;

        // Unlike the committee form, no date order is checked: any text in all four fields, grade,
        // course, start and end, is enough. Nothing is emitted until each field's stream has
        // emitted once, and BackpressureStrategy.LATEST drops all but the newest pending result.
        Flowable.combineLatest(gradeChanges.toFlowable(strategy),
                RxTextView.textChanges(course).toFlowable(strategy),
                RxTextView.textChanges(start).toFlowable(strategy),
                RxTextView.textChanges(end).toFlowable(strategy),
                (a, b, c, d) -> (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && !TextUtils.isEmpty(c) && !TextUtils.isEmpty(d))
        ).toObservable().subscribe(new DisposableObserverAdapter<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean enableEditText) {
                // Both background and text color are set in each branch, so the button always
                // shows one consistent pair.
                if (enableEditText) {
                    saveButton.setBackground(ContextCompat.getDrawable(context, 2131231358));
                    saveButton.setTextColor(ContextCompat.getColor(context, 2131100685));
                } else {
                    saveButton.setBackground(ContextCompat.getDrawable(context, 2131230866));
                    saveButton.setTextColor(ContextCompat.getColor(context, 2131099741));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors are only logged; after one the subscription has ended and the button no
                // longer follows the fields.
                Logger.error(e);
            }
        });
    }

    /**
     * Empty or null text sets the resource-based error and returns false; any other text
     * overwrites the previous error and returns true.
     */
    public boolean validateRequired(@NonNull TextInputLayout layout, String text){
        if(TextUtils.isEmpty(text)) {
            layout.setError(context.getString(2131952072));
            return false;
        } else {
            layout.setError("");
        }
        return true;
    }
}
