/*
 * Presenter for the user's own profile, attached in bindViews to two use cases: the profile use
 * case for loading and for uploading or removing the profile image, and the save use case. Every
 * callback is forwarded only when getView() is not null, and each kind of failure lands on a
 * different view method after ErrorResolver turns it into text. getItemTypeCode maps profile list
 * items to integer codes, comparing qualification titles with localized strings from the Context.
 */
package presenters;

import app.profile.callback.MyProfileRetainedView;
import app.profile.callback.MyProfileView;
import app.profile.callback.ProfileSaveRetainedView;

import mvp.ViewPresenter;
import routers.ProfileSaveUseCase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pritazo.inspire.models.ui.profile.AbstractProfileItem;
import com.pritazo.inspire.models.ui.profile.MyProfileDetails;
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition;
import com.pritazo.inspire.models.ui.profile.ProfileItemGeneral;
import com.pritazo.inspire.models.ui.profile.ProfileItemQualificationDetails;

import java.io.File;

import errors.ErrorResolver;
import logging.Logger;

public final class ProfilePresenter extends ViewPresenter<MyProfileView> implements MyProfileRetainedView, ProfileSaveRetainedView {

   private final ProfileSaveUseCase profileSaveUseCase;
   private final app.profile.ProfilePresenter profileUseCase;
   private final Context context;
   private final ErrorResolver errorMapper;

   ProfilePresenter(Context context, app.profile.ProfilePresenter profileUseCase, ErrorResolver errorMapper, ProfileSaveUseCase profileSaveUseCase) {
      this.profileUseCase = profileUseCase;
      this.context = context;
      this.errorMapper = errorMapper;
      this.profileSaveUseCase = profileSaveUseCase;
   }

   @Override
   public void bindViews() {
      attachUseCase(profileUseCase, this);
      attachUseCase(profileSaveUseCase, this);
   }

   @Override
   public void showProfile(MyProfileDetails myProfileDetails) {
      if (getView() != null) {
         getView().showProfile(myProfileDetails);
      }
   }

   @Override
   public void onSaveComplete() {
      if(getView() != null){
         getView().onSaveComplete();
      }
   }

   @Override
   public void onDeleteComplete() {
      Logger.debug("Prompt card removed");
      if(getView() != null){
         getView().onDeleteComplete();
      }
   }

   /**
    * The path is wrapped in a File without checking that it exists.
    */
   public void uploadFile(String filePath){
      File file = new File(filePath);
      profileUseCase.uploadProfileImage(file);
   }

   public void refreshProfile(){
      profileUseCase.removeProfileImage();
   }

   /**
    * Errors are routed by kind: save failures go to showSaveErrorMessage, delete failures to
    * showFieldError, image removal to showErrorMessage, load failures to showTextError and any
    * other to showGenericError.
    */
   @Override
   public void showSaveError(Throwable e) {
      if(getView() != null){
         getView().showSaveErrorMessage(errorMapper.getMessage(e));
      }
   }

   @Override
   public void showDeleteError(Throwable e) {
      if(getView() != null){
         getView().showFieldError(errorMapper.getMessage(e));
      }
   }

   @Override
   public void showImageRemoveError(Throwable e) {
      if(getView() != null){
         getView().showErrorMessage(errorMapper.getMessage(e));
      }
   }

   @Override
   public void onError(Throwable e) {
      if (getView() != null) {
         getView().showGenericError(errorMapper.getMessage(e));
      }
   }

   @Override
   public void showLoadError(Throwable e) {
      if (getView() != null) {
         getView().showTextError(errorMapper.getMessage(e));
      }
   }

   @Override
   public void hideProgress() {
      if (getView() != null) {
         getView().hideProgress();
      }
   }

   // Maps a qualification section title to its item type code.
   @Nullable
   private Integer qualificationTypeId(ProfileItemQualificationDetails item) {
      // Titles are compared against the Context's string resources, so matching follows the
      // current locale; TextUtils.equals makes a null title match none of them and yield null.
      if (TextUtils.equals(item.getTitle(), context.getString(2131952527))) {
         return 307;
      } else if (TextUtils.equals(item.getTitle(), context.getString(2131951737))) {
         return 306;
      } else if (TextUtils.equals(item.getTitle(), context.getString(2131951846))) {
         return 304;
      } else if (TextUtils.equals(item.getTitle(), context.getString(2131953245))) {
         return 305;
      } else if (TextUtils.equals(item.getTitle(), context.getString(2131951717))) {
         return 309;
      }
      return null;
   }

   public void retryLoad() {
      profileUseCase.loadProfile();
   }


   /**
    * Returns 302 for general items and 317 for badges; qualification items get the code of their
    * title, and any other item or unmatched title gives 0. Example: a qualification item whose
    * title equals none of the five strings gets null from qualificationTypeId and falls through to
    * return 0.
    */
   public int getItemTypeCode(AbstractProfileItem item) {
      if (item instanceof ProfileItemGeneral) {
         return 302;
      } else if (item instanceof ProfileItemQualificationDetails) {
         Integer code = qualificationTypeId((ProfileItemQualificationDetails) item);
         if (code != null) {
            return code;
         }
      } else if (item instanceof ProfileItemBadgesRecognition) {
         return 317;
      }

      return 0;
   }
}
