/*
 * Lets a listener receive an action from a SystemBadgeLockedBottomSheetDialog, given the dialog
 * itself.
 */
package com.pritazo.inspire.support.dialogs;

public interface SystemBadgeLockedBottomSheetDialogCallback {
    void onSystemBadgeLockedBottomSheetDialogAction(SystemBadgeLockedBottomSheetDialog dialog);
}
