/*
 * Binds the text_divider layout: a label TextView and a plain divider View inside a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which also works on
 * a tree inflated elsewhere. bind returns a complete instance or throws for the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class TextDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dividerLabel;

  /**
   * dividerLine is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  private TextDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dividerLabel,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.dividerLabel = dividerLabel;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, while parent still
    // supplies layout parameters; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.text_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_label;
      TextView dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new TextDividerBinding((ConstraintLayout) rootView, dividerLabel, dividerLine);
    }
    // If both views are missing, only divider_label is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
