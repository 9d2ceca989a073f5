/*
 * Binds a ConstraintLayout panel that holds two RecyclerViews and a text view. bind finds
 * list_top, list_bottom and empty_text in that order and returns a binding only when all three
 * exist. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two lists are only located here; the caller still has to set an adapter and a layout
   * manager on each before it shows anything.
   */
  @NonNull
  public final RecyclerView listTop;

  @NonNull
  public final RecyclerView listBottom;

  @NonNull
  public final AppCompatTextView emptyText;

  private ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listTop,
      @NonNull RecyclerView listBottom, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.listTop = listTop;
    this.listBottom = listBottom;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With list_top present but list_bottom missing, control breaks out with id set to
    // list_bottom, and empty_text is never looked up.
    missingId: {
      id = R.id.list_top;
      RecyclerView listTop = ViewBindings.findChildViewById(rootView, id);
      if (listTop == null) {
        break missingId;
      }

      id = R.id.list_bottom;
      RecyclerView listBottom = ViewBindings.findChildViewById(rootView, id);
      if (listBottom == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new ListPanelBinding((ConstraintLayout) rootView, listTop, listBottom, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
