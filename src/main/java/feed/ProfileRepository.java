package feed;

import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.models.ui.profile.MyHcaConnection;

import java.util.ArrayList;
import java.util.List;

import app.dao.FavouriteDao;
import app.feeds.view.FilterListView;
import app.mvp.BasePresenter;

/**
 * The user's favourite groups (divisions, hospitals, units) as feed filter chips. The filters made
 * from the user's own connection come from the feed presenter; these are the ones shown after them.
 */
public class ProfileRepository extends BasePresenter<FilterListView> {

    private final FavouriteDao favouriteDao;

    public ProfileRepository(FavouriteDao favouriteDao) {
        this.favouriteDao = favouriteDao;
    }

    /** A favourite already among the selected filters (same type and id) comes back selected. */
    public void loadFilters(MyHcaConnection connection, List<FeedFilter> selected) {
        List<FeedFilter> filters = new ArrayList<>();
        for (Favourite favourite : favouriteDao.getAll()) {
            Long typeId = favourite.getType() == null ? null : favourite.getType().longValue();
            boolean isSelected = false;
            for (FeedFilter filter : selected) {
                if (filter.getId() != null && filter.getId().equals(favourite.getTypeId())
                        && filter.getTypeId() != null && filter.getTypeId().equals(typeId)) {
                    isSelected = filter.getSelected();
                }
            }
            filters.add(new FeedFilter(favourite.getTitle(), favourite.getSubTitle(), favourite.getTypeId(),
                    typeId, favourite.getId(), true, isSelected, 0));
        }
        if (getAttachedView() != null) {
            getAttachedView().showFilters(filters);
        }
    }
}
