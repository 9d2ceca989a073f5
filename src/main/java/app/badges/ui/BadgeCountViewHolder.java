/*
 * Shows how many badges a list holds in one count view.
 */
package app.badges.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.badges.BadgeUi;

import java.util.List;

import app.json.CollectionUtils;

public final class BadgeCountViewHolder extends RecyclerView.ViewHolder {
    private final TextView countView;

    public BadgeCountViewHolder(View itemView) {
        super(itemView);
        countView = itemView.findViewById(R.id.badge_claim_count_view);
    }

    public void bind(List<BadgeUi> badges) {
        // All badges are counted, claimed or not: three badges show "3". A null or empty list
        // leaves the previous text in place.
        if (!CollectionUtils.isNullOrEmpty(badges)) {
            countView.setText(String.valueOf(badges.size()));
        }
    }
}
