/*
 * Feeds a RecyclerView with a mixed list of DivisionViewItem rows, where each item's type code
 * picks one of four row kinds: a division info card, a horizontal carousel, a tappable header row,
 * or a placeholder. onCreateViewHolder builds the holder for a type, and onBindViewHolder hands
 * the item at that position to the matching holder, which casts it to its concrete model. Info
 * cards load their image through Glide with a bearer Authorization header built from the token
 * given at construction, and send favorite taps to the item click listener. Header rows send taps
 * to the division click listener. The listeners are set after construction through setters and are
 * read only when an event fires.
 */
package ui.divisions.adapters;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CarouselBinding;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.divisions.DivisionCarouselItem;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.divisions.DivisionViewItem;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class DivisionAdapter extends RecyclerView.Adapter
{
    private final LayoutInflater inflater;
    private final FragmentManager fragmentManager;
    private final List<DivisionViewItem> items;
    private final Context context;
    private final String authToken;
    private final String searchQuery;
    /**
     * Shared by every info card, so each image request shows the same placeholder drawable while
     * it loads.
     */
    private final RequestOptions imageOptions;
    /**
     * Receives favorite-button taps from info cards. If it is left unset, those taps are dropped.
     */
    private ItemClickListener<DivisionInfoItem> itemClickListener;
    private OnPositionExpandListener expandListener;
    /**
     * Receives taps on header rows. onClick calls it without a null check, so it must be set
     * before any header row can be tapped.
     */
    private OnDivisionClickListener divisionClickListener;
    private final int expandedPosition = -1;

    /**
     * Keeps the caller's list itself rather than a copy, so after changing that list the caller
     * must notify the adapter for rows to update. searchQuery decides whether an info card hides
     * its favorite button, and authToken goes into every image request header.
     */
    public DivisionAdapter(Context context, FragmentManager fragmentManager,
                           List<DivisionViewItem> items, String searchQuery, String authToken)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        this.searchQuery = searchQuery;
        this.authToken = authToken;
        imageOptions = new RequestOptions().placeholder(R.drawable.placeholder_zoom);
    }

    public void setExpandListener(OnPositionExpandListener listener)
    {
        this.expandListener = listener;
    }

    public void setItemClickListener(ItemClickListener<DivisionInfoItem> listener)
    {
        this.itemClickListener = listener;
    }

    public void setDivisionClickListener(OnDivisionClickListener listener)
    {
        this.divisionClickListener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, which gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The item's type code is what onCreateViewHolder receives to choose a holder, so every
        // item must report one of the codes handled there.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Dispatches on the holder's class rather than on the view type. A PlaceholderViewHolder
        // matches no branch and gets no binding.
        DivisionViewItem divisionViewItem = items.get(position);

        if (holder instanceof DivisionInfoViewHolder) {
            ((DivisionInfoViewHolder) holder).bindItem(divisionViewItem);
        } else if (holder instanceof CarouselViewHolder) {
            // Carousel holders are static, so binding goes through a static helper that calls the
            // holder's own method.
            CarouselViewHolder.bind((CarouselViewHolder) holder, divisionViewItem);
        } else if (holder instanceof ExpandableParentViewHolder) {
            ((ExpandableParentViewHolder) holder).bindItem(divisionViewItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates from the parent's context so the rows pick up the theme of the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == DivisionViewItem.Type.INFO) {
            return new DivisionInfoViewHolder(inflater.inflate(R.layout.division_info_item, parent, false));
        } else if (viewType == DivisionViewItem.Type.CAROUSEL) {
            return new CarouselViewHolder(CarouselBinding.inflate(inflater, parent, false));
        } else if (viewType == DivisionViewItem.Type.HOSPITAL) {
            return new ExpandableParentViewHolder(inflater.inflate(R.layout.item_expandable_header, parent, false));
        } else if (viewType == 101) {
            return new PlaceholderViewHolder(inflater.inflate(R.layout.zoom_links_placeholder_view, parent, false));
        }

        // Any type code not handled above throws, so a new item type needs its own branch here.
        throw new IllegalStateException("Invalid DivisionResource Details view type");
    }

    /**
     * Division card showing a name, an address, a description and an image, plus a favorite button
     * whose look follows the item's liked flag.
     */
    class DivisionInfoViewHolder extends RecyclerView.ViewHolder
    {
        private final AppCompatTextView nameText;
        private final AppCompatTextView addressText;
        private final AppCompatTextView descriptionText;
        private final AppCompatTextView favoriteButton;
        private final AppCompatImageView image;
        /**
         * The last item bound. The favorite click handler and updateFavoriteButton both read it,
         * so both rely on a bind having happened first.
         */
        private DivisionInfoItem item;
        /**
         * Set once the first image request is made. Later binds of this holder to the same image
         * URL skip the request and keep the image already in the view.
         */
        private boolean imageLoaded = false;
        private String loadedImageUrl;

        DivisionInfoViewHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.division_image);
            nameText = view.findViewById(R.id.search_units_title);
            addressText = view.findViewById(R.id.division_address);
            descriptionText = view.findViewById(R.id.division_description);
            favoriteButton = view.findViewById(R.id.special_button);
            favoriteButton.setOnClickListener(this::onFavoriteClick);
        }

        private void bindItem(DivisionViewItem viewItem)
        {
            // Items of another class are skipped, and the views keep showing whatever this holder
            // last displayed.
            if (!(viewItem instanceof DivisionInfoItem)) {
                return;
            }

            item = (DivisionInfoItem) viewItem;

            nameText.setText(item.getName());
            addressText.setText(item.getAddress());
            descriptionText.setText(item.getDescription());

            // The favorite button is hidden when the item's name exactly matches the search query,
            // and a null or empty query is treated as an empty string. For example, with the query
            // "Cardiology", a card named "Cardiology" hides the button while "Cardiology Unit"
            // shows it.
            String search = TextUtils.isEmpty(searchQuery) ? "" : searchQuery;
            if (item.getName().equals(search)) {
                favoriteButton.setVisibility(View.GONE);
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
            }
            // Runs after item is assigned above, because it reads the liked flag of this item.
            updateFavoriteButton();

            // TextUtils.equals treats two null URLs as equal, so a holder rebound with the same
            // null URL also skips the request.
            if (!imageLoaded || !TextUtils.equals(item.getImageUrl(), loadedImageUrl)) {
                String url = item.getImageUrl();
                // GlideUrl attaches the Authorization header to this one request, using the token
                // captured when the adapter was created.
                GlideUrl urlWithHeader = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Authorization", "Bearer " + authToken)
                        .build());

                Glide.with(image.getContext())
                        .load(urlWithHeader)
                        .apply(imageOptions)
                        .into(image);
                imageLoaded = true;
                loadedImageUrl = url;
            }
        }

        private void onFavoriteClick(View view)
        {
            // Only forwards the tap. The button's colours and text change when the row is bound
            // again and updateFavoriteButton reads the item's liked flag.
            if (itemClickListener != null) {
                // getAbsoluteAdapterPosition can return RecyclerView.NO_POSITION while the row is
                // being removed or before layout catches up, so listeners should check the
                // position.
                itemClickListener.onItemClick(item, view, getAbsoluteAdapterPosition());
            }
        }

        private void updateFavoriteButton()
        {
            // Liked items get the grey background, the favorite-action text and the
            // remove-favorite colour. Unliked items get the green background, the not-favorite
            // text and the add-favorite colour.
            Context context = favoriteButton.getContext();
            if (item.isLiked()) {
                favoriteButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.grey_rounded_button_action, null));
                favoriteButton.setText(context.getResources().getString(R.string.division_details_favorite_action));
                favoriteButton.setTextColor(ContextCompat.getColor(context, R.color.remove_favorite_text));
            } else {
                favoriteButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.green_rounded_button_action, null));
                favoriteButton.setText(favoriteButton.getContext().getResources().getString(R.string.division_details_not_favorite_action));
                favoriteButton.setTextColor(ContextCompat.getColor(context, R.color.add_favorite_text));
            }
        }
    }

    /**
     * Declared static, so it cannot reach the adapter's fields and uses only the item passed in.
     */
    static final class CarouselViewHolder extends RecyclerView.ViewHolder
    {
        private final RecyclerView carouselList;

        static void bind(CarouselViewHolder holder, DivisionViewItem item)
        {
            holder.bindCarousel(item);
        }

        CarouselViewHolder(CarouselBinding binding)
        {
            super(binding.getRoot());
            this.carouselList = binding.recyclerView;
        }

        private void bindCarousel(DivisionViewItem viewItem)
        {
            if (!(viewItem instanceof DivisionCarouselItem)) {
                return;
            }

            DivisionCarouselItem item = (DivisionCarouselItem) viewItem;

            // Each bind installs a fresh horizontal LinearLayoutManager and a new CarouselAdapter
            // over the item's carousels, so nothing from a previous item carries over. An item of
            // another class leaves the old adapter in place.
            carouselList.setLayoutManager(new LinearLayoutManager(carouselList.getContext(), RecyclerView.HORIZONTAL, false));
            CarouselAdapter adapter = new CarouselAdapter(itemView.getContext(), item.getCarousels());
            carouselList.setAdapter(adapter);
        }
    }

    /**
     * Header row showing a title. Tapping anywhere on it reports the bound item to the division
     * click listener.
     */
    final class ExpandableParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener
    {
        private final AppCompatTextView titleText;
        private DivisionDetailsExpandableParentItem parentItem;

        private void bindItem(DivisionViewItem viewItem)
        {
            // Casts without checking, so any item whose type code is HOSPITAL must be a
            // DivisionDetailsExpandableParentItem, or this throws ClassCastException.
            parentItem = (DivisionDetailsExpandableParentItem) viewItem;

            titleText.setText(parentItem.getTitle());
            applyMargin(itemView);
        }

        private void applyMargin(View itemView)
        {
            // The view was inflated with the RecyclerView as its parent, so its layout params are
            // RecyclerView.LayoutParams and the cast holds.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The bottom margin is set only when the item is the last one, and cleared otherwise so
            // a recycled last row does not keep it.
            if (parentItem.isLastItem()) {
                params.setMargins(0, 0, 0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.divisions_last_view_margin));
            } else {
                params.setMargins(0, 0, 0, 0);
            }

            // Setting the params back requests a new layout, so the changed margin takes effect.
            itemView.setLayoutParams(params);
        }

        @Override
        public void onExpansionUpdate(float fraction, int state)
        {
            // Only EXPANDING is forwarded. Every other expansion state is ignored.
            if (state != ExpandableLayout.State.EXPANDING) {
                return;
            }
            // expandListener has no null check here and must be set before an expansion starts.
            // getAdapterPosition may be RecyclerView.NO_POSITION while the adapter's data is
            // changing.
            expandListener.onItemExpanded(getAdapterPosition());
        }

        @Override
        public void onClick(View view)
        {
            divisionClickListener.onDivisionSelected(parentItem);
        }

        private ExpandableParentViewHolder(View itemView)
        {
            super(itemView);
            titleText = itemView.findViewById(R.id.expandable_header_title);
            // The whole row is the click target, and taps are routed to onClick.
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Holds the placeholder layout only. It has no fields and nothing binds it.
     */
    static final class PlaceholderViewHolder extends RecyclerView.ViewHolder
    {
        public PlaceholderViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Told the adapter position of a header row whose expansion has started.
     */
    public interface OnPositionExpandListener
    {
        void onItemExpanded(int position);
    }

    /**
     * Told which header item the user tapped.
     */
    public interface OnDivisionClickListener
    {
        void onDivisionSelected(DivisionDetailsExpandableParentItem parentItem);
    }
}
