package loaders;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Badge;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.models.ui.badges.BadgeCategoryUi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.badges.BadgeUiMapper;
import app.dao.BadgeDao;
import app.json.AppPreferences;
import app.json.AppUtils;
import app.data.BadgeRepository;
import app.rx.RxTransformer;
import errors.ErrorResolver;
import io.reactivex.Single;
import io.realm.RealmList;
import mvp.ViewPresenter;
import views.BadgesView;

/**
 * Presenter of a user's badges screen (BadgesFragment) and the loader of the badge images its
 * rows draw. The badge catalogue comes from the local store, fetched from api/master/badges when
 * the store holds none; the user's claims from api/users/{id}/badges. Another user's screen shows
 * only the badges they claimed (BadgeUiMapper.toClaimedBadgeUis: show type 4, the external sheet).
 */
public class BadgeImageLoader extends ViewPresenter<BadgesView> {

    /** Text a reclaimable badge's SVG carries where its claim count is drawn. */
    static final String CLAIM_COUNT_TOKEN = "{claimCount}";

    private final HcaResourceApi api;
    private final BadgeDao badgeDao;
    private final BadgeRepository badgeRepository;
    private final RxTransformer schedulers;
    private final ErrorResolver errorResolver;
    private final AppPreferences prefs;

    public BadgeImageLoader(HcaResourceApi api, BadgeDao badgeDao, BadgeRepository badgeRepository,
                     RxTransformer schedulers, ErrorResolver errorResolver, AppPreferences prefs) {
        this.prefs = prefs;
        this.api = api;
        this.badgeDao = badgeDao;
        this.badgeRepository = badgeRepository;
        this.schedulers = schedulers;
        this.errorResolver = errorResolver;
    }

    /** Loads the catalogue and the user's claims and shows them grouped by category. */
    public void loadBadges(final long userId) {
        Single<List<Badge>> catalogue = badgeDao.loadAll()
                .flatMap(stored -> stored.isEmpty()
                        ? badgeRepository.fetchAllBadges().flatMap(ignored -> badgeDao.loadAll())
                        : Single.just(stored));
        Single.zip(catalogue, api.getUserClaimedBadge(userId, 0, 4096),
                        (badges, claims) -> {
                            RealmList<ClaimedBadge> claimed = new RealmList<>();
                            claimed.addAll(BadgeUiMapper.toClaimedBadges(claims, userId));
                            return BadgeUiMapper.groupByCategory(AppUtils.isCurrentUser(prefs, userId)
                                    ? BadgeUiMapper.toBadgeUis(badges, claimed, userId)
                                    : BadgeUiMapper.toClaimedBadgeUis(badges, claimed));
                        })
                .compose(schedulers.<List<BadgeCategoryUi>>applySchedulers())
                .subscribe(categories -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showBadges(categories);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showError(errorResolver.resolve(error));
                    }
                });
    }

    /** The badge's image, stored as an SVG file by BadgeRepository. */
    public SVG getBadgeSvg(String path) throws IOException, SVGParseException {
        return SVG.getFromString(read(path));
    }

    /** The reclaimable image with the claim count written where its SVG holds the count token. */
    public SVG getReclaimableBadgeSvg(String path, int claimCount) throws IOException, SVGParseException {
        return SVG.getFromString(read(path).replace(CLAIM_COUNT_TOKEN, String.valueOf(claimCount)));
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
