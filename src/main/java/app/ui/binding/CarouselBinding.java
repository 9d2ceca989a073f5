/*
 * Inflates the carousel list layout and wraps its root together with the RecyclerView found under
 * it. It has no bind method, so inflate is the only way to build one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pritazo.inspire.R;

/** Binding of division_carousel: a horizontal list of a division's carousels. */
public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CarouselBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards makes the returned view the
    // layout's own root rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.division_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The RecyclerView is searched from the layout root, so the lookup is the same whether or not
    // the root was added to parent.
    return new CarouselBinding(root, root.findViewById(R.id.division_carousel_list));
  }
}
