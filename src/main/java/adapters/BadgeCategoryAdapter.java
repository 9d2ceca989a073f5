/*
 * Each category row gets one of two layouts, chosen by comparing the category name against "New
 * Badges" with case ignored, and is then bound with the shared click listener and image loader.
 * getItemViewType and onBindViewHolder both read the category list by position, and the list is
 * kept as the reference passed in, not copied, so changes to it show up in this adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.badges.BadgeCategoryUi;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

import app.badges.ui.BadgeCategoryViewHolder;
import app.badges.ui.BadgeHorizontalListViewHolder;
import loaders.BadgeImageLoader;

/**
 * The badge categories of BadgesFragment: "New Badges" as a horizontal strip, every other category
 * as a titled grid with its claimed count.
 */
public final class BadgeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types. TYPE_NEW is returned only when the name matches; every other category,
     * including one with no name, gets TYPE_CATEGORY.
     */
    private static final int TYPE_NEW = 0;
    private static final int TYPE_CATEGORY = 1;

    private final Context context;
    private final List<BadgeCategoryUi> categories;
    private final ItemClickListener itemClickListener;
    private final BadgeImageLoader imageLoader;
    private final String userName;

    public BadgeCategoryAdapter(Context context, List<BadgeCategoryUi> categories,
                                ItemClickListener itemClickListener, BadgeImageLoader imageLoader,
                                String userName) {
        this.context = context;
        this.categories = categories;
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
        this.userName = userName;
    }

    @Override
    public int getItemViewType(int position) {
        // "new badges" and "NEW BADGES" both give TYPE_NEW. A null category name gives
        // TYPE_CATEGORY, because equalsIgnoreCase(null) returns false.
        return "New Badges".equalsIgnoreCase(categories.get(position).getCategoryName()) ? TYPE_NEW : TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_NEW) {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            return new BadgeHorizontalListViewHolder(inflater.inflate(R.layout.item_badge_horizontal_list, parent, false));
        }
        return new BadgeCategoryViewHolder(inflater.inflate(R.layout.item_badge_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BadgeCategoryUi category = categories.get(position);
        // The branch is chosen by holder class, not by view type. The horizontal strip gets only
        // the category's badge list, while the grid holder gets the whole category, including its
        // name and claimed count.
        if (holder instanceof BadgeHorizontalListViewHolder) {
            ((BadgeHorizontalListViewHolder) holder).bind(category.getBadges(), itemClickListener, imageLoader);
        } else {
            ((BadgeCategoryViewHolder) holder).bind(category, itemClickListener, imageLoader);
        }
    }

    @Override
    public int getItemCount() {
        // A null category list shows no rows, so getItemViewType and onBindViewHolder are never
        // called on it.
        return categories == null ? 0 : categories.size();
    }
}
