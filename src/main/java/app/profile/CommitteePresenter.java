/*
 * Adds, updates and deletes a user's committee entries through the remote API and copies the
 * outcome into the local committee store. Add and update both end in onSuccess. There, a Committee
 * built from the server response is upserted under the stored user id, and then the saved entry is
 * shown. Their errors appear as field errors. Delete removes the server entry first and the local
 * row only after that succeeds, and it reports failure as a general error message.
 */
package app.profile;

import app.dao.CommitteeDao;
import app.json.AppPreferences;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.CommitteeEditRetainedView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Committee;
import com.pritazo.inspire.models.api.request.CommitteeRequest;
import com.pritazo.inspire.models.api.response.user.CommitteeResponse;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;

public class CommitteePresenter extends BasePresenter implements ResultCallback<CommitteeResponse> {
    private final HcaResourceApi api;
    private final CommitteeDao repository;
    private final AppPreferences preferences;
    private final ErrorResolver errorMapper;

    CommitteePresenter(HcaResourceApi api, CommitteeDao repository, AppPreferences preferences, ErrorResolver errorMapper) {
        this.api = api;
        this.repository = repository;
        this.preferences = preferences;
        this.errorMapper = errorMapper;
    }

    /**
     * Builds the UI item from the server response. Unlike the list presenter, a missing end date
     * stays null instead of becoming "Present", and both dates use their toString form.
     */
    private CommitteeUi toUi(CommitteeResponse response) {
        return CommitteeUi.newBuilder()
                .id(response.getId())
                .role(response.getRole())
                .endDate(response.getEndDate() == null ? null : response.getEndDate().toString())
                .startDate(response.getStartDate().toString())
                .makePublic(response.isMakePublic())
                .build();
    }

    private CommitteeEditRetainedView getView() {
        return (CommitteeEditRetainedView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().showFieldError(errorMapper.resolve(e));
    }

    public void addCommittee(CommitteeRequest committeeRequest) {
        api.addCommittee(committeeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackFor(this));
    }

    public void updateCommittee(CommitteeRequest committeeRequest, Long id) {
        api.updateCommittee(committeeRequest, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackFor(this));
    }

    /**
     * flatMap runs the local deleteById only after the API delete emits, so a failed remote delete
     * leaves the local row in place. A failure at either step reaches the inner onError.
     */
    public void deleteCommittee(Long id) {
        api.deleteCommittee(id)
                .flatMap(response -> repository.deleteById(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackFor(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                        if (getView() != null) getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showErrorMessage(errorMapper.resolve(e));
                    }
                }));
    }

    @Override
    public void onSuccess(CommitteeResponse committeeResponse) {
        if (getView() != null) {
            // The local upsert and the view update happen only while a view is attached. With no
            // view, the response is not stored locally.
            long userId = preferences.getLong("UserId", 0L);
            repository.upsert(Committee.createCommittee(committeeResponse, userId));
            getView().showCommitteeSaved(toUi(committeeResponse));
        }
    }
}
