package contracts;

import app.base.BaseView;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.ui.divisions.DivisionsDetails;

/** What divisions.DivisionDetailsPresenter reports to the presenter it is attached to. */
public interface DivisionDetailsView extends BaseView {
    void onGroupReady(FeedGroup group, String divisionName);

    void onDivisionsLoaded(DivisionsDetails division, String divisionName);
}
