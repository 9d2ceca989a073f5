package badges;

import mvp.ViewPresenter;

/**
 * Presenter of BadgesActivity, a host whose content (BadgesFragment) has its own presenter; the
 * activity asks for nothing more.
 */
public final class BadgesPresenter extends ViewPresenter<Object> {
    public BadgesPresenter() {
    }
}
