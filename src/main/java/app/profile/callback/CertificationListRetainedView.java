/*
 * BaseView callbacks for a certification list: deliver the loaded items, show an error message, or
 * hide progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.CertificationUi;

import java.util.List;

import app.base.BaseView;

public interface CertificationListRetainedView extends BaseView {
    void hideProgress();

    void showErrorMessage(String message);

    void showCertifications(List<CertificationUi> certificationUis);
}
