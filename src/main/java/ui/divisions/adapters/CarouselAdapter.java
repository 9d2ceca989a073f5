/*
 * Shows a list of carousels as RecyclerView rows. Each row is inflated from the carousel item
 * layout, and its holder looks up the icon, title and count views once. Binding then fills those
 * views from the carousel at the row's position. The constructor keeps the caller's list as it is,
 * so a later change to that list reaches the rows only when the adapter is notified.
 */
package ui.divisions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.divisions.Carousel;

import java.util.List;

/** A division's carousels, one card each: its icon, title and count. */
public final class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselHolder> {
    private final LayoutInflater inflater;
    private final List<Carousel> carousels;

    public CarouselAdapter(Context context, List<Carousel> carousels) {
        this.inflater = LayoutInflater.from(context);
        this.carousels = carousels;
    }

    @NonNull
    @Override
    public CarouselHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false with the parent lets the row take the parent's layout params without being
        // attached; RecyclerView adds the view itself.
        return new CarouselHolder(inflater.inflate(R.layout.item_division_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselHolder holder, int position) {
        Carousel carousel = carousels.get(position);
        // An icon resource of 0 means the carousel has no icon. The image is cleared rather than
        // left alone, so a recycled row does not keep the previous carousel's icon.
        if (carousel.getIconRes() != 0) {
            holder.icon.setImageResource(carousel.getIconRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.title.setText(carousel.getTitle());
        holder.count.setText(String.valueOf(carousel.getCount()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return carousels == null ? 0 : carousels.size();
    }

    static final class CarouselHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView count;

        CarouselHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.division_carousel_icon);
            title = view.findViewById(R.id.division_carousel_title);
            count = view.findViewById(R.id.division_carousel_count);
        }
    }
}
