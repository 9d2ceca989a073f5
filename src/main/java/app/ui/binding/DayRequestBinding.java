/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and exposes thirteen of its
 * descendant views as typed final fields. Three of those fields are included layouts, and each is
 * wrapped in its own RootViewBinding or ContactCardBinding. Instances come only from the static
 * bind method. bind looks up every required id in a fixed order, binds each included layout as
 * soon as its root is found, and passes the results to the private constructor. The first id that
 * is not found ends the lookup with a NullPointerException naming that id, so a returned binding
 * never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

import com.pritazo.inspire.features.drametec.view.DayRequestView;

/**
 * View binding del layout; {@link #bind} lanza NullPointerException si falta una vista requerida.
 */
public final class DayRequestBinding implements ViewBinding {

    /**
     * Root that was passed to bind. It is private and is handed out only through getRoot, as the
     * ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Binding of the included header layout. The header's inner views are reached through this
     * object, not as fields of this class.
     */
    @NonNull
    public final RootViewBinding zoneHeader;

    @NonNull
    public final AppCompatImageView imageLeft;

    @NonNull
    public final AppCompatImageView imageRight;

    /**
     * Built with ContactCardBinding.bind from the view found at emptyPanel, so the included card's
     * own lookups run inside that call.
     */
    @NonNull
    public final ContactCardBinding emptyPanel;

    @NonNull
    public final LinearLayout linearFirst;

    @NonNull
    public final LinearLayout linearSecond;

    @NonNull
    public final RootViewBinding zoneFooter;

    @NonNull
    public final RecyclerView recyclerDays;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    /**
     * Custom view type. Its lookup in bind casts to this class, so the layout must declare this
     * class or a subclass at that id, or a ClassCastException follows.
     */
    @NonNull
    public final DayRequestView dayRequestView;

    /**
     * Private, so the only way to build an instance is bind, which has already found every
     * argument non-null.
     */
    private DayRequestBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RootViewBinding zoneHeader, @NonNull AppCompatImageView imageLeft,
            @NonNull AppCompatImageView imageRight, @NonNull ContactCardBinding emptyPanel,
            @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
            @NonNull RootViewBinding zoneFooter, @NonNull RecyclerView recyclerDays,
            @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
            @NonNull DayRequestView dayRequestView) {
        this.rootLayout = rootLayout;
        this.zoneHeader = zoneHeader;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.emptyPanel = emptyPanel;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.zoneFooter = zoneFooter;
        this.recyclerDays = recyclerDays;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.dayRequestView = dayRequestView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind received, already cast to ConstraintLayout.
        return rootLayout;
    }

    /**
     * Searches under view for each required id, binds the included layouts along the way and
     * returns a fully populated binding. It throws NullPointerException for the first missing id,
     * and ClassCastException if a found view, or the root, has another type than its field.
     */
    @NonNull
    public static DayRequestBinding bind(@NonNull View view) {
        // Assigned before each search, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and success
        // returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.zoneHeader;
            View zoneHeader = ViewBindings.findChildViewById(view, id);
            if (zoneHeader == null) {
                break missingId;
            }
            // Binding here, before the next lookup, means any exception from RootViewBinding.bind
            // escapes before imageLeft and the later ids are checked.
            RootViewBinding binding__zoneHeader = RootViewBinding.bind(zoneHeader);

            id = R.id.imageLeft;
            AppCompatImageView imageLeft = ViewBindings.findChildViewById(view, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRight;
            AppCompatImageView imageRight = ViewBindings.findChildViewById(view, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.emptyPanel;
            View emptyPanel = ViewBindings.findChildViewById(view, id);
            if (emptyPanel == null) {
                break missingId;
            }
            ContactCardBinding binding__emptyPanel = ContactCardBinding.bind(emptyPanel);

            id = R.id.linearFirst;
            LinearLayout linearFirst = ViewBindings.findChildViewById(view, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.linearSecond;
            LinearLayout linearSecond = ViewBindings.findChildViewById(view, id);
            if (linearSecond == null) {
                break missingId;
            }

            id = R.id.zoneFooter;
            View zoneFooter = ViewBindings.findChildViewById(view, id);
            if (zoneFooter == null) {
                break missingId;
            }
            RootViewBinding binding__zoneFooter = RootViewBinding.bind(zoneFooter);

            id = R.id.recyclerDays;
            RecyclerView recyclerDays = ViewBindings.findChildViewById(view, id);
            if (recyclerDays == null) {
                break missingId;
            }

            id = R.id.textOne;
            AppCompatTextView textOne = ViewBindings.findChildViewById(view, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(view, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textThree;
            AppCompatTextView textThree = ViewBindings.findChildViewById(view, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textFour;
            AppCompatTextView textFour = ViewBindings.findChildViewById(view, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.dayRequestView;
            DayRequestView dayRequestView = ViewBindings.findChildViewById(view, id);
            if (dayRequestView == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a missing child is reported
            // before a wrong root type would be.
            return new DayRequestBinding((ConstraintLayout) view, binding__zoneHeader, imageLeft,
                    imageRight, binding__emptyPanel, linearFirst, linearSecond,
                    binding__zoneFooter, recyclerDays, textOne, textTwo, textThree, textFour,
                    dayRequestView);
        }
        // Turns the saved numeric id into its full resource name. For example, a missing textTwo
        // gives a name ending in id/textTwo, which is appended to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
