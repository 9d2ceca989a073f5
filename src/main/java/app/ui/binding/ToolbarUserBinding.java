/*
 * Binds a Toolbar root holding three text views and a UserInitialView, so callers can fill the
 * title, subtitle, date and avatar through fields. bind finds user_title_text, subtitle_text,
 * user_date_text and avatar in that order, stops at the first one missing and throws naming it.
 * Only when all four are present does it build the binding around the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.views.UserInitialView;

public final class ToolbarUserBinding implements ViewBinding {
  /**
   * No separate container field is kept here, so getRoot is the only handle on the Toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final UserInitialView avatar;

  private ToolbarUserBinding(@NonNull Toolbar rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView dateText,
      @NonNull UserInitialView avatar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarUserBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.user_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.user_date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.avatar;
      // findChildViewById is generic, so the cast to UserInitialView happens at this assignment; a
      // view of another class under the avatar ID throws ClassCastException instead of taking the
      // missing-view path.
      UserInitialView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      return new ToolbarUserBinding((Toolbar) rootView, titleText, subtitleText, dateText, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
