/*
 * Loads the current user's professional experiences from the local repository and hands them to
 * the attached list view, newest end date first. loadExperiences reads the user id that
 * ProfilePresenter stores under "UserId" and maps each entity to a UI model inside the Rx chain.
 * The result then goes to onSuccess or onError through the single observer built with this
 * presenter as callback. onAttach also registers the presenter as a profile-list listener, but
 * onChanged does nothing with the updates.
 */
package app.profile;

import app.dao.ProfessionalExperienceDao;
import app.dao.UserProfileDao;
import callbacks.ListChangeCallback;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import app.json.DateHelper;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.ProfessionalExperienceListRetainedView;
import app.rx.RxTransformer;

import com.pritazo.inspire.data.db.entities.ProfessionalExperience;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import errors.ErrorResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExperiencePresenter extends BasePresenter implements ResultCallback<List<ProfessionalExperienceUi>>,
  ListChangeCallback<List<UserProfile>> {
  private final AppPreferences prefs;

  private final UserProfileDao userRepository;

  private final ProfessionalExperienceDao experienceRepository;

  private final RxTransformer schedulers;

  private final ErrorResolver errorMapper;

  ExperiencePresenter(
    UserProfileDao userRepository, ProfessionalExperienceDao experienceRepository,
    AppPreferences prefs, RxTransformer schedulers, ErrorResolver errorMapper
  ) {
    this.userRepository = userRepository;
    this.experienceRepository = experienceRepository;
    this.prefs = prefs;
    this.schedulers = schedulers;
    this.errorMapper = errorMapper;
  }

  /**
   * Casts whatever view is attached, which is null when none is, so every view call below checks
   * it first.
   */
  private ProfessionalExperienceListRetainedView getView() {
    return (ProfessionalExperienceListRetainedView) getAttachedView();
  }

  @Override public void onAttach() {
    // Registration happens on every attach, and the profile changes it delivers reach onChanged,
    // which ignores them.
    userRepository.addProfilesListener(this);
  }

  @Override public void onError(Throwable error) {
    if (getView() != null) {
      getView().showErrorMessage(errorMapper.getErrorMessage(error));
    }
  }

  public void loadExperiences() {
    // Falls back to 0 when ProfilePresenter has not yet stored the signed-in user's id, so the
    // lookup then runs for id 0.
    final long userId = prefs.getLong("UserId", 0L);
    experienceRepository.findByUserId(userId)
      .map(professionalExperiences -> {
        final List<ProfessionalExperienceUi> experienceUiList = new ArrayList<>();
        for (ProfessionalExperience experience : professionalExperiences) {
          // Builds one UI item per entity in repository order, copying the display dates, the
          // original dates and each per-field editable flag; ordering happens later in onSuccess.
          experienceUiList.add(ProfessionalExperienceUi.newBuilder()
            .role(experience.getRole())
            .location(experience.getLocation())
            .organization(experience.getOrganization())
            .makePublic(experience.isMakePublic())
            .startDate(experience.getStartDate())
            .endDate(experience.getEndDate())
            .setOriginalEndDate(experience.getOriginalEndDate())
            .setOriginalStartDate(experience.getOriginalStartDate())
            .id(experience.getId())
            .setIsLocationEditable(experience.isLocationEditable())
            .setIsEndDateEditable(experience.isEndDateEditable())
            .setIsStartDateEditable(experience.isStartDateEditable())
            .setIsRoleEditable(experience.isRoleEditable())
            .setIsOrganizationEditable(experience.isOrganizationEditable())
            .build());
        }
        return experienceUiList;
      })
      .compose(schedulers.applySingle())
      .subscribe(asSingleObserver(this));
  }

  @Override public void onChanged(List<UserProfile> userProfile) {
  }

  @Override
  public void onSuccess(List<ProfessionalExperienceUi> experiences) {
    if (getView() != null) {
      if (!CollectionUtils.isNullOrEmpty(experiences)) {
        // Sorts ascending by end date parsed with the "MM.dd.yyyy" pattern, then reverses the
        // list: end dates 01.15.2019 and 03.02.2021 come out with the 2021 entry first. The list
        // comes from the ArrayList built in loadExperiences, so the in-place sort changes only
        // that list.
        Collections.sort(experiences, (o1, o2) -> Long.compare(
          DateHelper.parseMillis(o1.getEndDate(), "MM.dd.yyyy"),
          DateHelper.parseMillis(o2.getEndDate(), "MM.dd.yyyy")));
        Collections.reverse(experiences);
        getView().showExperiences(experiences);
      } else {
        // An empty or null result shows no list and only stops the progress indicator.
        getView().hideProgress();
      }
    }
  }
}
