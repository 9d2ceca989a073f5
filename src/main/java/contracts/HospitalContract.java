package contracts;

import app.base.BaseView;

import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultParentItem;

import java.util.List;

/** What divisions.HospitalSearchPresenter reports to the presenter it is attached to. */
public interface HospitalContract extends BaseView {
    void showLoading();

    void onSearchResultsLoaded(List<HospitalSearchResultParentItem> results);

    void showEmptyResults();
}
