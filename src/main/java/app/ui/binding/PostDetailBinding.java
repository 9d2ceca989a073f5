/*
 * Binds a post detail screen under a ConstraintLayout root. Its children include a nested scroll
 * view, a card, two Compose hosts, an input view, a user initial view and an included footer.
 * inflate creates the tree from a layout resource and passes it to bind. bind runs twenty-six
 * child lookups in one fixed order, builds a PostFooterBinding from the footer include, and hands
 * everything to the private constructor. If any single child is missing, the whole bind aborts
 * with a NullPointerException naming it, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.support.views.NewPostInputView;
import com.pritazo.inspire.support.views.UserInitialView;

public final class PostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView closeText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView counterText;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding over the included footer, not a raw view. The footer's inner views are
   * reached through this object.
   */
  @NonNull
  public final PostFooterBinding footer;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ComposeView composeBody;

  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NewPostInputView inputView;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final UserInitialView initialView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppCompatImageView iconButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * stored as given, with no checks of their own.
   */
  private PostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull View divider,
      @NonNull AppCompatTextView closeText, @NonNull NestedScrollView scrollView,
      @NonNull CardView cardView, @NonNull AppCompatTextView counterText,
      @NonNull ConstraintLayout contentLayout, @NonNull PostFooterBinding footer,
      @NonNull LinearLayout actionsLayout, @NonNull ComposeView composeBody,
      @NonNull ComposeView composeHeader, @NonNull RelativeLayout headerLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView titleText,
      @NonNull NewPostInputView inputView, @NonNull AppCompatTextView hintText,
      @NonNull RelativeLayout overlayLayout, @NonNull AppCompatTextView labelText,
      @NonNull UserInitialView initialView, @NonNull AppCompatTextView nameText,
      @NonNull RelativeLayout footerLayout, @NonNull AppCompatImageView iconButton,
      @NonNull AppCompatTextView subtitleText, @NonNull View separator,
      @NonNull RelativeLayout bottomLayout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.divider = divider;
    this.closeText = closeText;
    this.scrollView = scrollView;
    this.cardView = cardView;
    this.counterText = counterText;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.actionsLayout = actionsLayout;
    this.composeBody = composeBody;
    this.composeHeader = composeHeader;
    this.headerLayout = headerLayout;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.inputView = inputView;
    this.hintText = hintText;
    this.overlayLayout = overlayLayout;
    this.labelText = labelText;
    this.initialView = initialView;
    this.nameText = nameText;
    this.footerLayout = footerLayout;
    this.iconButton = iconButton;
    this.subtitleText = subtitleText;
    this.separator = separator;
    this.bottomLayout = bottomLayout;
    this.imageView = imageView;
    this.timeText = timeText;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is also what contentLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is passed as false. The explicit
    // addView below attaches the view when requested, and that step needs a non-null parent.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the id of a missing view can be reported.
    int id;
    missingId: {
      id = 2131362030;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362031;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362032;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = 2131362033;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The lookup for 2131362035 runs before the one for 2131362034. Every lookup must succeed
      // anyway, so this order only decides which id is reported when more than one is missing.
      id = 2131362035;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362034;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // This cast runs mid-sequence. A root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining lookups run, even if some of those views are also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362279;
      // Only the include's root is checked here. PostFooterBinding.bind takes over for the views
      // inside it, and the nested binding, not the raw view, is what gets stored.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      PostFooterBinding footerBinding = PostFooterBinding.bind(footer);

      id = 2131362599;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131362600;
      // The two ComposeView hosts are found like any other child. Their content is not set here,
      // so whatever they show must be supplied by the caller after binding.
      ComposeView composeBody = ViewBindings.findChildViewById(rootView, id);
      if (composeBody == null) {
        break missingId;
      }

      id = 2131362604;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = 2131362737;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362738;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362742;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362748;
      // The generic lookup casts to these custom view classes. A different class under this id, or
      // the UserInitialView one, throws ClassCastException instead of taking the null branch.
      NewPostInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = 2131362750;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362751;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131362752;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362753;
      UserInitialView initialView = ViewBindings.findChildViewById(rootView, id);
      if (initialView == null) {
        break missingId;
      }

      id = 2131362754;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362779;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362780;
      AppCompatImageView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = 2131362781;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362869;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131363269;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363270;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363271;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This line is reached only when all twenty-six lookups returned non-null. The argument
      // order must match the constructor exactly: many neighbouring parameters share a type, so a
      // swap would still compile.
      return new PostDetailBinding((ConstraintLayout) rootView, closeImage, divider, closeText,
          scrollView, cardView, counterText, contentLayout, footerBinding, actionsLayout,
          composeBody, composeHeader, headerLayout, badgeImage, titleText, inputView, hintText,
          overlayLayout, labelText, initialView, nameText, footerLayout, iconButton, subtitleText,
          separator, bottomLayout, imageView, timeText);
    }
    // getResourceName formats the failed id as package:type/entry, so the message names the
    // resource rather than the number. An id unknown to the resources would make this call throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
