/*
 * Gives typed access to the progress_status layout: a CircularProgressIndicator, an inner
 * LinearLayout and four text views under a LinearLayout root. inflate builds the tree from
 * R.layout.progress_status and passes its root to bind. bind can also be used on its own on a tree
 * inflated elsewhere. It looks up six ids in a fixed order and either returns a complete instance
 * or throws NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.views.CircularProgressIndicator;

public final class ProgressStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator pageLoader;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final AppCompatTextView textLoader;

  /**
   * textLoader through textLoader4 are four distinct views found under text_loader, text_loader2,
   * text_loader3 and text_loader4; the first has no number suffix.
   */
  @NonNull
  public final AppCompatTextView textLoader2;

  @NonNull
  public final AppCompatTextView textLoader3;

  @NonNull
  public final AppCompatTextView textLoader4;

  private ProgressStatusBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator pageLoader, @NonNull LinearLayout status,
      @NonNull AppCompatTextView textLoader, @NonNull AppCompatTextView textLoader2,
      @NonNull AppCompatTextView textLoader3, @NonNull AppCompatTextView textLoader4) {
    this.rootView = rootView;
    this.pageLoader = pageLoader;
    this.status = status;
    this.textLoader = textLoader;
    this.textLoader2 = textLoader2;
    this.textLoader3 = textLoader3;
    this.textLoader4 = textLoader4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, while
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.progress_status, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_loader;
      CircularProgressIndicator pageLoader = ViewBindings.findChildViewById(rootView, id);
      if (pageLoader == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The four text lookups run in suffix order, so when several of them are missing the message
      // names the earliest one.
      id = R.id.text_loader;
      AppCompatTextView textLoader = ViewBindings.findChildViewById(rootView, id);
      if (textLoader == null) {
        break missingId;
      }

      id = R.id.text_loader2;
      AppCompatTextView textLoader2 = ViewBindings.findChildViewById(rootView, id);
      if (textLoader2 == null) {
        break missingId;
      }

      id = R.id.text_loader3;
      AppCompatTextView textLoader3 = ViewBindings.findChildViewById(rootView, id);
      if (textLoader3 == null) {
        break missingId;
      }

      id = R.id.text_loader4;
      AppCompatTextView textLoader4 = ViewBindings.findChildViewById(rootView, id);
      if (textLoader4 == null) {
        break missingId;
      }

      return new ProgressStatusBinding((LinearLayout) rootView, pageLoader, status, textLoader,
          textLoader2, textLoader3, textLoader4);
    }
    // Reached only by a break; id is then the failing id, for example R.id.status when the
    // indicator exists but the inner layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
