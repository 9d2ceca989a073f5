/*
 * Binds the fragment_list_section layout: a LinearLayout holding a RecyclerView, two rows and a
 * bottom bar. inflate creates the tree and passes it to bind. bind looks up the list first, then
 * wraps each row in a RootViewBinding and the bar in a ContactCardBinding, so the included parts
 * are exposed as nested bindings. Any missing id stops binding and throws with that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ListSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * firstRow and secondRow share a binding type, so both included rows must contain the ids that
   * RootViewBinding looks up.
   */
  @NonNull
  public final RootViewBinding firstRow;

  @NonNull
  public final RootViewBinding secondRow;

  @NonNull
  public final ContactCardBinding bottomBar;

  private ListSectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RootViewBinding firstRow, @NonNull RootViewBinding secondRow,
      @NonNull ContactCardBinding bottomBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the section's root, not parent. When
    // attachToParent is true, parent is used, so it must not be null.
    View root = inflater.inflate(R.layout.fragment_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labelled block: a miss breaks out with id still naming that view; if all four are found, the
    // return inside the block is reached.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.firstRow;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      RootViewBinding firstRow_binding = null;
      if (firstRow != null) {
        // The nested bind runs before the remaining lookups. If it throws for a missing inner
        // view, the later ids here are never checked.
        firstRow_binding = RootViewBinding.bind(firstRow);
      }
      else {
        break missingId;
      }

      id = R.id.secondRow;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      RootViewBinding secondRow_binding = null;
      if (secondRow != null) {
        secondRow_binding = RootViewBinding.bind(secondRow);
      }
      else {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      ContactCardBinding bottomBar_binding = null;
      if (bottomBar != null) {
        bottomBar_binding = ContactCardBinding.bind(bottomBar);
      }
      else {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ListSectionBinding((LinearLayout) rootView, recyclerView, firstRow_binding,
          secondRow_binding, bottomBar_binding);
    }
    // Reached only via a break, so id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
