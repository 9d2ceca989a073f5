/*
 * Wraps a RelativeLayout-rooted screen that hosts a FragmentContainerView. It exposes nine of its
 * descendant views as typed final fields, four of them included layouts bound through
 * DetailBinding, ContactCardBinding and RootViewBinding. bind looks up the ids in a fixed order.
 * It either returns a binding with every field set or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/**
 * View binding del layout; {@link #bind} lanza NullPointerException si falta una vista requerida.
 */
public final class FragmentHostBinding implements ViewBinding {

    /**
     * Root passed to bind. It is private and returned through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton buttonSubmit;

    /**
     * Holds only the container view. This class does not add, replace or read the fragments inside
     * it.
     */
    @NonNull
    public final FragmentContainerView fragmentHost;

    @NonNull
    public final LinearLayout linearTop;

    /**
     * Included header layout, bound with DetailBinding.
     */
    @NonNull
    public final DetailBinding panelHeader;

    @NonNull
    public final ContactCardBinding emptyState;

    @NonNull
    public final LinearLayout linearBottom;

    /**
     * zoneFirst and zoneSecond are separate RootViewBinding instances, one for each include id.
     */
    @NonNull
    public final RootViewBinding zoneFirst;

    @NonNull
    public final RootViewBinding zoneSecond;

    @NonNull
    public final TextView textMessage;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentHostBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatButton buttonSubmit, @NonNull FragmentContainerView fragmentHost,
            @NonNull LinearLayout linearTop, @NonNull DetailBinding panelHeader,
            @NonNull ContactCardBinding emptyState, @NonNull LinearLayout linearBottom,
            @NonNull RootViewBinding zoneFirst, @NonNull RootViewBinding zoneSecond,
            @NonNull TextView textMessage) {
        this.rootLayout = rootLayout;
        this.buttonSubmit = buttonSubmit;
        this.fragmentHost = fragmentHost;
        this.linearTop = linearTop;
        this.panelHeader = panelHeader;
        this.emptyState = emptyState;
        this.linearBottom = linearBottom;
        this.zoneFirst = zoneFirst;
        this.zoneSecond = zoneSecond;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Finds each required id under view, binds the four included layouts and returns the binding.
     * The first missing id ends the search with a NullPointerException.
     */
    @NonNull
    public static FragmentHostBinding bind(@NonNull View view) {
        // Set before every lookup, so the error path reports the id that was missing.
        int id;
        // Failed lookups break out to the throw below. Only a complete pass reaches the return
        // inside.
        missingId: {
            id = R.id.buttonSubmit;
            AppCompatButton buttonSubmit = ViewBindings.findChildViewById(view, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.fragmentHost;
            FragmentContainerView fragmentHost = ViewBindings.findChildViewById(view, id);
            if (fragmentHost == null) {
                break missingId;
            }

            id = R.id.linearTop;
            LinearLayout linearTop = ViewBindings.findChildViewById(view, id);
            if (linearTop == null) {
                break missingId;
            }

            id = R.id.panelHeader;
            View panelHeader = ViewBindings.findChildViewById(view, id);
            if (panelHeader == null) {
                break missingId;
            }
            // Bound immediately, so any exception from DetailBinding.bind escapes before
            // emptyState and the later ids are checked.
            DetailBinding binding__panelHeader = DetailBinding.bind(panelHeader);

            id = R.id.emptyState;
            View emptyState = ViewBindings.findChildViewById(view, id);
            if (emptyState == null) {
                break missingId;
            }
            ContactCardBinding binding__emptyState = ContactCardBinding.bind(emptyState);

            id = R.id.linearBottom;
            LinearLayout linearBottom = ViewBindings.findChildViewById(view, id);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.zoneFirst;
            View zoneFirst = ViewBindings.findChildViewById(view, id);
            if (zoneFirst == null) {
                break missingId;
            }
            RootViewBinding binding__zoneFirst = RootViewBinding.bind(zoneFirst);

            id = R.id.zoneSecond;
            View zoneSecond = ViewBindings.findChildViewById(view, id);
            if (zoneSecond == null) {
                break missingId;
            }
            RootViewBinding binding__zoneSecond = RootViewBinding.bind(zoneSecond);

            id = R.id.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(view, id);
            if (textMessage == null) {
                break missingId;
            }

            // The root is cast last. A missing child is therefore reported before a root that is
            // not a RelativeLayout.
            return new FragmentHostBinding((RelativeLayout) view, buttonSubmit, fragmentHost,
                    linearTop, binding__panelHeader, binding__emptyState, linearBottom,
                    binding__zoneFirst, binding__zoneSecond, textMessage);
        }
        // Resolves the id to its resource name, for example one ending in id/textMessage, for the
        // error message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
