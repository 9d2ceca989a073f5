/*
 * Adds, updates and deletes a user's professional experience entries on the server and keeps the
 * local profile in step. Add and update pass the server response to onSuccess. That method builds
 * a local entity under the stored user id and swaps it into the user profile's experience list. It
 * then upserts both the entity and the profile, and only after that shows the saved entry. Delete
 * calls the API and then removes the local row. Every chain takes its threads from
 * singleTransform, and results reach the view only when one is attached.
 */
package app.profile;

import app.dao.ProfessionalExperienceDao;
import app.dao.UserProfileDao;
import io.reactivex.functions.Function;
import app.json.AppPreferences;
import logging.Logger;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.ProfessionalExperienceEditRetainedView;
import app.rx.RxTransformer;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.ProfessionalExperience;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.request.ProfessionalExperienceRequest;
import com.pritazo.inspire.models.api.response.user.ProfessionalExperienceResponse;
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import io.realm.RealmList;

public class ProfessionalExperiencePresenter extends BasePresenter implements ResultCallback<ProfessionalExperienceResponse> {
    private final HcaResourceApi api;
    private final ProfessionalExperienceDao repository;
    private final RxTransformer schedulers;
    private final UserProfileDao userProfileDao;
    private final AppPreferences preferences;
    private final ErrorResolver errorMapper;

    ProfessionalExperiencePresenter(HcaResourceApi api, ProfessionalExperienceDao repository, RxTransformer schedulers,
                                    UserProfileDao userProfileDao, AppPreferences preferences, ErrorResolver errorMapper) {
        this.api = api;
        this.repository = repository;
        this.schedulers = schedulers;
        this.userProfileDao = userProfileDao;
        this.preferences = preferences;
        this.errorMapper = errorMapper;
    }

    /**
     * The displayed and original end dates both come from the response's end date, and the same
     * holds for the start dates. A freshly saved item therefore starts with matching pairs.
     */
    private ProfessionalExperienceUi toUi(ProfessionalExperienceResponse response) {
        return ProfessionalExperienceUi.newBuilder()
                .role(response.getRole())
                .id(response.getId())
                .endDate(response.getEndDate())
                .setOriginalEndDate(response.getEndDate())
                .setOriginalStartDate(response.getStartDate())
                .organization(response.getOrganization())
                .location(response.getLocation())
                .startDate(response.getStartDate())
                .makePublic(response.isMakePublic())
                .build();
    }

    private ProfessionalExperienceEditRetainedView getView() {
        return (ProfessionalExperienceEditRetainedView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        // Add and update failures from the API arrive here as field errors. Local save failures
        // are handled by the inner callback in onSuccess instead.
        if (getView() != null) getView().showFieldError(errorMapper.resolve(e));
    }

    public void addProfessionalExperience(ProfessionalExperienceRequest experienceRequest) {
        api.addProfessionalExperience(experienceRequest)
                .compose(schedulers.singleTransform())
                .subscribe(callbackFor(this));
    }

    public void updateProfessionalExperience(ProfessionalExperienceRequest experienceRequest, Long id) {
        api.updateProfessionalExperience(experienceRequest, id)
                .compose(schedulers.singleTransform())
                .subscribe(callbackFor(this));
    }

    /**
     * The local deleteById runs only after the API delete emits, so a failed server call leaves
     * the local entry intact.
     */
    public void deleteProfessionalExperience(Long experienceId) {
        api.deleteProfessionalExperience(experienceId)
                .flatMap(response -> repository.deleteById(experienceId))
                .compose(schedulers.<Long>singleTransform())
                .subscribe(callbackFor(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long tResult) {
                        if (getView() != null) getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged only when a view is attached, because the log call
                        // sits inside the view check.
                        if (getView() != null) {
                            Logger.logError(e);
                            getView().showErrorMessage(errorMapper.resolve(e));
                        }
                    }
                }));
    }

    @Override
    public void onSuccess(final ProfessionalExperienceResponse o) {
        if (getView() != null) {
            long userId = preferences.getLong("UserId", 0L);
            // Built before the query so that the map step can compare ids against it and add it to
            // the profile.
            final ProfessionalExperience experience = ProfessionalExperience.createProfessionalExperience(o, userId);
            userProfileDao.findByUserId(userId)
                    .map(new Function<UserProfile, Boolean>() {
                        @Override
                        public Boolean apply(UserProfile userProfile) throws Exception {
                            RealmList<ProfessionalExperience> professionalExperiences = userProfile.getProfessionalExperience();
                            // Replace an existing entry with the same id
                            ProfessionalExperience professionalExperience = null;
                            // The loop keeps the last entry whose id matches, so at most one
                            // existing entry is removed.
                            for (ProfessionalExperience pE : professionalExperiences) {
                                if (pE.getId().equals(experience.getId())) {
                                    professionalExperience = pE;
                                }
                            }
                            if (professionalExperience != null) {
                                professionalExperiences.remove(professionalExperience);
                            }
                            // The new entity is appended, so an update moves that entry to the
                            // end. With entries for ids 1 and 2, saving id 1 gives the order 2, 1.
                            professionalExperiences.add(experience);
                            userProfile.setProfessionalExperience(professionalExperiences);
                            repository.upsert(experience);
                            // blockingGet waits for the profile upsert on whichever thread runs
                            // this map step. The result is true when that upsert yields a non-null
                            // value.
                            return userProfileDao.upsert(userProfile).blockingGet() != null;
                        }
                    }).compose(schedulers.<Boolean>singleTransform())
                    .subscribe(callbackFor(new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // Shows the UI item built from the server response, not from the
                            // stored entity.
                            if (getView() != null)
                                getView().showExperienceSaved(toUi(o));
                        }

                        // A local save failure is logged and shown as an error message. The view
                        // does not show the saved entry.
                        @Override
                        public void onError(Throwable e) {
                            Logger.logError(e);
                            if (getView() != null)
                                getView().showErrorMessage(errorMapper.resolve(e));
                        }
                    }));
        }
    }

}
