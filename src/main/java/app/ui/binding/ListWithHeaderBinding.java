/*
 * Binds the views of a list block rooted at a LinearLayout: a header row held as a nested
 * RootViewBinding, a RecyclerView, an empty-list text and a description text. bind must be given
 * the root of a tree that is already inflated. It checks four ids in order and throws for the
 * first one absent; otherwise it returns an instance whose fields are all set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RootViewBinding rowTitleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textEmptyList;

  @NonNull
  public final AppCompatTextView txtDescription;

  private ListWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RootViewBinding rowTitleLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textEmptyList, @NonNull AppCompatTextView txtDescription) {
    this.rootView = rootView;
    this.rowTitleLayout = rowTitleLayout;
    this.recyclerView = recyclerView;
    this.textEmptyList = textEmptyList;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_title_layout;
      View rowTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleLayout == null) {
        break missingId;
      }
      // The header row's children are bound by RootViewBinding.bind before the RecyclerView is
      // looked up, so an exception from that include is reported first.
      RootViewBinding rowTitleLayoutBinding = RootViewBinding.bind(rowTitleLayout);

      // recyclerView is found under R.id.list_recycler_view and txtDescription under
      // R.id.txt_list_description, so field names and ids do not match one to one.
      id = R.id.list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      AppCompatTextView textEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_list_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new ListWithHeaderBinding((LinearLayout) rootView, rowTitleLayoutBinding, recyclerView,
          textEmptyList, txtDescription);
    }
    // id still holds the first id whose lookup returned null, for example R.id.text_empty_list
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
