package contracts;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;

import java.util.List;

/** The divisions list screen (DivisionsFragment) as groups.DivisionPresenter drives it. */
public interface DivisionView {
    void showDivisions(List<DivisionInfoItem> divisions, String myDivisionName);

    void showLoading();

    void hideLoading();

    void showError(String message);
}
