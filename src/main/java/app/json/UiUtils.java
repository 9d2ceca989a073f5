/*
 * Static view helpers: a one-button alert dialog, color and plural lookups, text reads and writes
 * that tolerate null, and English ordinal suffixes.
 */
package app.json;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.appcompat.app.AlertDialog;

public final class UiUtils {

    public static void showAlertDialog(Context context, String message, String title, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    public static int getColorCompat(@ColorRes int colorId, @NonNull Context context) {
        return context.getColor(colorId);
    }

    /**
     * number is passed twice, once to choose the plural form and once as the format argument.
     */
    public static String getQuantityText(@NonNull Context context, int number, @PluralsRes int stringId) {
        Resources resources = context.getResources();
        return resources.getQuantityString(stringId, number, number);
    }

    public static String getTextOrEmpty(EditText editText) {
        if (editText != null) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * The last two digits catch 11 to 13 first, so 112 gives 112th, while 101 gives 101st and 23
     * gives 23rd. number must be zero or more, since a negative remainder cannot index suffixes.
     */
    public static String getOrdinalSuffix(int number) {
        String[] suffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (number % 100) {
            case 11:
            case 12:
            case 13: {
                return number + "th";
            }
            default:
                return number + suffixes[number % 10];
        }
    }

    /**
     * A null or empty input leaves the current text in place.
     */
    public static void setTextIfPresent(TextView editText, String input) {
        if (editText != null && !TextUtils.isEmpty(input)) {
            editText.setText(input);
        }
    }
}
