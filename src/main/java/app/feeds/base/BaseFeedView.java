package app.feeds.base;

import ui.BaseProfileListener;

/**
 * Declares nothing beyond BaseProfileListener, so implementers take only that contract.
 */
public interface BaseFeedView extends BaseProfileListener {

}
