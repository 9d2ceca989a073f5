/*
 * Binds an event marker view to its icon and text children. It has only bind, so the marker layout
 * is inflated elsewhere and its root passed in; both children are required.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/**
 * One event marker of a schedule-grid day (ItemRowBinding's leading and trailing cells, drawn by
 * EventStyle): an icon background for unavailability/trade/empty and a text badge for the others.
 */
public final class EventMarkerBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final AppCompatImageView eventBackgroundIconIv;
  @NonNull public final AppCompatTextView eventBackgroundV;

  private EventMarkerBinding(@NonNull View rootView, @NonNull AppCompatImageView eventBackgroundIconIv,
      @NonNull AppCompatTextView eventBackgroundV) {
    this.rootView = rootView;
    this.eventBackgroundIconIv = eventBackgroundIconIv;
    this.eventBackgroundV = eventBackgroundV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMarkerBinding bind(@NonNull View rootView) {
    // id always holds the last id tried. If the icon is missing it stays event_background_iv; if
    // the icon is found but the text is not, it becomes event_background_v.
    int id = R.id.event_background_iv;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.event_background_v;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text != null) {
        return new EventMarkerBinding(rootView, icon, text);
      }
    }
    // Reached when either lookup returns null, and the message carries the resource name of the id
    // left from the failed lookup.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
