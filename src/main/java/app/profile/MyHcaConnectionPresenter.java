/*
 * Loads the stored user profile, turns its unit, hospital and division into one MyHcaConnection
 * and shows it on the attached connection view. loadConnection and refresh start the same
 * pipeline. A success goes to onSuccess, while errors are dropped, so a failed load leaves the
 * view unchanged.
 */
package app.profile;

import app.dao.UserProfileDao;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.ConnectionRetainedView;
import app.rx.RxTransformer;

import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.data.db.entities.UserDivision;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.profile.MyHcaConnection;

public final class MyHcaConnectionPresenter extends BasePresenter
    implements ResultCallback<MyHcaConnection> {

  private final UserProfileDao userRepository;

  private final RxTransformer schedulers;

  MyHcaConnectionPresenter(UserProfileDao userRepository, RxTransformer schedulers) {
    this.userRepository = userRepository;
    this.schedulers = schedulers;
  }

  private ConnectionRetainedView getView() {
    return (ConnectionRetainedView) getAttachedView();
  }

  private MyHcaConnection mapToConnection(UserProfile p) {
    final Unit unit = p.getUnit();
    final Hospital hospital = p.getHospital();
    // The division is read only when a hospital is set; with no hospital, null is passed to
    // UserDivision.transformToUi.
    UserDivision division = null;
    if (hospital != null) {
      division = p.getDivision();
    }
    return new MyHcaConnection(
        Unit.transformToUi(unit),
        Hospital.transformToUi(hospital),
        UserDivision.transformToUi(division));
  }

  /** The name the appreciation search calls loadConnection by. */
  public void refresh() {
    loadConnection();
  }

  public void loadConnection() {
    userRepository.fetchProfile()
        .map(p -> mapToConnection(p))
        .compose(schedulers.applySingle())
        .subscribe(asSingleObserver(this));
  }

  @Override
  public void onError(Throwable e) {
    // Errors are ignored.
  }

  @Override
  public void onSuccess(MyHcaConnection connection) {
    // Does nothing when no view is attached, so a result that arrives after detach is discarded.
    if (getView() != null) getView().showConnection(connection);
  }
}
