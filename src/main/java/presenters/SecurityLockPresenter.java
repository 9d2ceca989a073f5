/*
 * Presenter for the security details screen, backed by a SecurityLockRouter that reports the lock
 * type and supplies a lock settings Intent. bindViews sets this presenter as the router's
 * callback, and when the router calls hideProgress the presenter builds a title, message and icon
 * for the current lock type and passes them to the view.
 */
package presenters;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import app.profile.callback.SecurityDetailsView;
import app.profile.callback.SecurityLockType;
import app.profile.callback.SecurityOptionsRetainedView;

import mvp.ViewPresenter;

import routers.SecurityLockRouter;

import com.pritazo.inspire.models.ui.securitydetail.SecurityDetails;

public final class SecurityLockPresenter extends ViewPresenter<SecurityDetailsView> implements SecurityOptionsRetainedView {

   private final Context context;
   private final SecurityLockRouter lockTypeUseCase;

   SecurityLockPresenter(Context context,  SecurityLockRouter lockTypeUseCase) {
      this.context = context;
      this.lockTypeUseCase = lockTypeUseCase;
   }

   @Override
   public void bindViews() {
      lockTypeUseCase.setCallback(this);
   }

   public void refreshLockType() {
      lockTypeUseCase.refreshLockType();
   }

   public SecurityLockType getLockType() {
      return lockTypeUseCase.getLockType();
   }

   @Override
   public void openPinSetup() {
      // Only the view's hideProgress runs here, not this presenter's hideProgress, so no security
      // details are rebuilt.
      if (getView() != null) {
         getView().hideProgress();
      }
   }

   public Intent getLockSettingsIntent() {
      return lockTypeUseCase.getLockSettingsIntent();
   }

   @Override
   public void onError(Throwable e) {
      // The throwable is not inspected; the view always receives the same fixed text.
      if (getView() != null) {
         getView().showMessage("Exception");
      }
   }

   @Override
   public void hideProgress() {
      if (getView() != null) {
         SecurityLockType lockType = lockTypeUseCase.getLockType();
         // Only PIN_PATTERN and FINGERPRINT are handled; any other lock type throws
         // IllegalStateException into the caller, and a null type throws NullPointerException at
         // the switch.
         switch (lockType) {
            case PIN_PATTERN:
               getView().showSecurityDetails(buildSecurityDetails(
                       context.getString(2131952470),
                       context.getString(2131952463),
                       2131231217
               ));
               break;
            case FINGERPRINT:
               getView().showSecurityDetails(buildSecurityDetails(
                       context.getString(2131952469),
                       context.getString(2131952462),
                       2131231216
               ));
               break;
            default:
               throw new IllegalStateException("Invalid Lock Type");
         }
      }
   }

   private SecurityDetails buildSecurityDetails(String title, String message, @DrawableRes  int icon) {
      return new SecurityDetails(title, message, icon);
   }
}
