/*
 * Declares one operation that handles a string action value and reports through an ActionCallback.
 */
package app.actions;

import androidx.annotation.NonNull;

import callbacks.ActionCallback;

public interface ActionHandler {
    void handle(@NonNull String actionValue, @NonNull ActionCallback callback);
}
