/*
 * Lets a listener receive an action from an ExternalBadgeDialog, given the dialog itself.
 */
package com.pritazo.inspire.support.dialogs;

public interface ExternalBadgeDialogCallback {
    void onExternalBadgeDialogAction(ExternalBadgeDialog dialog);
}
