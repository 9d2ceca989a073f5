/*
 * Binds a LinearLayout root that holds a list and a nested header, whose four children go into a
 * Header object. bind looks up the header view first, then each of its children inside it, then
 * the list in the root. Every lookup goes through the required helper, which throws a
 * NullPointerException naming the first absent id. Header keeps the header view as its own root,
 * so callers reach the bar's children through header and the bar itself through header.getRoot().
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** View binding of layout/shift_code.xml (FsShiftCodeFragment): a title bar over the code list. */
public final class ShiftCodeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Header header;
  @NonNull public final RecyclerView list;

  private ShiftCodeBinding(@NonNull LinearLayout rootView, @NonNull Header header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftCodeBinding bind(@NonNull View rootView) {
    // The header's children are searched under the header view, not under rootView, so a matching
    // id elsewhere in the layout is not picked up.
    View header = required(rootView, R.id.header);
    // Java evaluates arguments left to right, so the root cast runs first. A root that is not a
    // LinearLayout throws ClassCastException before any child is checked. After that the order is
    // group, tvTitleCenter, tvAction, button, then list.
    return new ShiftCodeBinding((LinearLayout) rootView,
        new Header(header, required(header, R.id.group), required(header, R.id.tvTitleCenter),
            required(header, R.id.tvAction), required(header, R.id.button)),
        required(rootView, R.id.list));
  }

  /**
   * T is inferred at each call site and erased inside this method. A view of the wrong class under
   * an id therefore fails with ClassCastException where bind passes the result on, not here.
   */
  private static <T extends View> T required(View parent, int id) {
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }

  /** The title bar: back button, centred title and an action text. */
  public static final class Header implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final Group group;
    @NonNull public final AppCompatTextView tvTitleCenter;
    @NonNull public final AppCompatTextView tvAction;
    @NonNull public final AppCompatImageButton button;

    /**
     * The constructor is package-private, so Header is built by bind in this package rather than
     * by outside callers.
     */
    Header(@NonNull View rootView, @NonNull Group group, @NonNull AppCompatTextView tvTitleCenter,
        @NonNull AppCompatTextView tvAction, @NonNull AppCompatImageButton button) {
      this.rootView = rootView;
      this.group = group;
      this.tvTitleCenter = tvTitleCenter;
      this.tvAction = tvAction;
      this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
