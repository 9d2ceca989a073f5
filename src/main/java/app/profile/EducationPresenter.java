/*
 * Sends a new or edited education entry to the remote API and shows the server's version of it.
 * addEducation calls addEditEducation on the io scheduler and receives the result on the main
 * thread. On success, the response becomes an EducationUi that is passed to the view. On failure,
 * the error is shown as a field error. No local store is written here.
 */
package app.profile;

import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.EducationEditRetainedView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.request.AddEditEducationRequest;
import com.pritazo.inspire.models.api.response.user.EducationResponse;
import com.pritazo.inspire.models.ui.profile.EducationUi;

public class EducationPresenter extends BasePresenter implements ResultCallback<EducationResponse> {
    private final HcaResourceApi api;
    private final ErrorResolver errorMapper;

    EducationPresenter(HcaResourceApi api, ErrorResolver errorMapper) {
        this.api = api;
        this.errorMapper = errorMapper;
    }

    /**
     * The UI item carries the date, degree, focus, image URL and school; no id is copied from the
     * response.
     */
    private EducationUi toUi(EducationResponse response) {
        return EducationUi.newBuilder()
                .date(response.getDate())
                .degree(response.getDegree())
                .focus(response.getFocus())
                .imageUrl(response.getImageUrl())
                .school(response.getSchool())
                .build();
    }

    private EducationEditRetainedView getView() {
        return (EducationEditRetainedView) getAttachedView();
    }

    public void addEducation(AddEditEducationRequest request) {
        api.addEditEducation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackFor(this));
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().showFieldError(errorMapper.resolve(e));
    }

    @Override
    public void onSuccess(EducationResponse educationResponse) {
        if (getView() != null) getView().showEducationSaved(toUi(educationResponse));
    }
}
