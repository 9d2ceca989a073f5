/*
 * Binds a ConstraintLayout list screen: an action button, a header row and a footer bar bound as
 * nested layouts, a divider view, the RecyclerView and a TextView. bind resolves six ids in field
 * order, wrapping the header row in a RootViewBinding and the footer bar in a ContactCardBinding.
 * It then either returns everything together or throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ScreenListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RootViewBinding headerRow;

  /**
   * divider is typed as a plain View, so a view of any class at that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ContactCardBinding footerBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  private ScreenListBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull RootViewBinding headerRow, @NonNull View divider,
      @NonNull ContactCardBinding footerBar, @NonNull RecyclerView list,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerRow = headerRow;
    this.divider = divider;
    this.footerBar = footerBar;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labelled block: a null result breaks out with id still holding that lookup, so the throw
    // below names exactly the first missing view.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerRow;
      View headerRow = ViewBindings.findChildViewById(rootView, id);
      RootViewBinding headerRow_binding = null;
      if (headerRow != null) {
        // The header row is bound before divider, footerBar, list and emptyText are checked. An
        // exception from RootViewBinding.bind stops the method before those lookups run.
        headerRow_binding = RootViewBinding.bind(headerRow);
      }
      else {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footerBar;
      View footerBar = ViewBindings.findChildViewById(rootView, id);
      ContactCardBinding footerBar_binding = null;
      if (footerBar != null) {
        footerBar_binding = ContactCardBinding.bind(footerBar);
      }
      else {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout; the nested
      // bindings are passed in place of their raw views.
      return new ScreenListBinding((ConstraintLayout) rootView, actionButton, headerRow_binding,
          divider, footerBar_binding, list, emptyText);
    }
    // id is the child whose lookup broke out of the block, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
