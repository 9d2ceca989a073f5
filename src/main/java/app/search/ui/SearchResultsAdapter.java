/*
 * Shows a flat list of SearchGlobal entries in a RecyclerView, where each entry's getType() picks
 * either a section title row or a result row. Result rows show or hide a divider, an avatar and a
 * subtitle according to the entry's typeId. When a query is set, they bold the first
 * case-insensitive match in the title and, for typeIds 1 to 3, append a styled label. The inner
 * holders read the adapter's items, query and listener fields when binding or clicked, so they
 * always see the latest values.
 */
package app.search.ui;

import app.json.RoundedBackgroundSpan;
import app.json.StringHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.search.AbstractSearchItem;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.models.ui.search.SearchType;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.UserInitialView;

import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private List<SearchGlobal> items;
    private ItemClickListener<AbstractSearchItem> listener;
    private String query;

    public SearchResultsAdapter(Context context, List<SearchGlobal> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemClickListener<AbstractSearchItem> listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old highlighting until
     * they are bound again.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Stores the given list itself and redraws every row. Later edits to that list appear only
     * after another notify call.
     */
    public void setItems(List<SearchGlobal> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    /**
     * Values other than TYPE_HEADER and TYPE_GLOBAL make onCreateViewHolder throw.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder.bind((ResultViewHolder) holder, items.get(holder.getAdapterPosition()));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder.bind((TitleViewHolder) holder, items.get(holder.getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the entry's getType() value, passed on by getItemViewType.
        switch (viewType) {
            case SearchType.TYPE_HEADER:
                View titleView = inflater.inflate(R.layout.item_search_title, parent, false);
                return new TitleViewHolder(titleView);
            case SearchType.TYPE_GLOBAL:
                View itemView = inflater.inflate(R.layout.item_search, parent, false);
                return new ResultViewHolder(itemView);
            default:
                throw new IllegalStateException("Invalid View type encountered");
        }
    }

    /**
     * Row for a section heading; it shows only the entry's title.
     */
    private final class TitleViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.section_title);
        }

        static void bind(TitleViewHolder vh, SearchGlobal item) {
            vh.bindTitle(item);
        }

        private void bindTitle(SearchGlobal item) {
            titleView.setText(item.getTitle());
        }
    }

    /**
     * Clickable result row. It listens on the whole item view and looks up its entry only when
     * clicked.
     */
    final class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final UserInitialView avatar;
        private final AppCompatTextView titleView;
        private final AppCompatTextView subtitleView;
        private final View divider;

        ResultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.avatar = itemView.findViewById(R.id.avatar);
            this.titleView = itemView.findViewById(R.id.title);
            this.subtitleView = itemView.findViewById(R.id.subtitle);
            this.divider = itemView.findViewById(R.id.divider);
        }

        static void bind(ResultViewHolder vh, SearchGlobal item) {
            vh.bindItem(item);
        }

        private void bindItem(SearchGlobal item) {

            // Set on every bind because holders are recycled and could otherwise keep the previous
            // entry's visibility.
            if (item.isLastItem()) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // Without a query the plain title is shown. highlightMatch also falls back to the
            // plain title when the query is not found.
            if (query != null) {
                highlightMatch(item);
            } else {
                titleView.setText(item.getTitle());
            }

            // Only type 4 results show an avatar
            if (item.getTypeId() != 4) {
                avatar.setVisibility(View.GONE);
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatar.loadImage(item.getImageUrl(), StringHelper.getInitials(item.getTitle()));
            }

            // Show subtitle wherever applicable
            if (item.getTypeId() == 1) {
                subtitleView.setVisibility(View.GONE);
            } else {
                String subtitle = item.getSubTitle();
                if (null == subtitle || subtitle.trim().length() == 0) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                }
                // The text is set even when the view is hidden, so a recycled row in this branch
                // never keeps an earlier subtitle.
                subtitleView.setText(subtitle);
            }
        }

        /**
         * Finds the first case-insensitive occurrence of the query, and end is that index plus the
         * query length. For example, "North Wing" with the query "wing" gives index 6 and end 10.
         * With no match, the plain title is shown and no label is added. An empty query gives
         * index 0 and end 0, so the bold span is empty but the label is still added.
         */
        private void highlightMatch(SearchGlobal item) {
            String title = item.getTitle();
            long typeId = item.getTypeId();

            int pdLength = query.length();
            int index = title.toLowerCase().indexOf(query.toLowerCase());
            int end = index + pdLength;

            if (index != -1) {

                Spannable spanText;
                // typeIds 3, 2 and 1 get a label after three spaces. "North Wing" with typeId 2
                // becomes "North Wing   Facility", where lastIndexOf(" ") is 12 and the length is
                // 21. The label styles therefore cover the last space and the word.
                if (typeId == 3 || typeId == 2 || typeId == 1) {

                    String extra = typeId == 3 ? "Unit" : (typeId == 2) ? "Facility" : "Division";
                    String text = String.format("%s   %s", title, extra);

                    int startLabel = text.lastIndexOf(" ");
                    int endLabel = text.length();

                    spanText = new SpannableString(text);
                    // All label spans share the range from startLabel to endLabel, so none of the
                    // typeface, colour, bold, rounded background or size styling reaches the
                    // title.
                    spanText.setSpan(new TypefaceSpan("sans-serif-medium"), startLabel, endLabel,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanText.setSpan(new ForegroundColorSpan(
                            titleView.getContext().getResources().getColor(R.color.black_48pc)), startLabel, endLabel,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanText.setSpan(new StyleSpan(Typeface.BOLD), startLabel, endLabel,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanText.setSpan(new RoundedBackgroundSpan(
                                    ContextCompat.getColor(titleView.getContext(), R.color.black_1pc),
                                    ContextCompat.getColor(titleView.getContext(), R.color.black_48pc),
                                    titleView.getContext().getResources()
                                            .getDimensionPixelSize(R.dimen.tag_horizontal_padding),
                                    (float) titleView.getContext().getResources()
                                            .getDimensionPixelSize(R.dimen.corner_radius_smallest)), startLabel,
                            endLabel,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanText.setSpan(new AbsoluteSizeSpan(titleView.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.text_size_small)), startLabel, endLabel,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spanText = new SpannableString(title);
                }

                // A ColorStateList with one empty state set matches every state, so the match is
                // black in any view state. In the TextAppearanceSpan, a size of -1 keeps the
                // text's own size, and the null family and link colour leave those unchanged.
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLACK});
                // The title is a prefix of the labelled text, so the same index and end mark the
                // match in both branches.
                spanText.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null),
                        index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleView.setText(spanText);
            } else {
                titleView.setText(title);
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored while no listener is set. The entry is read at click time by
            // absolute adapter position and cast to AbstractSearchItem.
            if (null != listener) {
                listener.onItemClick((AbstractSearchItem) items.get(getAbsoluteAdapterPosition()), view,
                        getAbsoluteAdapterPosition());
            }
        }
    }
}
