/*
 * Uploads a profile photo through an image-save interactor and reports the outcome to a text view.
 * uploadPhoto hands the bitmap to the interactor. The uploadFile and onError callbacks pass
 * results on, and are dropped when no view is attached.
 */
package presenters;

import android.graphics.Bitmap;

import java.io.File;

import app.profile.ProfileImageSavePresenter;
import app.profile.callback.ProfileFileRetainedView;
import app.profile.callback.ProfileTextView;
import errors.ErrorResolver;
import mvp.ViewPresenter;

public class ProfilePhotoPresenter
  extends ViewPresenter<ProfileTextView>
  implements ProfileFileRetainedView
{
  private final ProfileImageSavePresenter interactor;
  private final ErrorResolver errorMapper;
  
  ProfilePhotoPresenter(ProfileImageSavePresenter presenter, ErrorResolver mapper)
  {
    this.interactor = presenter;
    this.errorMapper = mapper;
  }
  
  public void uploadPhoto(Bitmap bitmap)
  {
    this.interactor.saveBitmap(bitmap);
  }
  
  @Override
  public void bindView()
  {
    attach(this.interactor, this);
  }
  
  @Override
  public void uploadFile(File path, String fileUrl)
  {
    if (getView() != null) {
      // The branch depends only on whether path is null: a non-null file sends its absolute path
      // to showTextError, and a null file sends fileUrl to showTextSaved.
      if (path != null) {
        getView().showTextError(path.getAbsolutePath());
      } else {
        getView().showTextSaved(fileUrl);
      }
    }
  }
  
  /**
   * Resolved errors go to showTextError.
   */
  @Override
  public void onError(Throwable error)
  {
    if (getView() != null) {
      getView().showTextError(this.errorMapper.resolve(error));
    }
  }
}
