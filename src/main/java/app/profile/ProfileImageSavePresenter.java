/*
 * Writes a bitmap to a file and tells the attached view either to upload it or to show why it
 * could not. saveBitmap runs the write on an RxJava IO thread and delivers the outcome to
 * onSuccess or onError on the Android main thread.
 */
package app.profile;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.graphics.Bitmap;

import app.json.MediaFiles;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.ProfileFileRetainedView;

import errors.ErrorResolver;

import java.io.File;

public class ProfileImageSavePresenter extends BasePresenter implements ResultCallback<File> {

  private final ErrorResolver errorMapper;

  private final Context context;

  ProfileImageSavePresenter(Context context, ErrorResolver errorMapper) {
    this.context = context;
    this.errorMapper = errorMapper;
  }

  private ProfileFileRetainedView getView() {
    return (ProfileFileRetainedView) getAttachedView();
  }

  @Override public void onSuccess(final File file) {
    if (getView() != null) {
      // Each path calls uploadFile with exactly one of file or message set: either the file with a
      // null message, or null with a message.
      if (file != null) {
        getView().uploadFile(file, null);
      } else {
        getView().uploadFile(null, "Unable to save file");
      }
    }
  }

  public void saveBitmap(final Bitmap bitmap) {
    MediaFiles.saveBitmapToFile(bitmap, context)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(asSingleObserver(this));
  }

  @Override public void onError(Throwable e) {
    if (getView() != null) {
      getView().uploadFile(null, errorMapper.getErrorMessage(e));
    }
  }
}
