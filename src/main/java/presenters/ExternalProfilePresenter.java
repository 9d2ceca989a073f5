/*
 * Builds the screen list for another user's profile and also loads the signed-in user's stored
 * profile. loadProfile sends three API requests together and, only when all three succeed, turns
 * their results into one ordered list through buildItems, then passes that list to the view.
 * loadItems reads the local profile separately. Both paths send failures to showError, which maps
 * the throwable to text through ErrorResolver. Every delivery checks for an attached view, because
 * results can arrive after the view is detached.
 */
package presenters;

import android.content.Context;
import android.text.TextUtils;

import com.pritazo.inspire.R;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.badges.ClaimBadgeResponse;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.user.CertificationResponse;
import com.pritazo.inspire.models.api.response.user.CommitteeResponse;
import com.pritazo.inspire.models.api.response.user.EducationResponse;
import com.pritazo.inspire.models.api.response.user.ProfessionalExperienceResponse;
import com.pritazo.inspire.models.api.response.user.RecognitionResponse;
import com.pritazo.inspire.models.api.response.user.UserProfileResponse;
import com.pritazo.inspire.models.api.response.user.VolunteerResponse;
import com.pritazo.inspire.models.ui.externalprofile.AbstractExternalProfileItem;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileCardTitle;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileCertification;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileCommitteeDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileEducationDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileExperienceDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileItemBadgesRecognition;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfilePersonalDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileVolunteering;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dao.UserProfileDao;
import app.json.DateHelper;
import app.rx.RxTransformer;
import errors.ErrorResolver;
import io.reactivex.Single;
import mvp.ViewPresenter;
import profilecontract.ExternalProfileView;

/**
 * Another user's profile (ExternalProfileActivity): their details, a badges tile, a recognitions
 * tile and their education, experience, committees, volunteering and certifications, fetched from
 * api/users/{id}/profile with the claimed-badge and recognition counts. loadItems hands the
 * screen the signed-in user's stored profile, which a post started from here is authored by.
 */
public final class ExternalProfilePresenter extends ViewPresenter<ExternalProfileView> {

    /**
     * Used only to resolve string and plural resources while building items.
     */
    private final Context context;
    private final HcaResourceApi api;
    private final UserProfileDao userProfileDao;
    /**
     * Supplies the scheduler transformer that is composed into both streams.
     */
    private final RxTransformer schedulers;
    private final ErrorResolver errorResolver;

    public ExternalProfilePresenter(Context context, HcaResourceApi api, UserProfileDao userProfileDao,
                             RxTransformer schedulers, ErrorResolver errorResolver) {
        this.context = context;
        this.api = api;
        this.userProfileDao = userProfileDao;
        this.schedulers = schedulers;
        this.errorResolver = errorResolver;
    }

    /** Fetches the user's profile and the counts of their tiles, then shows the sections. */
    public void loadProfile(final long userId) {
        // Single.zip subscribes to all three requests and calls the combiner once with all three
        // results. If any one of them fails, the combined Single fails with that error and no
        // partial profile is shown. Badges are fetched as page 0 with size 4096, so the badge
        // count is the size of that single page: a user with 5000 claimed badges would show 4096.
        Single.zip(
                        api.getOtherNurseProfile(userId),
                        api.getUserClaimedBadge(userId, 0, 4096),
                        api.getUserRecognition(userId),
                        (profile, badges, recognition) -> buildItems(profile, badges, recognition))
                .compose(schedulers.<List<AbstractExternalProfileItem>>applySchedulers())
                .subscribe(this::showItems, this::showError);
    }

    /** The signed-in user's stored profile, for posts started from this screen. */
    public void loadItems() {
        // Reads from the local profile store, not the network; a failure here goes through the
        // same showError path as loadProfile.
        userProfileDao.fetchProfile()
                .compose(schedulers.<UserProfile>applySchedulers())
                .subscribe(profile -> {
                    if (getView() != null) getView().setUserProfile(profile);
                }, this::showError);
    }

    /**
     * Skipped when no view is attached, so a response that arrives after the screen is gone is
     * dropped.
     */
    private void showItems(List<AbstractExternalProfileItem> items) {
        if (getView() != null) {
            getView().showItems(items);
        }
    }

    /**
     * Every failure of either stream ends here, and ErrorResolver turns the throwable into the
     * text the view displays.
     */
    private void showError(Throwable error) {
        if (getView() != null) {
            getView().showError(errorResolver.resolve(error));
        }
    }

    /**
     * The order of the result is fixed: personal details, the badges tile, the recognitions tile,
     * then each non-empty section in the order experience, education, committees, volunteering and
     * certifications, each one preceded by its title card.
     */
    private List<AbstractExternalProfileItem> buildItems(UserProfileResponse profile,
                                                         CollectionResource<ClaimBadgeResponse> badges,
                                                         RecognitionResponse recognition) {
        List<AbstractExternalProfileItem> items = new ArrayList<>();
        // Also passed to both tiles as the user name.
        String name = profile.getFirstName() + " " + profile.getLastName();
        String experience = "";
        // Without a join date the experience line stays empty. With one, DateHelper.yearsBetween
        // gives the whole years up to now, and that number picks the plural form and fills it. For
        // example, 3 selects the "other" form with 3, and 1 selects the "one" form in English.
        if (profile.getHcaJoinedDate() != null) {
            int years = DateHelper.yearsBetween(profile.getHcaJoinedDate(), Calendar.getInstance().getTime());
            experience = context.getResources().getQuantityString(R.plurals.basicTimeYears, years, years);
        }
        items.add(new ExternalProfilePersonalDetails.Builder()
                .id(profile.getId())
                .name(name)
                .designation(profile.getCurrentRole())
                .address(TextUtils.isEmpty(profile.getHospitalName()) ? "" : profile.getHospitalName())
                .experience(experience)
                .image(profile.getProfileImageUrl())
                .isActive(profile.isActive())
                .build());

        // Each level of the badges response may be null; a missing response, embedded block or
        // resource list counts as 0 badges.
        int badgeCount = badges != null && badges.getEmbedded() != null && badges.getEmbedded().getResources() != null
                ? badges.getEmbedded().getResources().size() : 0;
        // ExternalProfileActivity tells the tiles apart by these two titles.
        items.add(ExternalProfileItemBadgesRecognition.newBuilder()
                .setUserId(profile.getId())
                .setUserName(name)
                .setTitle(context.getString(R.string.badges))
                .setCount(badgeCount)
                .build());
        // A null recognition response shows a count of 0 instead of failing the build.
        items.add(ExternalProfileItemBadgesRecognition.newBuilder()
                .setUserId(profile.getId())
                .setUserName(name)
                .setTitle(context.getString(R.string.recognitions))
                .setCount(recognition != null ? recognition.getRecognitionCount() : 0)
                .build());

        // A section title is added only when the section has at least one entry, so the screen
        // never shows an empty heading; null lists and empty lists are skipped alike.
        if (profile.getProfessionalExperience() != null && !profile.getProfessionalExperience().isEmpty()) {
            items.add(title(R.string.my_profile_professional_experiences));
            for (ProfessionalExperienceResponse e : profile.getProfessionalExperience()) {
                items.add(new ExternalProfileExperienceDetails.Builder()
                        .cardTitle(e.getRole())
                        .cardSubTitle(e.getOrganization())
                        .cardStartDate(DateHelper.toMonthYear(e.getStartDate()))
                        .cardLastDate(DateHelper.toMonthYear(e.getEndDate()))
                        .build());
            }
        }
        if (profile.getEducation() != null && !profile.getEducation().isEmpty()) {
            items.add(title(R.string.my_profile_education));
            for (EducationResponse e : profile.getEducation()) {
                items.add(new ExternalProfileEducationDetails.Builder()
                        .title(e.getDegree())
                        .subTitle(e.getFocus())
                        .date(e.getDate())
                        .place(e.getSchool())
                        .build());
            }
        }
        if (profile.getCommitteeInformation() != null && !profile.getCommitteeInformation().isEmpty()) {
            items.add(title(R.string.my_profile_healthcare_committees));
            for (CommitteeResponse c : profile.getCommitteeInformation()) {
                items.add(new ExternalProfileCommitteeDetails.Builder()
                        .cardTitle(c.getRole())
                        .cardSubTitle(c.getCommitteeName())
                        .cardStartDate(c.getStartDate() == null ? "" : DateHelper.formatDate(c.getStartDate(), "MMMM yyyy"))
                        .cardLastDate(c.getEndDate() == null ? "" : DateHelper.formatDate(c.getEndDate(), "MMMM yyyy"))
                        .build());
            }
        }
        if (profile.getVolunteerWork() != null && !profile.getVolunteerWork().isEmpty()) {
            items.add(title(R.string.my_profile_volunteer_work));
            for (VolunteerResponse v : profile.getVolunteerWork()) {
                items.add(new ExternalProfileVolunteering.Builder()
                        .title(v.getRole())
                        .description(v.getOrganization())
                        .build());
            }
        }
        if (profile.getCertifications() != null && !profile.getCertifications().isEmpty()) {
            items.add(title(R.string.my_profile_certification_and_licenses));
            for (CertificationResponse c : profile.getCertifications()) {
                items.add(new ExternalProfileCertification.Builder()
                        .title(c.getTitle())
                        .description(c.getDescription())
                        .build());
            }
        }
        // The list always holds at least the three items added above, so there is always a last
        // item to flag. With no sections, that last item is the recognitions tile.
        items.get(items.size() - 1).setLastItem(true);
        return items;
    }

    /**
     * A title card carries only the resolved text of the section's string resource.
     */
    private ExternalProfileCardTitle title(int resId) {
        return new ExternalProfileCardTitle.Builder().title(context.getString(resId)).build();
    }
}
