/*
 * Callbacks a view implements to show or hide progress and receive server or network error
 * messages.
 */
package com.evtabex.baselibrary;

public interface BaseView {

    void showProgress();
    void cancelProgress();
    void onServerError(String errorMessage);
    void onNetworkError(String errorMessage);

}
