/*
 * Static helpers for Android screens. They cover dialog setup, picker lists of days, months and
 * years, package, network and device checks, and launches of Settings and Custom Tabs.
 * isDeviceCompromised combines the three private device checks. getAppPrefProvider finds the
 * StateProvider by unwrapping context wrappers.
 */
package app.json;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import app.state.StateProvider;
import com.pritazo.inspire.support.SafeUrlSpan;

public final class AppUtils {

    public static boolean isEnabledFeature() {
        return true;
    }

    public static boolean isSupportedDevice() {
        return true;
    }

    /**
     * True when the build tags contain test-keys; null tags count as false.
     */
    private static boolean isTestBuild() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Probes a fixed list of paths for existence and returns true at the first one found.
     */
    private static boolean hasSuBinary() {
        String[] paths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };

        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs which su and treats any line of output as success. Any exception, including a missing
     * which binary, gives false.
     */
    private static boolean canExecuteSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * The size comes in pixels from a dimension resource. The message view must already exist, so
     * call this once the dialog has been shown.
     */
    public static void setDialogMessageSize(Context context, AlertDialog dialog) {
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131165429));
    }

    /**
     * Uses the default locale, so the digits follow that locale's number format.
     */
    public static String formatInt(int number) {
        return String.format(Locale.getDefault(), "%d", number);
    }

    /**
     * Walks down the getBaseContext chain, checking each wrapper for StateProvider. The loop only
     * visits ContextWrapper instances. A null context or a base that is not a wrapper ends the
     * walk, and the method throws IllegalStateException.
     */
    public static StateProvider getAppPrefProvider(Context context) {
        for (Context current = context; current instanceof ContextWrapper;
                current = ((ContextWrapper) current).getBaseContext()) {
            if (current instanceof StateProvider) {
                return (StateProvider) current;
            }
        }
        throw new IllegalStateException("Expected context to be an instance of AppPrefProvider, but got: " + context);
    }

    public static String[] getDayNumbers() {
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        return days;
    }

    /**
     * getMonths gives full month names for the default locale in a 13-entry array; only the first
     * 12 are copied.
     */
    public static String[] getShortMonthNames() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        String[] shortMonths = new String[12];
        System.arraycopy(months, 0, shortMonths, 0, shortMonths.length);
        return shortMonths;
    }

    /**
     * Wraps the context in a style resource id, so dialogs from this builder use that theme.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context) {
        Context wrapper = new ContextThemeWrapper(context, 2132017157);
        return new AlertDialog.Builder(wrapper);
    }

    /**
     * Returns getMonths unchanged, so the array has 13 entries, unlike getShortMonthNames.
     */
    public static String[] getMonthNames() {
        DateFormatSymbols dfs = DateFormatSymbols.getInstance();
        return dfs.getMonths();
    }

    /**
     * The array size is currentYear - startYear + 1. A startYear one below the current year gives
     * two entries, oldest first. A startYear of currentYear + 1 gives an empty array, and any
     * later year throws for a negative size.
     */
    public static String[] getYearsSince(int startYear) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[currentYear - startYear + 1];
        for (int year = startYear; year <= currentYear; year++) {
            years[year - startYear] = year + "";
        }
        return years;
    }

    private static boolean isPackageEnabled(@NonNull Context context, String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
        return info.enabled;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which gives false. An
     * installed but disabled package also gives false, through the enabled flag.
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return isPackageEnabled(context, packageName);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * A stored UserId of 0, the default when none is saved, never matches. A null userId also
     * fails the equals check.
     */
    public static boolean isCurrentUser(@NonNull AppPreferences appPreferences, Long userId) {
        Long currentUserId = appPreferences.getLong("UserId", 0L);
        return currentUserId != 0L && currentUserId.equals(userId);
    }

    /**
     * Stops at the first check that is true, so the su process only runs when the other two find
     * nothing.
     */
    public static boolean isDeviceCompromised() {
        return isTestBuild() || hasSuBinary() || canExecuteSu();
    }

    /**
     * Needs an active network that reports itself both available and connected. A null context or
     * ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(@Nullable Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Builds a package:<name> URI so the system opens this app's details page in Settings.
     */
    public static Intent createAppSettingsIntent(@NonNull Activity fragmentActivity) {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragmentActivity.getPackageName(), null));

        return intent;
    }

    /**
     * A null or empty url does nothing. Otherwise the tab hides its title, adds the default share
     * item, hides the URL bar on scroll and colors the toolbar from a color resource id.
     */
    public static void openCustomTab(@NonNull Context context, @Nullable String url) {
        if (!TextUtils.isEmpty(url)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(false);
            builder.addDefaultShareMenuItem();
            builder.enableUrlBarHiding();
            builder.setToolbarColor(ContextCompat.getColor(context, 2131099777));

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }
    }

    /**
     * Swaps each URLSpan that overlaps the view's text length for a SafeUrlSpan with the same URL
     * and bounds. getSpans returns a snapshot array, so removing spans inside the loop does not
     * disturb the iteration.
     */
    public static void linkifyUrlSpans(Spannable messagePlain, TextView messageView) {
        URLSpan[] spans = messagePlain.getSpans(0, messageView.length(), URLSpan.class);
        for (int i = spans.length - 1; i >= 0; i--) {
            URLSpan span = spans[i];
            int start = messagePlain.getSpanStart(span);
            int end = messagePlain.getSpanEnd(span);
            String url = span.getURL();
            messagePlain.removeSpan(span);
            messagePlain.setSpan(new SafeUrlSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Only forwards to FragmentTransactions.showStyledDialog with the message, the two colors and
     * centered gravity.
     */
    public static void highlightText(@NonNull Context context, @ColorInt int rippleColor, @ColorInt int bgColor, @NonNull String message) {
        FragmentTransactions.showStyledDialog(context, message, rippleColor, bgColor, Gravity.CENTER);
    }

}
