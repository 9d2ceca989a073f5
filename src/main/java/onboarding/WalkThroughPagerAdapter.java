/*
 * Feeds the walk-through ViewPager with fragments added through addItem; the page at a position is
 * the fragment added at that index.
 */
package onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pritazo.inspire.features.onboarding.fragment.WalkThroughFragmentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter representing the items in the view pager of WalkThrough screen.
 */
public class WalkThroughPagerAdapter extends FragmentStatePagerAdapter {

  private final List<WalkThroughFragmentItem> items = new ArrayList<>();

  public WalkThroughPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public void addItem(@NonNull WalkThroughFragmentItem item) {
    // No data-change notification is sent, so pages added after the pager shows the adapter need
    // notifyDataSetChanged.
    items.add(item);
  }

  @Override public WalkThroughFragmentItem getItem(int position) {
    // A position outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
    return items.get(position);
  }

  @Override public int getCount() {
    List<WalkThroughFragmentItem> items = this.items;
    return items != null ? items.size() : 0;
  }
}
