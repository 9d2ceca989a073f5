package badges;

import mvp.BasePresenter2;

/**
 * Presenter of BadgesActivity, a host whose content (BadgesFragment) has its own presenter; the
 * activity asks for nothing more.
 */
public final class BadgesPresenter extends BasePresenter2<Object> {
    public BadgesPresenter() {
    }
}
