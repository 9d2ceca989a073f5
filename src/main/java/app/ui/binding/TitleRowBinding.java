/*
 * Wraps a small ConstraintLayout-rooted row made of an included SwapOfferRowBinding layout, an
 * included RootViewBinding layout and one TextView. bind finds the three in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/**
 * View binding del layout; {@link #bind} lanza NullPointerException si falta una vista requerida.
 */
public final class TitleRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Layout included at the titleRow id, bound with SwapOfferRowBinding.
     */
    @NonNull
    public final SwapOfferRowBinding titleRow;

    @NonNull
    public final RootViewBinding rowInfo;

    @NonNull
    public final TextView textLabel;

    private TitleRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwapOfferRowBinding titleRow,
            @NonNull RootViewBinding rowInfo, @NonNull TextView textLabel) {
        this.rootLayout = rootLayout;
        this.titleRow = titleRow;
        this.rowInfo = rowInfo;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View view) {
        int id;
        // A failed lookup breaks to the throw below. Only a complete pass returns.
        missingId: {
            id = R.id.titleRow;
            View titleRow = ViewBindings.findChildViewById(view, id);
            if (titleRow == null) {
                break missingId;
            }
            SwapOfferRowBinding binding__titleRow = SwapOfferRowBinding.bind(titleRow);

            // rowInfo is looked up by the id zoneSecond, so the include must carry that id.
            // Renaming the field does not change the lookup.
            id = R.id.zoneSecond;
            View rowInfo = ViewBindings.findChildViewById(view, id);
            if (rowInfo == null) {
                break missingId;
            }
            RootViewBinding binding__rowInfo = RootViewBinding.bind(rowInfo);

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(view, id);
            if (textLabel == null) {
                break missingId;
            }

            return new TitleRowBinding((ConstraintLayout) view, binding__titleRow,
                    binding__rowInfo, textLabel);
        }
        // Turns the missing id into its resource name, for example one ending in id/zoneSecond.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
