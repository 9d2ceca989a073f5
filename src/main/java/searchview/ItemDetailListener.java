package searchview;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

/**
 * A screen that opens the group GlobalSearchPresenter looked up (FeedGroupsListFragment): a unit,
 * a hospital or a division; errors come as resolved messages.
 */
public interface ItemDetailListener {
    void selectedUnitUi(UnitDetailUi item);

    void selectedHospitalUi(HospitalDetailUi ui);

    void onDivisionClicked(DivisionInfoItem item);

    default void setQuery(String query) {
    }

    default void showError(String message) {
    }
}
