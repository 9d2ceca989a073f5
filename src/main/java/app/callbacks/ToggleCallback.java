/*
 * Callback that receives a checked id together with its new checked state.
 */
package app.callbacks;

public interface ToggleCallback {

    void onToggle(int checkedId, boolean isChecked);
}
