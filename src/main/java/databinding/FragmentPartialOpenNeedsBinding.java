/*
 * A view binding for fragment_partial_open_needs: a LinearLayout root holding a contact card,
 * bound as its own nested binding, and a RecyclerView. inflate builds the view tree and passes it
 * to bind, which looks up both children and throws if either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContactCardBinding;
import com.pritazo.inspire.R;

/** View binding of layout fragment_partial_open_needs: a contact-card header over a list. */
public final class FragmentPartialOpenNeedsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ContactCardBinding contactCard;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPartialOpenNeedsBinding(@NonNull LinearLayout rootView,
      @NonNull ContactCardBinding contactCard, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contactCard = contactCard;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialOpenNeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means root is the inflated
    // layout itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_partial_open_needs, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialOpenNeedsBinding bind(@NonNull View rootView) {
    int id = R.id.contact_card;
    View contactCard = ViewBindings.findChildViewById(rootView, id);
    if (contactCard != null) {
      ContactCardBinding binding_contactCard = ContactCardBinding.bind(contactCard);
      // id is reassigned before each lookup, so the error below names whichever view was not
      // found: contact_card if the first lookup fails, recycler_view if only the second does.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        return new FragmentPartialOpenNeedsBinding((LinearLayout) rootView, binding_contactCard,
            recyclerView);
      }
    }
    // Reached only when one of the lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
