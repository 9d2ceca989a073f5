/*
 * Presenter for the committee edit screen: it passes save, update and delete requests to the
 * committee use case and relays that use case's callbacks to the view, each skipped when getView()
 * returns null. bindViews is the only place it hands itself to attachUseCase as the callback. It
 * also ties the save button's style to four text fields and offers validators that report through
 * a TextInputLayout's error.
 */
package presenters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.profile.callback.CommitteeEditRetainedView;
import app.profile.callback.CommitteeEditView;

import mvp.ViewPresenter;

import app.json.DateHelper;
import app.json.RxTextView;

import rx.DisposableObserverAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.pritazo.inspire.models.api.request.CommitteeRequest;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import errors.ErrorResolver;
import logging.Logger;

public final class CommitteePresenter extends ViewPresenter<CommitteeEditView> implements CommitteeEditRetainedView {

    private final Context context;
    private final app.profile.CommitteePresenter committeeUseCase;
    private final ErrorResolver errorMapper;

    CommitteePresenter(Context context, app.profile.CommitteePresenter committeeUseCase, ErrorResolver errorMapper) {
        this.context = context;
        this.committeeUseCase = committeeUseCase;
        this.errorMapper = errorMapper;
    }

    @Override
    public void showCommitteeSaved(CommitteeUi committee) {
        if (getView() != null) {
            getView().showCommitteeSaved(committee);
        }
    }

    @Override
    public void showFieldError(String error) {
        if (getView() != null) {
            getView().showFieldError(error);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        if (getView() != null) {
            getView().showErrorMessage(error);
        }
    }

    @Override
    public void hideProgress() {
        if (getView() != null) {
            getView().hideProgress();
        }
    }

    public void saveCommittee(CommitteeRequest request) {
        committeeUseCase.addCommittee(request);
    }

    public void updateCommittee(CommitteeRequest request, Long id) {
        committeeUseCase.updateCommittee(request, id);
    }

    public void deleteCommittee(Long id) {
        committeeUseCase.deleteCommittee(id);
    }

    @Override
    public void bindViews() {
        attachUseCase(committeeUseCase, this);
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            // Every use-case error is shown as a field error, after ErrorResolver turns it into
            // text, rather than through showErrorMessage.
            getView().showFieldError(errorMapper.getMessage(throwable));
        }
    }

    // Highlights the save button only while all fields are filled and the start month lies before the end month.
    public void bindSaveButton(EditText role,  EditText organisation, EditText start, EditText end, final Button saveButton) {
        // combineLatest emits nothing until each of the four text streams has emitted once, then
        // re-checks on every change of any field; BackpressureStrategy.LATEST keeps only the
        // newest pending result.
        Observable<CharSequence> roleChanges = RxTextView.textChanges(role);
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        // The && chain stops at the first empty field, so DateHelper.isMonthBefore only runs when
        // both date fields hold text.
        Flowable.combineLatest(roleChanges.toFlowable(strategy), RxTextView.textChanges(organisation).toFlowable(strategy),
                RxTextView.textChanges(start).toFlowable(strategy),
                RxTextView.textChanges(end).toFlowable(strategy),
                (a, b, c, d) -> !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && !TextUtils.isEmpty(c) && !TextUtils.isEmpty(d) && DateHelper.isMonthBefore(c.toString(), d.toString())
        ).toObservable().subscribe(new DisposableObserverAdapter<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean enableEditText) {
                // Each branch sets both background and text color, so the button always shows one
                // matched pair.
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
                // Errors are only logged; the subscription then ends and the button no longer
                // follows the fields.
                Logger.error(e);
            }
        });
    }

    /**
     * Null or empty text sets the resource-based error and returns false; anything else overwrites
     * the earlier error and returns true.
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

    /**
     * Returns true only when both months parse and the start is strictly earlier; an unparseable
     * side or equal months set the error and return false. Example: start "March 2020" with end
     * "March 2020" fails, as both parse to the same instant, while end "April 2020" passes.
     */
    public boolean validateDateRange(TextInputLayout layout, String startText, String endText){
        Date  startDate, endDate;
        DateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.US);
        startDate = parseMonthYear(startText);
        // endText must not be null. Only the exact string "Present" stands for the current month.
        if(endText.equals("Present")) {
            // Formatting today and parsing it back drops the day, so "Present" is the first of the
            // current month and a start month equal to it fails.
            endDate  = parseMonthYear(formatter.format(new Date()));
        } else {
            endDate = parseMonthYear(endText);
        }
        if ((startDate != null && endDate != null) && (startDate.getTime() < endDate.getTime())) {
            layout.setError("");
            return true;
        } else {
            layout.setError(context.getString(2131952072));
            return false;
        }
    }

    /**
     * Returns the first day of the named month at midnight in the default time zone, or logs a
     * warning and returns null on a ParseException instead of throwing.
     */
    public static Date parseMonthYear(String strTimeAndDate){
        Date date = null;
        // Month names are read in English, as the fields show them (DateHelper's "MMMM yyyy" text).
        DateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.US);
        try {
            date = formatter.parse(strTimeAndDate);
        } catch (ParseException e) {
            Logger.warn("parse exception");
            date = null;
        }
        return date;
    }
}
