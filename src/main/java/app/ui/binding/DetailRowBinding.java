/*
 * Collects typed references to the views of a row layout rooted at a LinearLayout: three text
 * views, two inner LinearLayouts and a nested RootViewBinding. bind checks seven ids in a fixed
 * order against a root that is already inflated. It either returns a fully populated instance or
 * throws NullPointerException naming the first id that is absent. Every public field is final and
 * set once in the private constructor, so an instance never holds a partial set of views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionName;

  @NonNull
  public final LinearLayout emergencyContactRowLayout;

  @NonNull
  public final LinearLayout extraRows;

  @NonNull
  public final RootViewBinding rowOutLine;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtProvider;

  private DetailRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descriptionName,
      @NonNull LinearLayout emergencyContactRowLayout, @NonNull LinearLayout extraRows,
      @NonNull RootViewBinding rowOutLine, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtProvider) {
    this.rootView = rootView;
    this.descriptionName = descriptionName;
    this.emergencyContactRowLayout = emergencyContactRowLayout;
    this.extraRows = extraRows;
    this.rowOutLine = rowOutLine;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtProvider = txtProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it still holds the id that failed;
    // the throw at the end depends on this.
    int id;
    missingId: {
      id = R.id.description_name;
      AppCompatTextView descriptionName = ViewBindings.findChildViewById(rootView, id);
      if (descriptionName == null) {
        break missingId;
      }

      id = R.id.emergency_contact_row_layout;
      LinearLayout emergencyContactRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactRowLayout == null) {
        break missingId;
      }

      id = R.id.extra_rows;
      LinearLayout extraRows = ViewBindings.findChildViewById(rootView, id);
      if (extraRows == null) {
        break missingId;
      }

      id = R.id.row_out_line;
      View rowOutLine = ViewBindings.findChildViewById(rootView, id);
      if (rowOutLine == null) {
        break missingId;
      }
      // The row_out_line view is not stored itself; it is handed to RootViewBinding.bind, and only
      // the resulting binding is kept in rowOutLine.
      RootViewBinding rowOutLineBinding = RootViewBinding.bind(rowOutLine);

      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_provider;
      AppCompatTextView txtProvider = ViewBindings.findChildViewById(rootView, id);
      if (txtProvider == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a LinearLayout then
      // fails with ClassCastException rather than with the missing-view error.
      return new DetailRowBinding((LinearLayout) rootView, descriptionName,
          emergencyContactRowLayout, extraRows, rowOutLineBinding, txtDescription, txtName,
          txtProvider);
    }
    // Example: if extra_rows is absent, the first two lookups pass, id is left at R.id.extra_rows,
    // and the message ends with that id's resource name; later ids such as txt_name are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
