/*
 * Static helper that stores an analytics tracker in the given ClaimedBadgeBottomSheetDialog's
 * analytics field.
 */
package com.pritazo.inspire.support.dialogs;

import app.analytics2.AnalyticsTracker;

public final class ClaimedBadgeResultBinder {

    public static void setResult(ClaimedBadgeBottomSheetDialog dialog, AnalyticsTracker result) {
        dialog.analytics = result;
    }

}
