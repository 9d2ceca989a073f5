/*
 * Callback that is handed a ClaimedBadgeBottomSheetDialog once that sheet is ready.
 */
package com.pritazo.inspire.support.dialogs;

public interface BottomSheetAttachListener {

    void onBottomSheetReady(ClaimedBadgeBottomSheetDialog dialog);

}
