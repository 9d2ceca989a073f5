/*
 * Lists hospital search results as rows that expand to show their child units. Each row has a
 * title, a show-units button, a view-feeds button and an expandable container of child rows.
 * Binding rebuilds the child views from the item and restores the expanded state without
 * animation, using one expandedPosition shared by all holders, so at most one row is recorded as
 * expanded. A single onClick per holder dispatches by view id: show and hide toggle the expansion,
 * while view-feeds and child taps go to the child click listener. Each of these taps is first
 * logged through the analytics tracker.
 */
package ui.divisions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;

import app.json.CollectionUtils;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultChildItem;
import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultParentItem;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class HospitalSearchAdapter extends RecyclerView.Adapter<HospitalSearchAdapter.HospitalParentViewHolder>
{
    private final LayoutInflater inflater;
    private final List<HospitalSearchResultParentItem> items;
    private final AnalyticsTracker analyticsTracker;
    /**
     * Told when a row starts expanding. It is called without a null check, so it must be set
     * before any row expands.
     */
    private OnHospitalExpandListener parentListener;
    /**
     * Receives view-feeds and child taps. onClick calls it without a null check, so it must be set
     * first.
     */
    private OnHospitalClickListener childClickListener;
    /**
     * Adapter position of the row recorded as expanded, or -1 for none. Expanding another row
     * overwrites it, and the first row's layout stays open until that row is next bound, when
     * setupExpansion collapses it.
     */
    private int expandedPosition = -1;

    public HospitalSearchAdapter(Context context, List<HospitalSearchResultParentItem> items, AnalyticsTracker analyticsTracker)
    {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalParentViewHolder holder, int position)
    {
        holder.bindItem(items.get(position));
    }

    @Override
    @NonNull
    public HospitalParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new HospitalParentViewHolder(inflater.inflate(R.layout.hospital_list_item, parent, false));
    }

    public void setExpandListener(OnHospitalExpandListener parentListener)
    {
        this.parentListener = parentListener;
    }

    public void setChildClickListener(OnHospitalClickListener childClickListener)
    {
        this.childClickListener = childClickListener;
    }

    @Override
    public int getItemCount()
    {
        return (items != null) ? items.size() : 0;
    }

    final class HospitalParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener
    {
        private final AppCompatTextView titleText;
        private final LinearLayout childrenContainer;
        private final AppCompatTextView viewFeedsButton;
        private final ExpandableLayout expandableLayout;
        private final LinearLayout showUnitsButton;
        /**
         * Not final because the hide button lives inside the child layouts. bindChildren reassigns
         * it for each child, so afterwards it points to the last child's button.
         */
        private LinearLayout hideUnitsButton;
        private HospitalSearchResultParentItem parentItem;

        private void collapseItems()
        {
            showUnitsButton.setVisibility(View.VISIBLE);
            hideUnitsButton.setVisibility(View.GONE);
            expandableLayout.collapse();
            // Clears the record only if it still names this row, so collapsing a row that was
            // already replaced does not erase another row's expanded state.
            if (getAdapterPosition() == expandedPosition) {
                expandedPosition = -1;
            }
        }

        /**
         * Opening also swaps the show button for the hide button held in hideUnitsButton, which is
         * the last child's.
         */
        private void expandItems()
        {
            expandableLayout.expand();
            showUnitsButton.setVisibility(View.GONE);
            hideUnitsButton.setVisibility(View.VISIBLE);

            // Records this row as the expanded one, replacing any previously recorded row.
            expandedPosition = getAdapterPosition();
        }

        private void bindChildren()
        {
            // Removes child views left over from a previously bound item before building this
            // item's children.
            childrenContainer.removeAllViews();
            showUnitsButton.setVisibility(View.GONE);

            // With no children the show button stays hidden, so the row cannot be expanded, and
            // hideUnitsButton keeps whatever it held before.
            if (parentItem == null || parentItem.getChildItems() == null || CollectionUtils.isNullOrEmpty(parentItem.getChildItems())) {
                return;
            }

            showUnitsButton.setVisibility(View.VISIBLE);
            for (HospitalSearchResultChildItem childItem : parentItem.getChildItems()) {
                // One child view is inflated per child item, each with its own hide button. Only
                // the child flagged as last shows its hide button.
                View childView = LayoutInflater.from(childrenContainer.getContext()).inflate(R.layout.hospital_list_item_children, childrenContainer, false);
                AppCompatTextView childTitle = childView.findViewById(R.id.search_units_title);
                hideUnitsButton = childView.findViewById(R.id.hide_units_button);
                hideUnitsButton.setOnClickListener(this);
                LinearLayout hospitalChildItem = childView.findViewById(R.id.hospital_child_item);
                // The child model is stored as the view's tag so onClick can recover which child
                // was tapped.
                hospitalChildItem.setTag(childItem);
                hospitalChildItem.setOnClickListener(this);
                childTitle.setText(childItem.getTitle());
                if (childItem.isLastItem()) {
                    hideUnitsButton.setVisibility(View.VISIBLE);
                } else {
                    hideUnitsButton.setVisibility(View.GONE);
                }
                childrenContainer.addView(childView);
            }
        }

        private void bindItem(HospitalSearchResultParentItem item)
        {
            parentItem = item;
            titleText.setText(item.getTitle());

            showUnitsButton.setVisibility(View.GONE);

            // Children are built before setupExpansion, so the container already holds them when
            // its expanded state is set.
            bindChildren();
            setupExpansion();
        }

        private void setupExpansion()
        {
            // Compares this row's current position with the shared record. For example, with
            // expandedPosition 3, only the holder bound at position 3 opens and all others are set
            // collapsed.
            boolean isExpanded = getAdapterPosition() == expandedPosition;
            expandableLayout.setOnExpansionUpdateListener(this);
            // Passing false applies the state without animation, so scrolling a row back into view
            // does not replay the expand or collapse.
            expandableLayout.setExpanded(isExpanded, false);
        }

        @Override
        public void onExpansionUpdate(float fraction, int state)
        {
            // Only EXPANDING is forwarded. parentListener must be set beforehand.
            if (state == ExpandableLayout.State.EXPANDING) {
                parentListener.onItemExpanded(getAdapterPosition());
            }
        }

        @Override
        public void onClick(View view)
        {
            // The holder is the listener for the show button, the view-feeds button, every hide
            // button and every child row, so the id picks the action.
            int viewId = view.getId();
            switch (viewId) {
                case R.id.show_units_button:
                    analyticsTracker.trackScreenWithProperties("Explore_Feeds", "_Show_Units", EventParams.of("Feed Name", parentItem.getTitle()));
                    expandItems();
                    break;
                case R.id.hide_units_button:
                    analyticsTracker.trackScreenWithProperties("Explore_Feeds", "_Hide_Units", EventParams.of("Feed Name", parentItem.getTitle()));
                    collapseItems();
                    break;
                case R.id.view_feeds_button:
                    // Logs the title as shown in the row, which bindItem set from the item's
                    // title.
                    analyticsTracker.trackScreenWithProperties("Explore_Feeds", "_View_Feeds", EventParams.of("Feed Name", titleText.getText().toString()));
                    childClickListener.onViewFeedsClicked(parentItem);
                    break;
                case R.id.hospital_child_item:
                    // Logs two events for a child tap, both named with the child's title, before
                    // passing the parent and the child to the listener.
                    analyticsTracker.trackScreenWithProperties("Explore_Feeds", "_View_Feeds", EventParams.of("Feed Name", ((HospitalSearchResultChildItem) view.getTag()).getTitle()));
                    analyticsTracker.trackScreenWithProperties("Explore_Feeds", "_Tab Click", EventParams.of("Unit Name", ((HospitalSearchResultChildItem) view.getTag()).getTitle()));
                    childClickListener.onChildFeedClicked(parentItem, (HospitalSearchResultChildItem) view.getTag());
                    break;
            }
        }

        /**
         * Only views in the row layout itself are looked up here. Child views and their hide
         * buttons are wired in bindChildren.
         */
        private HospitalParentViewHolder(View view)
        {
            super(view);
            showUnitsButton = view.findViewById(R.id.show_units_button);
            showUnitsButton.setOnClickListener(this);
            titleText = view.findViewById(R.id.search_units_title);
            expandableLayout = view.findViewById(R.id.hospital_expandable_layout);
            childrenContainer = view.findViewById(R.id.hospital_container);
            viewFeedsButton = view.findViewById(R.id.view_feeds_button);
            viewFeedsButton.setOnClickListener(this);
        }
    }

    /**
     * Told the position of a row whose expansion has started.
     */
    public interface OnHospitalExpandListener
    {
        void onItemExpanded(int position);
    }

    /**
     * Handles the two navigation taps: the parent's view-feeds button and a tap on one of its
     * child units.
     */
    public interface OnHospitalClickListener
    {
        void onViewFeedsClicked(HospitalSearchResultParentItem parentItem);

        void onChildFeedClicked(HospitalSearchResultParentItem parentItem, HospitalSearchResultChildItem childItem);
    }
}
