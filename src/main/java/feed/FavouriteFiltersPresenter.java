package feed;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.models.ui.profile.MyHcaConnection;

import java.util.ArrayList;
import java.util.List;

import app.dao.FeedGroupDao;
import app.feeds.view.FilterListView;
import app.mvp.BasePresenter;

/**
 * The user's favourite groups (divisions, hospitals, units) as feed filter chips. The filters made
 * from the user's own connection come from the feed presenter; these are the ones shown after them.
 * A favourite is a group the user follows (api/users/groups, stored by the feed as FeedGroup rows;
 * no code in the tree writes the Favourite entity).
 */
public class FavouriteFiltersPresenter extends BasePresenter<FilterListView> {

    private final FeedGroupDao groupDao;

    public FavouriteFiltersPresenter(FeedGroupDao groupDao) {
        this.groupDao = groupDao;
    }

    /** A favourite already among the selected filters (same type and id) comes back selected. */
    public void loadFilters(MyHcaConnection connection, List<FeedFilter> selected) {
        List<FeedFilter> filters = new ArrayList<>();
        for (FeedGroup group : groupDao.getAll()) {
            Long typeId = (long) group.getEntityType();
            Long id = (long) group.getEntityId();
            boolean isSelected = false;
            for (FeedFilter filter : selected) {
                if (filter.getId() != null && filter.getId().equals(id)
                        && filter.getTypeId() != null && filter.getTypeId().equals(typeId)) {
                    isSelected = filter.getSelected();
                }
            }
            filters.add(new FeedFilter(group.getName(), group.getParentName(), id,
                    typeId, (long) group.getGroupId(), true, isSelected, 0));
        }
        if (getAttachedView() != null) {
            getAttachedView().showFilters(filters);
        }
    }
}
