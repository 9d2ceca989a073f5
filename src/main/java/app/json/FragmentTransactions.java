/*
 * Wraps common FragmentManager transactions as static one-call helpers. Each helper begins a
 * transaction, adds or replaces a fragment in the container resId, optionally sets slide
 * animations, a tag and a back stack entry, and commits at once. The message helpers construct an
 * AutoDismissMessageDialog and show it. commit schedules the transaction instead of running it at
 * once, so a fragment just added may not yet be found by findFragment in the same call.
 */
package app.json;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog;

public final class FragmentTransactions {

    /** Add a fragment with an animation */
    public static void addFragmentWithAnimationTag(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                                   @NonNull Fragment fragment, @NonNull String tag) {
        // The animation order is enter, exit, pop enter, pop exit, and 0 means no animation for
        // the fragment shown again on pop. With no back stack entry, Back does not remove this
        // fragment.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.stay, 0, R.anim.slide_out_right)
                .add(resId,fragment,tag).commit();
    }

    /**
     * With no tag and no back stack entry, the fragment can be found only by container id, and
     * Back does not undo the add.
     */
    public static void addFragment(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment) {
        fragmentManager.beginTransaction()
                .add(resId, fragment).commit();
    }

    /** Add a fragment and put the transaction on the back stack */
    public static void addFragmentToBackStack(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                              @NonNull Fragment fragment, @NonNull String backStackTag) {
        fragmentManager.beginTransaction()
                .add(resId, fragment)
                .addToBackStack(backStackTag)
                .commit();
    }

    /**
     * Back pops this entry and plays slide_out_right on the added fragment.
     */
    public static void addFragmentAnimatedBackStack(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                                    @NonNull Fragment fragment, @NonNull String backStackTag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.stay, 0, R.anim.slide_out_right)
                .add(resId, fragment)
                .addToBackStack(backStackTag)
                .commit();
    }

    /**
     * The tag is used both for findFragmentByTag and as the back stack name, so popping by that
     * name removes this fragment.
     */
    public static void addFragmentTagBackStack(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String backStackTag) {
        fragmentManager.beginTransaction()
                .add(resId, fragment, backStackTag)
                .addToBackStack(backStackTag)
                .commit();
    }

    public static void addFragmentAnimatedTagBackStack(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                                       @NonNull Fragment fragment, @NonNull String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.stay, 0, R.anim.slide_out_right)
                .add(resId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Uses slide_in_up and slide_out_left instead of the slide_up set. Allowing reordering lets
     * the manager collapse redundant operations within the transaction.
     */
    public static void addFragmentAnimatedReordered(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                                    @NonNull Fragment fragment, @NonNull String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay, 0, R.anim.slide_out_left)
                .add(resId, fragment, tag)
                .addToBackStack(tag)
                .setReorderingAllowed(true)
                .commit();
    }

    /** Add a fragment with a tag. Allows looking up the fragment by its tag */
    public static void addFragmentTag(@IdRes int resId, @NonNull FragmentManager fragmentManager,
                                      @NonNull Fragment fragment, @NonNull String tag) {
        fragmentManager.beginTransaction()
                .add(resId, fragment, tag)
                .commit();
    }

    /**
     * Returns the fragment in that container, or null when none is attached.
     */
    public static Fragment findFragment(@IdRes int resId, @NonNull FragmentManager fragmentManager){
        return fragmentManager.findFragmentById(resId);
    }

    /**
     * Removes the fragments in the container before adding this one; with no back stack entry,
     * Back does not restore the removed fragments.
     */
    public static void replaceFragment(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(resId, fragment)
                .commit();
    }

    /**
     * Back reverses the replace and brings back the fragments it removed.
     */
    public static void replaceFragmentBackStack(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String backStackTag) {
        fragmentManager.beginTransaction()
                .replace(resId, fragment, backStackTag)
                .addToBackStack(backStackTag)
                .commit();
    }

    /**
     * commitAllowingStateLoss does not throw after the activity has saved its state, but the
     * change can be lost if the activity is later recreated from that state.
     */
    public static void replaceFragmentStateLoss(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String tag) {
        fragmentManager.beginTransaction()
                .replace(resId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /** Show a message dialog with its default colors */
    public static void showDialog(@NonNull Context context, @NonNull String msg){
        new AutoDismissMessageDialog(context, msg).show();
    }

    public static void showColoredDialog(@NonNull Context context, @NonNull String msg, @ColorInt int bgColor, @ColorInt int textColor){
        new AutoDismissMessageDialog(context, msg, bgColor, textColor).show();
    }

    public static void showStyledDialog(@NonNull Context context, @NonNull String msg, @ColorInt int bgColor, @ColorInt int textColor, int textGravity) {
        new AutoDismissMessageDialog(context, msg, bgColor, textColor, textGravity).show();
    }

    // Forms the home shell calls: screens it shows by replace/add (each closes with Back, so the
    // tag also names its back stack entry), overlay screens kept on the back stack, the schedule
    // tab and a coloured message.
    public static void replaceFragment(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String tag) {
        replaceFragmentBackStack(resId, fragmentManager, fragment, tag);
    }

    public static void addFragment(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String tag) {
        addFragmentTagBackStack(resId, fragmentManager, fragment, tag);
    }

    /**
     * Despite its name, this overload adds a fragment rather than showing a message dialog,
     * exactly like addFragment with a tag.
     */
    public static void showDialog(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String tag) {
        addFragmentTagBackStack(resId, fragmentManager, fragment, tag);
    }

    /**
     * Same as the fragment form of showDialog, but with the slide_up enter and slide_out_right pop
     * animations.
     */
    public static void showStyledDialog(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String tag) {
        addFragmentAnimatedTagBackStack(resId, fragmentManager, fragment, tag);
    }

    public static void showCalendar(@IdRes int resId, @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        // Replaces with the fixed tag "calendar" and no back stack entry, and the commit may run
        // after the state has been saved.
        replaceFragmentStateLoss(resId, fragmentManager, fragment, "calendar");
    }

    /**
     * Shows the same dialog as the context form of showStyledDialog, passing textGravity on
     * unchanged.
     */
    public static void showToast(@NonNull Context context, @NonNull String msg, @ColorInt int bgColor, @ColorInt int textColor, int textGravity) {
        new AutoDismissMessageDialog(context, msg, bgColor, textColor, textGravity).show();
    }
}
