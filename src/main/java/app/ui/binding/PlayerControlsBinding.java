/*
 * Binds a LinearLayout player layout: a SquareImageView, an ExoPlayer PlayerView, a
 * PlayerControlView and an info ConstraintLayout. inflate creates the tree and calls bind, which
 * searches for each child by id in a fixed order and constructs the instance only when all four
 * exist, otherwise throwing with the first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pritazo.inspire.support.views.SquareImageView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerControlView controlView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final PlayerView playerView;

  /**
   * Private, so bind is the only way an instance is made; each field is assigned once here.
   */
  private PlayerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerControlView controlView, @NonNull SquareImageView imageView,
      @NonNull ConstraintLayout infoLayout, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only on request and then needs parent to
    // be non-null.
    View root = inflater.inflate(2131558771, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run imageView, playerView, controlView, infoLayout; if only infoLayout is absent, id
    // is 2131363288 when the block is left.
    missingId: {
      id = 2131363285;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363286;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = 2131363287;
      PlayerControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = 2131363288;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Argument order differs from lookup order: the constructor takes controlView before
      // imageView.
      return new PlayerControlsBinding((LinearLayout) rootView, controlView, imageView, infoLayout,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
