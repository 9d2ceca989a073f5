package app.profile;

import app.dao.VolunteerDao;
import app.json.AppPreferences;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.VolunteerEditRetainedView;
import app.rx.RxTransformer;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Volunteer;
import com.pritazo.inspire.models.api.request.AddEditVolunteerRequest;

/**
 * Adds, edits and deletes volunteer entries and mirrors each server result into the local
 * volunteer table. Views receive no saved model.
 */
public class VolunteerEditPresenter extends BasePresenter implements ResultCallback<Boolean> {
    private final HcaResourceApi api;
    private final VolunteerDao volunteerRepository;
    private final RxTransformer schedulers;
    private final AppPreferences preferences;
    private final ErrorResolver errorMapper;

    VolunteerEditPresenter(HcaResourceApi api, VolunteerDao volunteerRepository, RxTransformer schedulers,
                        AppPreferences preferences, ErrorResolver errorMapper) {
        this.api = api;
        this.volunteerRepository = volunteerRepository;
        this.schedulers = schedulers;
        this.preferences = preferences;
        this.errorMapper = errorMapper;
    }

    private VolunteerEditRetainedView getView() {
        return (VolunteerEditRetainedView) getAttachedView();
    }

    /**
     * Add and edit failures use the general message display. Delete failures use the field error
     * display, the reverse of the other profile presenters.
     */
    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().showErrorMessage(errorMapper.resolve(e));
    }

    public void addVolunteer(AddEditVolunteerRequest request) {
        // Read here, before the request, and captured by the lambda. With no stored "UserId", the
        // entry is saved under 0.
        final Long userId = preferences.getLong("UserId", 0);

        api.addVolunteer(request)
                .flatMap(volunteerResponse -> volunteerRepository.save(Volunteer.create(volunteerResponse, userId)).map(saved -> true))
                .compose(schedulers.<Boolean>singleTransform())
                .subscribe(callbackFor(this));
    }

    public void deleteVolunteer(Long id) {
        api.deleteVolunteer(id)
                .flatMap(response -> volunteerRepository.deleteById(id))
                .compose(schedulers.<Long>singleTransform())
                .subscribe(callbackFor(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        if (getView() != null) getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showFieldError(errorMapper.resolve(e));
                    }
                }));
    }

    public void editVolunteer(AddEditVolunteerRequest request, Long id) {
        final Long userId = preferences.getLong("UserId", 0);

        api.editVolunteer(request, id)
                .flatMap(volunteerResponse -> volunteerRepository.save(Volunteer.create(volunteerResponse, userId)).map(saved -> true))
                .compose(schedulers.<Boolean>singleTransform())
                .subscribe(callbackFor(this));
    }

    /**
     * showVolunteerSaved always receives null here.
     */
    @Override
    public void onSuccess(Boolean aBoolean) {
        if (getView() != null) getView().showVolunteerSaved(null);
    }
}
