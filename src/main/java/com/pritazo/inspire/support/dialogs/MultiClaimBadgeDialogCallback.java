/*
 * Lets a listener receive an action from a MultiClaimBadgeDialog, given the dialog itself.
 */
package com.pritazo.inspire.support.dialogs;

public interface MultiClaimBadgeDialogCallback {
    void onMultiClaimBadgeDialogAction(MultiClaimBadgeDialog dialog);
}
