/*
 * Binds one badge category row: it shows the category name, tints the count badge with the
 * category colour, counts the claimed badges and fills a nested three-column grid with them. Each
 * bind builds a new adapter from the same category, listener and image loader, so the grid always
 * reflects the latest data passed in.
 */
package app.badges.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.badges.BadgeCategoryUi;
import com.pritazo.inspire.models.ui.badges.BadgeUi;
import com.pritazo.inspire.support.ItemClickListener;

import badgeadapters.CategoryBadgeAdapter;
import loaders.BadgeImageLoader;

public final class BadgeCategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView categoryNameView;
    private final RecyclerView categoryRecycler;
    private final GradientDrawable background;
    private final TextView countView;

    public BadgeCategoryViewHolder(View itemView) {
        super(itemView);
        categoryRecycler = itemView.findViewById(R.id.categoryRecycler);
        categoryNameView = itemView.findViewById(R.id.category_name_view);
        countView = itemView.findViewById(R.id.badge_count_view);
        categoryRecycler.setLayoutManager(new GridLayoutManager(categoryRecycler.getContext(), 3));
        // mutate() gives this view its own copy of the background's state, so setting the category
        // colour does not recolour other views that share the same drawable.
        background = (GradientDrawable) countView.getBackground().mutate();
    }

    public void bind(BadgeCategoryUi categoryUi, ItemClickListener itemClickListener,
                     BadgeImageLoader badgeImageLoader) {
        if (categoryUi != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the category colour must be a valid colour string such as "#RRGGBB".
            background.setColor(Color.parseColor(categoryUi.getColor()));
            // An empty name leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(categoryUi.getCategoryName())) {
                categoryNameView.setText(categoryUi.getCategoryName());
            }
            if (categoryUi.getBadges() != null) {
                // Only claimed badges are counted: for claimed, unclaimed, claimed the view shows
                // "2". A null badge list leaves the count text unchanged.
                int count = 0;
                for (BadgeUi badgeUi : categoryUi.getBadges()) {
                    if (badgeUi.isClaimed()) {
                        count++;
                    }
                }
                countView.setText(String.valueOf(count));
            }
            CategoryBadgeAdapter adapter = new CategoryBadgeAdapter(categoryRecycler.getContext(),
                    categoryUi, itemClickListener, badgeImageLoader);
            // Stable ids must be set before the adapter is attached, because RecyclerView rejects
            // the change once observers are registered.
            adapter.setHasStableIds(true);
            categoryRecycler.setAdapter(adapter);
        }
    }
}
