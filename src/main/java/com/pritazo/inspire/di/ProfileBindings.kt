package com.pritazo.inspire.di

import android.content.Context
import app.analytics2.UserProfileAnalytics
import app.dao.CommitteeDao
import app.dao.DivisionDao
import app.dao.FavouriteDao
import app.dao.ProfessionalExperienceDao
import app.dao.ProfileSectionsRepository
import app.dao.UserProfileDao
import app.dao.VolunteerDao
import app.json.AppPreferences
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import errors.ErrorResolver

/**
 * The profile part's presenters (my profile and its sections, another user's profile, badges,
 * divisions and hospital search), created with their factories as Dagger would have; the
 * interactors ("use cases") they drive are new for each presenter.
 */
fun AppGraph.installProfile(hca: HcaInspire) {
    val context: Context = hca
    fun api() = get(HcaResourceApi::class.java)
    fun prefs() = get(AppPreferences::class.java)
    fun errors() = get(ErrorResolver::class.java)
    fun rx() = get(RxTransformer::class.java)
    fun profiles() = get(UserProfileDao::class.java)

    // My profile (MyProfileFragment) and its photo (EditProfilePictureFragment).
    factory(presenters.ProfilePresenter::class.java) {
        presenters.ProfilePresenterFactory.newInstance(context,
            app.profile.ProfilePresenterFactory.create(context, prefs(), api(), profiles(),
                get(ProfileSectionsRepository::class.java), get(UserProfileAnalytics::class.java), rx()),
            errors(), routers.ProfileSaveUseCase())
    }
    factory(presenters.ProfilePhotoPresenter::class.java) {
        presenters.ProfilePhotoPresenterFactory.create(
            app.profile.ProfileImageSavePresenterFactory.create(context, errors()), errors())
    }
    // Education: list and add/edit.
    factory(presenters.EducationListPresenter::class.java) {
        presenters.EducationListPresenterFactory.create(prefs(),
            app.profile.EducationListPresenterFactory.create(rx(), prefs(), profiles(), errors()), errors())
    }
    factory(presenters.EducationPresenter::class.java) {
        presenters.EducationPresenterFactory.newInstance(context,
            app.profile.EducationPresenterFactory.create(api(), errors()), errors())
    }
    // Professional experience: list and add/edit/delete.
    factory(presenters.ProfessionalExperiencePresenter::class.java) {
        presenters.ProfessionalExperiencePresenterFactory.newInstance(
            app.profile.ExperiencePresenterFactory.create(profiles(),
                get(ProfessionalExperienceDao::class.java), prefs(), rx(), errors()), errors())
    }
    factory(presenters.ProfessionalExperienceEditPresenter::class.java) {
        presenters.ProfessionalExperienceEditPresenterFactory.create(
            app.profile.ProfessionalExperiencePresenterFactory.create(api(),
                get(ProfessionalExperienceDao::class.java), rx(), profiles(), prefs(), errors()),
            context, errors())
    }
    // Committees: list and add/edit/delete.
    factory(presenters.CommitteeListPresenter::class.java) {
        presenters.CommitteeListPresenterFactory.create(
            app.profile.CommitteeListPresenterFactory.create(get(CommitteeDao::class.java), prefs(), errors()),
            errors())
    }
    factory(presenters.CommitteePresenter::class.java) {
        presenters.CommitteePresenterFactory.newInstance(context,
            app.profile.CommitteePresenterFactory.create(api(), get(CommitteeDao::class.java), prefs(), errors()),
            errors())
    }
    // Volunteering: list and add/edit/delete.
    factory(presenters.VolunteerPresenter::class.java) {
        presenters.VolunteerPresenterFactory.newInstance(
            app.profile.VolunteerPresenterFactory.create(get(VolunteerDao::class.java), prefs(), errors()),
            errors())
    }
    factory(presenters.VolunteerEditPresenter::class.java) {
        presenters.VolunteerEditPresenterFactory.create(context,
            app.profile.VolunteerEditPresenterFactory.create(api(), get(VolunteerDao::class.java), rx(), prefs(), errors()),
            errors())
    }
    // The add/edit screens of experience, committees and volunteering; the unused photo-source
    // and nurse-details screens.
    injectors(com.pritazo.inspire.features.profile.fragment.AddEditProfessionalExperienceFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.AddEditCommiteeFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.VolunteerFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.SelectionFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.NurseDetailsFragmentInjector::class.java)
    // The section lists MyProfileActivity opens (education, experience, committees, volunteering,
    // certifications).
    injectors(com.pritazo.inspire.features.profile.fragment.EducationMembersInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.ProfessionalExperienceFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.CommitteeFragmentListener::class.java,
        com.pritazo.inspire.features.profile.fragment.VolunteeringFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.CertificationFragmentListener::class.java)
    // Certifications (read from the stored profile).
    factory(presenters.CertificationPresenter::class.java) {
        presenters.CertificationPresenterFactory.create(prefs(),
            app.profile.CertificationPresenterFactory.create(profiles(), prefs(), errors()), errors())
    }
    // Another user's profile and a user's badges.
    factory(presenters.ExternalProfilePresenter::class.java) {
        presenters.ExternalProfilePresenter(context, api(), profiles(), rx(), errors())
    }
    factory(badges.BadgesPresenter::class.java) { badges.BadgesPresenter() }
    // Divisions (division details' GroupPresenter is below; the hospital search presenter waits
    // for HospitalDao.search).
    factory(groups.DivisionPresenter::class.java) {
        groups.DivisionPresenterFactory.create(
            divisions.DivisionListPresenterFactory.newInstance(get(FavouriteDao::class.java),
                get(DivisionDao::class.java), prefs()), errors())
    }
    // Disaster-management guidelines (DmgGuideLinesFragment, opened from settings and home) and
    // the empty-result screen.
    injectors(injection.DmgGuideLinesFragmentInjector::class.java,
        com.pritazo.inspire.features.notification.fragments.NoResultFragmentInjector::class.java)
    factory(app.features.dmg.DmgGuidelinesPresenterImpl::class.java) {
        app.features.dmg.DmgGuidelinesPresenterImpl(app.features.dmg.DmgGuidelinesInteractor(api(), rx()), errors())
    }
    // A hospital's details and units (FacilityDetailsAndUnitsFragment): the units come from
    // FacilityDetailsPresenter, the heart joins or leaves the hospital's group (GroupRepository).
    fun authInterceptor() = auth.AuthStateInterceptor(get(oauth.AuthStateManager::class.java),
        get(oauth.AuthServiceProvider::class.java).service, "Authorization")
    fun groups() = groups2.GroupRepository(api(), get(app.dao.HospitalDao::class.java),
        get(DivisionDao::class.java), get(app.dao.FeedGroupDao::class.java), get(app.dao.UnitDao::class.java),
        javax.inject.Provider { authInterceptor() }, javax.inject.Provider { authInterceptor() }, rx())
    factory(presenters2.FacilityDetailsViewModel::class.java) {
        presenters2.FacilityDetailsViewModel(
            app.hospitals.FacilityDetailsPresenter(api(), get(app.dao.UnitDao::class.java),
                get(FavouriteDao::class.java), prefs(), api(), get(DivisionDao::class.java),
                app.cache.FeedFilterCacheFactory.create(), rx()),
            groups(), errors())
    }
    // A division's details (DivisionsDetailsFragment): its hospitals and carousels, and the heart.
    injectors(com.pritazo.inspire.features.divisions.fragments.DivisionsDetailsFragmentInjector::class.java)
    factory(groups.GroupPresenter::class.java) {
        groups.GroupPresenterFactory.create(
            divisions.DivisionDetailsPresenterFactory.newInstance(context, api(), get(DivisionDao::class.java),
                get(FavouriteDao::class.java), get(app.dao.FeedGroupDao::class.java), prefs()),
            groups(), errors())
    }
    // A hospital's task forces (TaskForceFragment), a page at a time.
    factory(presenters2.SearchPresenter::class.java) {
        presenters2.SearchPresenterFactory.create(
            app.hospitals.TaskForceListPresenterFactory.create(api(), get(app.dao.TaskForceDao::class.java), rx(),
                get(app.dao.HospitalDao::class.java)), errors())
    }
    // Manage groups (ManageGroupsFragment): the user's groups, joining and leaving, group search
    // and the recent searches.
    injectors(injectors.ManageGroupsFragmentInjector::class.java,
        com.pritazo.inspire.features.hospitals.fragments.FacilityDetailsComponent::class.java)
    // The full-screen profile picture (EditProfilePictureFragment) sends the session's token.
    injectors(com.pritazo.inspire.features.profile.fragment.EditProfilePictureMembersInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.AddEditEducationFragmentInjector::class.java)
    factory(velvalia.GroupsSearchPresenter::class.java) {
        val recentSearches = get(app.dao.RecentSearchDao::class.java)
        velvalia.GroupsSearchPresenter(groups(), discover.DiscoverInteractor(recentSearches),
            discover.DiscoverSearchInteractor(recentSearches), app.search.UniversalSearchPresenter(api(), rx()),
            groupdetails.GroupDetailsPresenter(api(), rx()))
    }
}
