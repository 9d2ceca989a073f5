/*
 * Binds the storage and network layer, all as lazy singletons: preferences, the key store manager,
 * the Realm initializer, each DAO and repository, the DAO holder, the auth service provider and
 * the Retrofit API. Nothing is built while AppModule.install runs. HcaInspire.onCreate asking for
 * RealmInitializer is what first builds the preferences and the key store chain. The API and its
 * HTTP client are built on the first API request, and that is when AuthServiceProvider and
 * AuthStateManager are pulled in.
 */
package com.pritazo.inspire.di

import app.config.ServerSettings
import app.dao.BadgeDao
import app.dao.BadgeDaoFactory
import app.dao.BlackListedStickerDao
import app.dao.BlackListedStickerDaoFactory
import app.dao.ClaimedBadgeDao
import app.dao.ClaimedBadgeDaoFactory
import app.dao.CommentDao
import app.dao.CommentDaoFactory
import app.dao.CommitteeDao
import app.dao.CommitteeDaoFactory
import app.dao.DaoHolder
import app.dao.DaoHolderFactory
import app.dao.DivisionDao
import app.dao.DrameTecScheduleRepository
import app.dao.DivisionDaoFactory
import app.dao.FavouriteDao
import app.dao.FavouriteDaoFactory
import app.dao.FeedDao
import app.dao.FeedDaoFactory
import app.dao.FeedGroupDao
import app.dao.FeedGroupDaoFactory
import app.dao.FsProfileRepository
import app.dao.FsScheduleLookUpRepository
import app.dao.FsShiftCodeDao
import app.dao.FsShiftCodeDaoFactory
import app.dao.FsUserAssignmentDao
import app.dao.FsUserAssignmentDaoFactory
import app.dao.HospitalDao
import app.dao.HospitalDaoFactory
import app.dao.LikeDao
import app.dao.LikeDaoFactory
import app.dao.NotificationDao
import app.dao.NotificationDaoFactory
import app.dao.ProfessionalExperienceDao
import app.dao.ProfessionalExperienceDaoFactory
import app.dao.ProfileSectionsRepository
import app.dao.RecentSearchDao
import app.dao.RecentSearchDaoFactory
import app.dao.SettingsNotificationPreferenceDao
import app.dao.SettingsNotificationPreferenceDaoFactory
import app.dao.StickerDao
import app.dao.StickerDaoFactory
import app.dao.TaskForceDao
import app.dao.TaskForceDaoFactory
import app.dao.UnitDao
import app.dao.UnitDaoFactory
import app.dao.UserProfileDao
import app.dao.UserProfileDaoFactory
import app.dao.VolunteerDao
import app.dao.VolunteerDaoFactory
import app.json.AppPreferences
import app.json.AppPreferencesFactory
import app.rx.RxTransformer
import errors.ErrorResolver
import auth.AuthStateInterceptor
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.security.KeyStoreManager
import com.pritazo.inspire.security.KeyStoreManagerFactory
import java.util.concurrent.TimeUnit
import oauth.AuthServiceProvider
import oauth.AuthServiceProviderFactory
import oauth.AuthStateManager
import okhttp3.OkHttpClient
import realm.RealmInitializer
import realm.RealmInitializerFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The local store, preferences and the main API client. */
fun AppGraph.installData(app: HcaInspire) {
    // One instance for the life of the graph, made from the application.
    single(AppPreferences::class.java) { AppPreferencesFactory.create(app) }
    // The base layer's @Inject-constructed helpers every presenter takes.
    single(RxTransformer::class.java) { RxTransformer() }
    single(ErrorResolver::class.java) { ErrorResolver() }
    // DeviceKeyStore.install runs inside this creator, so it happens once, on the first
    // KeyStoreManager request, and always before KeyStoreManagerFactory.create.
    single(KeyStoreManager::class.java) {
        // The framework puts the device key store in place before the app runs; here its
        // stand-in (stubs/keystore) does.
        keystore.DeviceKeyStore.install()
        // The factory gets only the application; the key store it relies on has already been
        // installed by the line above.
        KeyStoreManagerFactory.create(app)
    }
    // Resolving this first builds AppPreferences and KeyStoreManager, including the key store
    // install, so onCreate's initRealm call runs with both ready.
    single(RealmInitializer::class.java) {
        RealmInitializerFactory.create(app, get(AppPreferences::class.java), get(KeyStoreManager::class.java))
    }

    // Each DAO is one shared object from its factory's newInstance, with no dependencies of its
    // own here.
    single(BadgeDao::class.java) { BadgeDaoFactory.newInstance() }
    single(BlackListedStickerDao::class.java) { BlackListedStickerDaoFactory.newInstance() }
    single(ClaimedBadgeDao::class.java) { ClaimedBadgeDaoFactory.newInstance() }
    single(CommentDao::class.java) { CommentDaoFactory.newInstance() }
    single(CommitteeDao::class.java) { CommitteeDaoFactory.newInstance() }
    single(DivisionDao::class.java) { DivisionDaoFactory.newInstance() }
    single(FavouriteDao::class.java) { FavouriteDaoFactory.newInstance() }
    single(FeedDao::class.java) { FeedDaoFactory.newInstance() }
    single(FeedGroupDao::class.java) { FeedGroupDaoFactory.newInstance() }
    single(FsShiftCodeDao::class.java) { FsShiftCodeDaoFactory.newInstance() }
    single(FsUserAssignmentDao::class.java) { FsUserAssignmentDaoFactory.newInstance() }
    single(HospitalDao::class.java) { HospitalDaoFactory.newInstance() }
    single(LikeDao::class.java) { LikeDaoFactory.newInstance() }
    single(NotificationDao::class.java) { NotificationDaoFactory.newInstance() }
    single(ProfessionalExperienceDao::class.java) { ProfessionalExperienceDaoFactory.newInstance() }
    single(RecentSearchDao::class.java) { RecentSearchDaoFactory.newInstance() }
    single(SettingsNotificationPreferenceDao::class.java) { SettingsNotificationPreferenceDaoFactory.newInstance() }
    single(StickerDao::class.java) { StickerDaoFactory.newInstance() }
    single(TaskForceDao::class.java) { TaskForceDaoFactory.newInstance() }
    single(UnitDao::class.java) { UnitDaoFactory.newInstance() }
    single(UserProfileDao::class.java) { UserProfileDaoFactory.newInstance() }
    single(VolunteerDao::class.java) { VolunteerDaoFactory.newInstance() }
    // The repositories take no arguments and are shared like the DAOs.
    single(DrameTecScheduleRepository::class.java) { DrameTecScheduleRepository() }
    single(FsProfileRepository::class.java) { FsProfileRepository() }
    single(FsScheduleLookUpRepository::class.java) { FsScheduleLookUpRepository() }
    single(ProfileSectionsRepository::class.java) { ProfileSectionsRepository() }
    // DaoHolder receives the same singleton DAOs bound above, so a DAO reached through the holder
    // is the same object a direct get returns.
    single(DaoHolder::class.java) {
        DaoHolderFactory.newInstance(
            get(UserProfileDao::class.java), get(HospitalDao::class.java), get(LikeDao::class.java),
            get(FeedDao::class.java), get(CommentDao::class.java), get(BadgeDao::class.java)
        )
    }

    // A provider bound by a block that ran before this one is kept. Otherwise this one is built
    // from Configuration and AuthStateManager, which must be bound elsewhere because this block
    // binds neither.
    if (!has(AuthServiceProvider::class.java)) {
        single(AuthServiceProvider::class.java) {
            AuthServiceProviderFactory.create(app, get(Configuration::class.java), get(AuthStateManager::class.java))
        }
    }
    // The main API: Gson bodies, RxJava 2 calls, the user's bearer token on every request, the
    // 30-second timeouts the app's other clients use; paths resolve against the server setting.
    single(HcaResourceApi::class.java) {
        // auth.service is read only once, here. It is handed, with the header name Authorization,
        // to the interceptor that every request from this client goes through.
        val auth = get(AuthServiceProvider::class.java)
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthStateInterceptor(get(AuthStateManager::class.java), auth.service, "Authorization"))
            .build()
        // ServerSettings.baseUrl is read only once, on the first API request, so a later change
        // does not reach this instance. The appended slash meets Retrofit's rule that a base URL
        // must end in /, and relative paths resolve against it.
        Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HcaResourceApi::class.java)
    }
}
