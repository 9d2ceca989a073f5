/*
 * Binds a ConstraintLayout header screen made of text views, two RecyclerViews, a Toolbar and an
 * avatar image. bind resolves the eleven children by id in field order and builds the binding only
 * when all of them are present. The first null lookup leaves id set to that child, and the method
 * throws with its resource name. There are no nested bindings here, so every field is a direct
 * reference to a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ScreenHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * listView and secondaryList are separate RecyclerViews; each needs its own adapter and layout
   * manager before it shows anything.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * The AppCompat Toolbar, not android.widget.Toolbar; it is the type that
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * statusText is a plain TextView while the other texts are AppCompatTextView, so code using this
   * field sees only TextView methods.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView detailOne;

  @NonNull
  public final AppCompatTextView detailTwo;

  @NonNull
  public final AppCompatTextView detailThree;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final AppCompatImageView avatar;

  private ScreenHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView captionText, @NonNull RecyclerView listView,
      @NonNull Toolbar toolbar, @NonNull TextView statusText, @NonNull AppCompatTextView detailOne,
      @NonNull AppCompatTextView detailTwo, @NonNull AppCompatTextView detailThree,
      @NonNull RecyclerView secondaryList, @NonNull AppCompatImageView avatar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.listView = listView;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.secondaryList = secondaryList;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labelled block: each failed lookup breaks out with id naming the missing view; when all
    // eleven succeed, the return inside the block is reached.
    missingId: {
      // titleText and subtitleText are found under the headerTitleText and headerSubtitleText ids.
      // An error for either names the header id, not the field name.
      id = R.id.headerTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable. If the view at this id is of
      // an unrelated class, the assignment fails with ClassCastException rather than producing
      // null.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailOne;
      AppCompatTextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.detailTwo;
      AppCompatTextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = R.id.detailThree;
      AppCompatTextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the arguments must keep the constructor's
      // parameter order, because several share AppCompatTextView.
      return new ScreenHeaderBinding((ConstraintLayout) rootView, titleText, subtitleText,
          captionText, listView, toolbar, statusText, detailOne, detailTwo, detailThree,
          secondaryList, avatar);
    }
    // Reached only through a break, so id is the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
