/*
 * Fills a header row with a formatted title that carries the total badge count, plus an optional
 * label line.
 */
package app.badges.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;

public final class BadgeHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView labelView;

    public BadgeHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_view);
        labelView = itemView.findViewById(R.id.badge_label_view);
    }

    public void bind(int totalBadges, String labelText) {
        // The text_badges string is a format pattern that receives the total as its argument.
        titleView.setText(String.format(titleView.getResources().getString(R.string.text_badges), totalBadges));
        // The label is formatted only when text is given. Otherwise the label view keeps its
        // previous text.
        if (!TextUtils.isEmpty(labelText)) {
            labelView.setText(String.format(labelView.getContext().getString(R.string.text_badge_label), labelText));
        }
    }
}
