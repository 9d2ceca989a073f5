/*
 * Receives a dialog's integer choice; ThemeConfirmationDialog sends 0 for confirm and 1 for close.
 */
package com.pritazo.inspire.support.dialogs;

public interface DialogChoiceListener {

    void onChoice(int choice);

}
