/*
 * MvpView callbacks for a certification list: show the items, show an error message, or hide
 * progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.CertificationUi;

import java.util.List;

import app.base.MvpView;

public interface CertificationListView extends MvpView {
    void hideProgress();

    void showErrorMessage(String message);

    void showCertifications(List<CertificationUi> certifications);
}
