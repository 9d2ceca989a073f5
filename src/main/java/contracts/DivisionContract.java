package contracts;

import app.base.BaseView;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;

import java.util.List;

/** What divisions.DivisionListPresenter reports to the presenter it is attached to. */
public interface DivisionContract extends BaseView {
    void onDivisionInfoLoaded(List<DivisionInfoItem> divisionInfo, String myDivisionName);
}
