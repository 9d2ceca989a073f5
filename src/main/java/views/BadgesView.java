package views;

import com.pritazo.inspire.models.ui.badges.BadgeCategoryUi;

import java.util.List;

/** A user's badges screen (BadgesFragment) as loaders.BadgeImageLoader drives it. */
public interface BadgesView {
    void showBadges(List<BadgeCategoryUi> categories);

    void showLoading();

    void hideLoading();

    void showError(String error);

    void onMessage(String message);

    void onSvgLoaded(com.caverock.androidsvg.SVG svg);
}
