/*
 * Loads the current user's volunteer entries from the local repository, maps them to UI models and
 * shows them on the attached list view. The user id comes from the "UserId" preference that
 * ProfilePresenter writes. The query and mapping run on an RxJava IO thread, and the result
 * reaches onSuccess or onError on the Android main thread.
 */
package app.profile;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.annotation.NonNull;

import app.dao.VolunteerDao;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.VolunteerListRetainedView;

import com.pritazo.inspire.data.db.entities.Volunteer;
import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import errors.ErrorResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VolunteerPresenter extends BasePresenter implements ResultCallback<List<VolunteerUi>> {
  private final AppPreferences prefs;

  private final VolunteerDao volunteerRepository;

  private final ErrorResolver errorMapper;

  VolunteerPresenter(
    VolunteerDao volunteerRepository, AppPreferences prefs,
    ErrorResolver errorMapper
  ) {
    this.volunteerRepository = volunteerRepository;
    this.prefs = prefs;
    this.errorMapper = errorMapper;
  }

  private VolunteerListRetainedView getView() {
    return (VolunteerListRetainedView) getAttachedView();
  }

  /**
   * Keeps repository order and copies the id, image, organization, role and visibility; no sorting
   * happens here or in onSuccess.
   */
  @NonNull private List<VolunteerUi> mapVolunteers(List<Volunteer> volunteers) {
    final List<VolunteerUi> volunteerUiList = new ArrayList<>();
    for (Volunteer volunteer : volunteers) {
      volunteerUiList.add(new VolunteerUi.Builder()
        .id(volunteer.getId())
        .imageUrl(volunteer.getImageUrl())
        .organization(volunteer.getOrganization())
        .role(volunteer.getRole())
        .makePublic(volunteer.isMakePublic())
        .build());
    }
    return volunteerUiList;
  }

  @Override public void onError(Throwable error) {
    if (getView() != null) {
      // Errors reach the view as a message from the error resolver; nothing is shown when no view
      // is attached.
      getView().showErrorMessage(errorMapper.getErrorMessage(error));
    }
  }

  public void loadVolunteers() {
    // Falls back to 0 until a profile load has stored the user id.
    final long userId = prefs.getLong("UserId", 0L);
    volunteerRepository
      .findByUserId(userId)
      .map(volunteers -> {
        // Null or empty input becomes an empty list, so onSuccess always receives a list and, in
        // this case, takes the hideProgress branch.
        if (!CollectionUtils.isNullOrEmpty(volunteers)) {
          return mapVolunteers(volunteers);
        }
        return Collections.emptyList();
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(asSingleObserver(this));
  }

  @Override public void onSuccess(List<VolunteerUi> volunteers) {
    if (getView() != null) {
      if (!CollectionUtils.isNullOrEmpty(volunteers)) {
        getView().showVolunteers(volunteers);
      } else {
        getView().hideProgress();
      }
    }
  }
}
