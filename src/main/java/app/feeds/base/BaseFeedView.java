package app.feeds.base;

import app.base.BaseProfileListener;

/**
 * Declares nothing beyond BaseProfileListener, so implementers take only that contract.
 */
public interface BaseFeedView extends BaseProfileListener {

}
