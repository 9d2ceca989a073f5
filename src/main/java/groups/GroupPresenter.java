/*
 * Presents group and division details. User actions are forwarded to a DivisionDetailsPresenter or
 * a GroupRepository, and results come back through the callbacks below. Those callbacks update the
 * GroupContract view only when one is attached, and errors pass through ErrorResolver before being
 * shown.
 */
package groups;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionsDetails;

import divisions.DivisionDetailsPresenter;
import groups2.GroupRepository;
import errors.ErrorResolver;
import contracts.DivisionDetailsView;
import contracts.GroupContract;
import app.search.view.GroupListView;
import mvp.ViewPresenter;

import java.util.List;

public final class GroupPresenter extends
        ViewPresenter<GroupContract> implements DivisionDetailsView, GroupListView {
  private final DivisionDetailsPresenter interactor;
  private final GroupRepository navigator;
  private final ErrorResolver errorMapper;

  GroupPresenter(DivisionDetailsPresenter interactor, GroupRepository navigator, ErrorResolver errorMapper) {
    this.interactor = interactor;
    this.navigator = navigator;
    this.errorMapper = errorMapper;
  }

  @Override
  public void attachViews() {
    attachPresenter(interactor, this);
    // Both collaborators receive this presenter through attachPresenter.
    attachPresenter(navigator, this);
  }

  public void updateGroupStatus(Long groupId, boolean isFavorite) {
    // Forwards the id and flag unchanged to interactor.loadDivision.
    interactor.loadDivision(groupId, isFavorite);
  }

  public void removeGroup(Long groupId) {
    // Only calls interactor.loadFeedGroup with the id.
    interactor.loadFeedGroup(groupId);
  }

  public void showGroup(GroupResponse params) {
    // Only hands params to navigator.joinGroup.
    navigator.joinGroup(params);
  }

  public void showUpdatedGroup(GroupResponse params) {
    // Only hands params to navigator.leaveGroup.
    navigator.leaveGroup(params);
  }

  @Override
  public void showGroups(List<? extends GroupResponse> groups, boolean fromFavorite) {

  }

  @Override
  public void onGroupReady(FeedGroup group, String groupSize) {
    // The view is told only when attached; with no view the loaded group is dropped.
    if (getView() != null) getView().onFeedGroupLoaded(group, groupSize);
  }

  @Override
  public void onDivisionsLoaded(DivisionsDetails division, String source) {
    if (getView() != null) getView().showDivisionDetails(division, source);
  }

  @Override
  public void onError(Throwable throwable) {
    if (getView() != null) getView().showError(errorMapper.resolve(throwable));
  }
}
