/*
 * Binds a ConstraintLayout screen built from two Groups, three text views and seven included
 * sections, each wrapped in its own binding type. bind walks twelve ids in a fixed order: the
 * groups, the first six sections, the three texts, and last the seventh section. Each included
 * section is bound as soon as its view is found. The result is built only when every lookup
 * succeeds; the first missing id, or any exception from a nested bind, ends the call. Three
 * sections share RootViewBinding, so those included layouts must each provide the ids it looks up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ScreenDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation to every view it references, so
   * changing groupHeader changes all of its members at once.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final Group groupFooter;

  @NonNull
  public final HeaderBinding firstSection;

  @NonNull
  public final FooterBinding secondSection;

  @NonNull
  public final ToolbarBinding thirdSection;

  @NonNull
  public final ContactCardBinding fourthSection;

  @NonNull
  public final RootViewBinding fifthSection;

  @NonNull
  public final RootViewBinding sixthSection;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Declared, looked up and passed last, after the three text views, which keeps field, lookup and
   * constructor order aligned.
   */
  @NonNull
  public final RootViewBinding seventhSection;

  private ScreenDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupHeader,
      @NonNull Group groupFooter, @NonNull HeaderBinding firstSection,
      @NonNull FooterBinding secondSection, @NonNull ToolbarBinding thirdSection,
      @NonNull ContactCardBinding fourthSection, @NonNull RootViewBinding fifthSection,
      @NonNull RootViewBinding sixthSection, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText,
      @NonNull RootViewBinding seventhSection) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.groupFooter = groupFooter;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.fifthSection = fifthSection;
    this.sixthSection = sixthSection;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.seventhSection = seventhSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labelled block: every break leaves id set to the view just tried and skips the return. The
    // throw after the block therefore always reports the first failure.
    missingId: {
      id = R.id.groupHeader;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.groupFooter;
      Group groupFooter = ViewBindings.findChildViewById(rootView, id);
      if (groupFooter == null) {
        break missingId;
      }

      // Each section is wrapped right after its lookup, so nested bindings are built before later
      // ids are checked. For example, with firstSection present and secondSection missing,
      // HeaderBinding.bind has already run when the throw happens, and its result is discarded.
      id = R.id.firstSection;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      HeaderBinding firstSection_binding = null;
      if (firstSection != null) {
        firstSection_binding = HeaderBinding.bind(firstSection);
      }
      else {
        break missingId;
      }

      id = R.id.secondSection;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      FooterBinding secondSection_binding = null;
      if (secondSection != null) {
        secondSection_binding = FooterBinding.bind(secondSection);
      }
      else {
        break missingId;
      }

      id = R.id.thirdSection;
      View thirdSection = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding thirdSection_binding = null;
      if (thirdSection != null) {
        thirdSection_binding = ToolbarBinding.bind(thirdSection);
      }
      else {
        break missingId;
      }

      id = R.id.fourthSection;
      View fourthSection = ViewBindings.findChildViewById(rootView, id);
      ContactCardBinding fourthSection_binding = null;
      if (fourthSection != null) {
        fourthSection_binding = ContactCardBinding.bind(fourthSection);
      }
      else {
        break missingId;
      }

      // fifthSection, sixthSection and seventhSection all use RootViewBinding, so the compiler
      // cannot tell them apart if they are passed in the wrong order.
      id = R.id.fifthSection;
      View fifthSection = ViewBindings.findChildViewById(rootView, id);
      RootViewBinding fifthSection_binding = null;
      if (fifthSection != null) {
        fifthSection_binding = RootViewBinding.bind(fifthSection);
      }
      else {
        break missingId;
      }

      id = R.id.sixthSection;
      View sixthSection = ViewBindings.findChildViewById(rootView, id);
      RootViewBinding sixthSection_binding = null;
      if (sixthSection != null) {
        sixthSection_binding = RootViewBinding.bind(sixthSection);
      }
      else {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Looked up only after the three text views, so a missing text view is reported before a
      // missing seventh section.
      id = R.id.seventhSection;
      View seventhSection = ViewBindings.findChildViewById(rootView, id);
      RootViewBinding seventhSection_binding = null;
      if (seventhSection != null) {
        seventhSection_binding = RootViewBinding.bind(seventhSection);
      }
      else {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as the fifth and sixth sections, would still compile and silently mix them up; the
      // cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ScreenDetailBinding((ConstraintLayout) rootView, groupHeader, groupFooter,
          firstSection_binding, secondSection_binding, thirdSection_binding, fourthSection_binding,
          fifthSection_binding, sixthSection_binding, titleText, subtitleText, footerText,
          seventhSection_binding);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
