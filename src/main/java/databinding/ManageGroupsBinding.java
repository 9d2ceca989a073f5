/*
 * A binding for group_fragment holding the manage-groups screen's root ConstraintLayout, toolbar,
 * tab row, search box and two RecyclerViews. inflate is its only factory: it inflates the layout,
 * optionally adds it to parent, and looks each child up by id. container and the root are the same
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pritazo.inspire.R;

/** Binding of group_fragment: the manage-groups screen's toolbar, tabs, search box and two lists. */
public final class ManageGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView myGroupsRecyclerView;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private ManageGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TabLayout tabLayout, @NonNull SearchView searchView,
      @NonNull RecyclerView myGroupsRecyclerView, @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    // container is the root view itself, not a separate child.
    this.container = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.searchView = searchView;
    this.myGroupsRecyclerView = myGroupsRecyclerView;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root the inflated layout; it is added to parent
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The five findViewById results go straight into the constructor without a missing-view check,
    // so each id must exist in group_fragment for its field to be set; the root must be a
    // ConstraintLayout for the cast.
    return new ManageGroupsBinding((ConstraintLayout) root,
        root.findViewById(R.id.manage_groups_toolbar), root.findViewById(R.id.manage_groups_tabs),
        root.findViewById(R.id.manage_groups_search), root.findViewById(R.id.manage_groups_mine),
        root.findViewById(R.id.manage_groups_results));
  }
}
