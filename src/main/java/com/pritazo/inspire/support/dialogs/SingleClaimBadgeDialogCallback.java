/*
 * Lets a listener receive an action from a SingleClaimBadgeDialog, given the dialog itself.
 */
package com.pritazo.inspire.support.dialogs;

public interface SingleClaimBadgeDialogCallback {
    void onSingleClaimBadgeDialogAction(SingleClaimBadgeDialog dialog);
}
