/*
 * Shows a list of EmojiUi items as plain TextView cells built in code, with no layout file.
 * Selection lives on the EmojiUi objects themselves, and the adapter changes it in place, so the
 * caller's list reflects the current choice. The click handler set in onBindViewHolder updates
 * those flags, redraws the grid and then reports the tap to the listener. refreshItem lets outside
 * code redraw one cell after changing its item.
 */
package mitetra;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Grid of emoji stickers: each cell shows the sticker's emoji (a "+" for the add entry) and is
 * tinted while selected. A tap selects that sticker alone (or clears it when it was selected) and
 * then tells the listener.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {

    private final Context context;
    /**
     * Kept as the reference passed in: the adapter reads positions from it and flips the selection
     * flags on its items.
     */
    private final List<EmojiUi> emojis;
    private ItemClickListener<EmojiUi> listener;

    public EmojiAdapter(Context context, List<EmojiUi> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    public void setOnItemClickListener(ItemClickListener<EmojiUi> listener) {
        this.listener = listener;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context falls back to the RecyclerView's own.
        TextView cell = new TextView(context != null ? context : parent.getContext());
        // 96 dp converted to pixels: at density 2.0 each cell is 192 px tall.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(36);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EmojiUi emoji = emojis.get(position);
        // Stickers hold their emoji in the escaped form the app writes (StringHelper.escapeUnicode),
        // shown as the feed shows them.
        holder.cell.setText(emoji.getType() == EmojiUi.TYPE_ADD ? "+" : StringEscapeUtils.unescapeJava(emoji.getUnicode()));
        holder.cell.setContentDescription(emoji.getName());
        holder.cell.setBackgroundColor(emoji.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
        holder.cell.setOnClickListener(v -> {
            // Read at click time because the position bound earlier may be stale; NO_POSITION
            // means the holder no longer maps to an item.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            EmojiUi clicked = emojis.get(at);
            if (clicked.getType() != EmojiUi.TYPE_ADD) {
                // Toggle trace: tapping the selected sticker clears every flag, and tapping any
                // other sticker clears every flag and then selects that one. The whole list is
                // redrawn because the position of the previously selected cell is not tracked.
                boolean select = !clicked.isSelected();
                for (EmojiUi each : emojis) each.setSelected(false);
                clicked.setSelected(select);
                notifyDataSetChanged();
            }
            // Also runs for the add entry, which changes no selection.
            if (listener != null) listener.onItemClick(clicked, v, at);
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView cell;

        Holder(TextView cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
