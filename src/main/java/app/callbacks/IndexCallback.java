/*
 * Callback that receives a single integer index through onIndex.
 */
package app.callbacks;

public interface IndexCallback {

    void onIndex(int i);
}
