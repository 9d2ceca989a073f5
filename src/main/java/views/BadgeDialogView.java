package views;

import com.caverock.androidsvg.SVG;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;

/**
 * A badge dialog as badges.BadgeDialogPresenter drives it. The dialogs answer the same event under
 * different names (setSvg / onSvgLoaded, showClaimError / onClaimError, onFailedToLoad /
 * onErrorMessage ...), so each pair's first name passes the event on to the second unless the
 * dialog answers it itself; the presenter calls the first name.
 */
public interface BadgeDialogView {
    default void onLoaded() {}
    default void onEvent(int eventId, Object payload) {}
    default void onAlert(String message) { onMessage(message); }
    default void onError(int status, String message) { onErrorMessage(message); }
    default void onError(String error) { onErrorMessage(error); }
    default void logMessage(String message) {}
    default void onMessage(String message) { showMessage(message); }
    default void showMessage(String message) {}
    default void onErrorMessage(String message) { onFailure(message); }
    default void onFailure(String message) {}
    default void onFailedToLoad() { onErrorMessage(""); }
    default void onReady() { onBadgeReady(); }
    default void onBadgeReady() {}
    default void onEmpty() {}
    default void onComplete() { hideLoading(); }
    default void hideLoading() {}
    default void onFinished() {}

    /** The badge image is ready. */
    default void setSvg(SVG svg) { onSvgLoaded(svg); }
    default void onSvgLoaded(SVG svg) {}

    default void onBadgeLoaded(ClaimedBadge claimedBadge) {}
    default void onBadgeClaimed(ClaimedBadge claimedBadge) {}

    /** A claim was refused; the text is the server's answer. */
    default void showClaimError(String error) { onClaimError(error); }
    default void onClaimError(String error) { onClaimFailed(); }
    default void onClaimFailed() {}

    /** The badge's post could not be loaded; the post screen shows the message. */
    default void onFeedNoResult(int messageId, String message) {}
    /** The badge's post is loaded (a FeedUi). */
    default void onFeedSelected(int feedId, Object feedType) { handleResult(feedId, feedType); }
    default void handleResult(int requestCode, Object result) {}
    default void onDismiss(String message) {}
}
