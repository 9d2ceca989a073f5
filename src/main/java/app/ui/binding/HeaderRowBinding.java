/*
 * Binds a header row view and exposes its count text. The row is inflated elsewhere and its root
 * passed to bind, which throws if the count text is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Partial-needs header row of the shift detail screen (facility_schedule layout). */
public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView countText;

  private HeaderRowBinding(@NonNull View rootView, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // With one child, the labeled block either returns the binding or breaks out with id still
    // count_text, which the message then names. The root stays a plain View, so no cast can fail.
    int id;
    missingId: {
      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      return new HeaderRowBinding(rootView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
