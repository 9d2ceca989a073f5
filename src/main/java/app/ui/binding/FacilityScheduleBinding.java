/*
 * Wraps the facility schedule layout, rooted in a ConstraintLayout, and exposes twenty-two of its
 * descendant views as typed final fields. Eleven of them are included layouts. Each is wrapped in
 * its own binding (RootViewBinding, SectionBinding, HeaderRowBinding, ItemBinding,
 * ShiftDetailsBinding, ContactCardBinding or ActionBarBinding), and its inner views are reached
 * through that object. bind walks the ids in a fixed order, binds each included layout as soon as
 * its root is found, and hands everything to the private constructor. A missing id aborts with a
 * NullPointerException naming it, so no partly filled instance is ever returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/**
 * View binding del layout; {@link #bind} lanza NullPointerException si falta una vista requerida.
 */
public final class FacilityScheduleBinding implements ViewBinding {

    /**
     * Root of the bound tree. It is private and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * ConstraintLayout Group helpers. A Group sets visibility for all the views it references, so
     * changing a group can also change views that have their own fields here.
     */
    @NonNull
    public final Group groupPrimary;

    @NonNull
    public final Group groupSecondary;

    /**
     * One of five RootViewBinding fields: zonePrimary, zoneSecondary, zoneTertiary, zoneQuaternary
     * and zoneQuinary. Each is a separate instance bound to its own include id, so the views of
     * one zone are not shared with another.
     */
    @NonNull
    public final RootViewBinding zonePrimary;

    /**
     * Included section layout, reached through SectionBinding rather than as direct fields.
     */
    @NonNull
    public final SectionBinding sectionHeader;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Included header row, bound with HeaderRowBinding.
     */
    @NonNull
    public final HeaderRowBinding headerRow;

    @NonNull
    public final FrameLayout frameContent;

    /**
     * Bound with ItemBinding, the binding class for the layout included at the footerRow id.
     */
    @NonNull
    public final ItemBinding footerRow;

    /**
     * Included panel bound with ShiftDetailsBinding. Its own views live on that object.
     */
    @NonNull
    public final ShiftDetailsBinding summaryPanel;

    /**
     * Included layout bound with ContactCardBinding, the same binding class the other screens in
     * this package use for their empty panels.
     */
    @NonNull
    public final ContactCardBinding emptyState;

    @NonNull
    public final RootViewBinding zoneSecondary;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final RootViewBinding zoneTertiary;

    @NonNull
    public final RootViewBinding zoneQuaternary;

    @NonNull
    public final RootViewBinding zoneQuinary;

    /**
     * Four text views that sit directly in this layout, not inside any include.
     */
    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textSubtitle;

    @NonNull
    public final AppCompatTextView textCaption;

    @NonNull
    public final AppCompatTextView textAction;

    /**
     * Included action bar. It is the last id checked in bind, so it is found only after every
     * other id is present.
     */
    @NonNull
    public final ActionBarBinding actionBar;

    /**
     * Private, so instances come only from bind with all twenty-three arguments already found.
     */
    private FacilityScheduleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull Group groupPrimary,
            @NonNull Group groupSecondary,
            @NonNull RootViewBinding zonePrimary,
            @NonNull SectionBinding sectionHeader,
            @NonNull ConstraintLayout contentLayout,
            @NonNull HeaderRowBinding headerRow,
            @NonNull FrameLayout frameContent,
            @NonNull ItemBinding footerRow,
            @NonNull ShiftDetailsBinding summaryPanel,
            @NonNull ContactCardBinding emptyState,
            @NonNull RootViewBinding zoneSecondary,
            @NonNull RecyclerView recyclerList,
            @NonNull RootViewBinding zoneTertiary,
            @NonNull RootViewBinding zoneQuaternary,
            @NonNull RootViewBinding zoneQuinary,
            @NonNull AppCompatTextView textTitle,
            @NonNull AppCompatTextView textSubtitle,
            @NonNull AppCompatTextView textCaption,
            @NonNull AppCompatTextView textAction,
            @NonNull ActionBarBinding actionBar) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.zonePrimary = zonePrimary;
        this.sectionHeader = sectionHeader;
        this.contentLayout = contentLayout;
        this.headerRow = headerRow;
        this.frameContent = frameContent;
        this.footerRow = footerRow;
        this.summaryPanel = summaryPanel;
        this.emptyState = emptyState;
        this.zoneSecondary = zoneSecondary;
        this.recyclerList = recyclerList;
        this.zoneTertiary = zoneTertiary;
        this.zoneQuaternary = zoneQuaternary;
        this.zoneQuinary = zoneQuinary;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textCaption = textCaption;
        this.textAction = textAction;
        this.actionBar = actionBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up every required id under view in declaration order, binds the included layouts as it
     * goes, and returns the completed binding. The first missing id ends the search.
     */
    @NonNull
    public static FacilityScheduleBinding bind(@NonNull View view) {
        // Updated before each lookup, so after a break it names the view that was not found.
        int id;
        // Each failed lookup breaks to the throw after this block. Only a full pass reaches the
        // return inside.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.groupPrimary;
            // Group is looked up like any other view, so its id must exist in this layout even
            // though it is a helper.
            Group groupPrimary = ViewBindings.findChildViewById(view, id);
            if (groupPrimary == null) {
                break missingId;
            }

            id = R.id.groupSecondary;
            Group groupSecondary = ViewBindings.findChildViewById(view, id);
            if (groupSecondary == null) {
                break missingId;
            }

            id = R.id.zonePrimary;
            View zonePrimary = ViewBindings.findChildViewById(view, id);
            if (zonePrimary == null) {
                break missingId;
            }
            // Each include is bound right after its root is found, so any exception from its bind
            // call escapes before the remaining ids here are checked.
            RootViewBinding binding__zonePrimary = RootViewBinding.bind(zonePrimary);

            id = R.id.sectionHeader;
            View sectionHeader = ViewBindings.findChildViewById(view, id);
            if (sectionHeader == null) {
                break missingId;
            }
            SectionBinding binding__sectionHeader = SectionBinding.bind(sectionHeader);

            // A nested ConstraintLayout that is separate from the root. Its id must differ from
            // the root's for this lookup to return it.
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.headerRow;
            View headerRow = ViewBindings.findChildViewById(view, id);
            if (headerRow == null) {
                break missingId;
            }
            HeaderRowBinding binding__headerRow = HeaderRowBinding.bind(headerRow);

            id = R.id.frameContent;
            FrameLayout frameContent = ViewBindings.findChildViewById(view, id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.footerRow;
            View footerRow = ViewBindings.findChildViewById(view, id);
            if (footerRow == null) {
                break missingId;
            }
            ItemBinding binding__footerRow = ItemBinding.bind(footerRow);

            id = R.id.summaryPanel;
            View summaryPanel = ViewBindings.findChildViewById(view, id);
            if (summaryPanel == null) {
                break missingId;
            }
            ShiftDetailsBinding binding__summaryPanel = ShiftDetailsBinding.bind(summaryPanel);

            id = R.id.emptyState;
            View emptyState = ViewBindings.findChildViewById(view, id);
            if (emptyState == null) {
                break missingId;
            }
            ContactCardBinding binding__emptyState = ContactCardBinding.bind(emptyState);

            id = R.id.zoneSecondary;
            View zoneSecondary = ViewBindings.findChildViewById(view, id);
            if (zoneSecondary == null) {
                break missingId;
            }
            RootViewBinding binding__zoneSecondary = RootViewBinding.bind(zoneSecondary);

            // Only the RecyclerView itself is bound here. Its adapter and items are not touched by
            // this class.
            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.zoneTertiary;
            View zoneTertiary = ViewBindings.findChildViewById(view, id);
            if (zoneTertiary == null) {
                break missingId;
            }
            RootViewBinding binding__zoneTertiary = RootViewBinding.bind(zoneTertiary);

            id = R.id.zoneQuaternary;
            View zoneQuaternary = ViewBindings.findChildViewById(view, id);
            if (zoneQuaternary == null) {
                break missingId;
            }
            RootViewBinding binding__zoneQuaternary = RootViewBinding.bind(zoneQuaternary);

            id = R.id.zoneQuinary;
            View zoneQuinary = ViewBindings.findChildViewById(view, id);
            if (zoneQuinary == null) {
                break missingId;
            }
            RootViewBinding binding__zoneQuinary = RootViewBinding.bind(zoneQuinary);

            id = R.id.textTitle;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(view, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            AppCompatTextView textSubtitle = ViewBindings.findChildViewById(view, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textCaption;
            AppCompatTextView textCaption = ViewBindings.findChildViewById(view, id);
            if (textCaption == null) {
                break missingId;
            }

            id = R.id.textAction;
            AppCompatTextView textAction = ViewBindings.findChildViewById(view, id);
            if (textAction == null) {
                break missingId;
            }

            // Last lookup. If it succeeds, every field is non-null and the return below runs.
            id = R.id.actionBar;
            View actionBar = ViewBindings.findChildViewById(view, id);
            if (actionBar == null) {
                break missingId;
            }
            ActionBarBinding binding__actionBar = ActionBarBinding.bind(actionBar);

            // The root cast happens after all lookups, so a missing child is reported before a
            // root that is not a ConstraintLayout.
            return new FacilityScheduleBinding((ConstraintLayout) view, frameLayout, linearLayout,
                    groupPrimary, groupSecondary, binding__zonePrimary, binding__sectionHeader,
                    contentLayout, binding__headerRow, frameContent, binding__footerRow,
                    binding__summaryPanel, binding__emptyState, binding__zoneSecondary,
                    recyclerList, binding__zoneTertiary, binding__zoneQuaternary,
                    binding__zoneQuinary, textTitle, textSubtitle, textCaption, textAction,
                    binding__actionBar);
        }
        // Converts the saved id to its full resource name, for example one ending in
        // id/textCaption when that view is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
