/*
 * Registers the new-post screens' presenters and injectors. The function binds no shared object of
 * its own, so the API client, schedulers, error resolver and preferences must come from the feed
 * part or another part. A Context binding must also exist, because several builders resolve it
 * from the graph. Each presenter is put together from fresh DAO factory instances and the shared
 * objects, which are reached through lookup lambdas.
 */
package com.pritazo.inspire.di

import android.content.Context
import app.dao.BlackListedStickerDaoFactory
import app.dao.HospitalDaoFactory
import app.dao.TaskForceDaoFactory
import app.dao.UserProfileDaoFactory
import app.hospitals.TaskForceListPresenterFactory
import app.json.AppPreferences
import app.mitetra.presenter.SearchPresenter
import app.mitetra.presenter.SearchPresenterFactory
import app.profile.MyHcaConnectionPresenterFactory
import app.profile.RecentAppreciationsPresenter
import app.search.UniversalSearchPresenter
import app.dao.StickerDaoFactory
import app.mitetra.presenter.StickerPresenter
import app.mitetra.presenter.StickerPresenterFactory
import app.presenter.BlackListPresenter_Factory
import app.mitetra.presenter.MiteTraPresenter
import app.presenter.DefaultStickersPresenter_Factory
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.newpost.activities.MediaPickerActivityInjector
import com.pritazo.inspire.features.newpost.fragments.CreatePostFragmentInjector
import com.pritazo.inspire.features.newpost.fragments.EmojiStickerFragmentInjector
import com.pritazo.inspire.features.newpost.fragments.NewEmojiStickerFragmentInjector
import com.pritazo.inspire.features.newpost.fragments.SelectAppreciationFragmentInjector
import errors.ErrorResolver
import app.dao.FeedDaoFactory
import app.mitetra.presenter.PhotoUploadPresenter
import app.mitetra.presenter.PhotoUploadPresenterFactory
import app.mitetra.presenter.PostComposerPresenter
import app.mitetra.presenter.PostComposerPresenterFactory
import app.presenter.AppreciationPresenter_Factory
import app.presenter.StickerCollectionPresenter_Factory
import app.profile.ProfileImageSavePresenterFactory
import presenters.ProfilePhotoPresenter
import presenters.ProfilePhotoPresenterFactory
import com.pritazo.inspire.features.camera.CameraFragmentInjector
import com.pritazo.inspire.features.camera.CroppingFragmentInjector
import com.pritazo.inspire.features.camera.ImagePickerActivityInjector
import com.pritazo.inspire.features.newpost.activities.AppGallerySelectionActivityInjector
import com.pritazo.inspire.features.newpost.activities.NewPostAppreciationActivityInjector
import com.pritazo.inspire.features.newpost.fragments.AppGallerySelectionFragmentInjector
import com.pritazo.inspire.features.newpost.fragments.NewPostAppreciationFragmentInjector

/**
 * The new-post part (media picker, stickers, appreciation, gallery): its screens' injectors and
 * presenters, created with the project's own factories as Dagger would have. The API client, the
 * schedulers and the error resolver come from the feed part's bindings.
 */
fun AppGraph.installNewPost(app: HcaInspire) {
    // Each lambda calls get on every use. Nothing in this function binds these three types, so
    // another part must have registered them before a builder runs.
    val api = { get(HcaResourceApi::class.java) }
    val rx = { get(RxTransformer::class.java) }
    val errors = { get(ErrorResolver::class.java) }

    // The error resolver is paired with a default-stickers presenter built from the API, a sticker
    // DAO and the schedulers.
    factory(MiteTraPresenter::class.java) {
        MiteTraPresenter(errors(), DefaultStickersPresenter_Factory.create(api(), StickerDaoFactory.newInstance(), rx()))
    }
    // The blacklist presenter uses both the sticker DAO and the blacklisted-sticker DAO, together
    // with the API and the schedulers.
    factory(StickerPresenter::class.java) {
        StickerPresenterFactory.create(errors(), BlackListPresenter_Factory.create(api(), StickerDaoFactory.newInstance(),
            BlackListedStickerDaoFactory.newInstance(), rx()))
    }
    // Unlike the other parts, this builder takes Context from the graph instead of the app
    // argument. Its task-force list is built from the API, a task-force DAO, the schedulers and a
    // hospital DAO.
    factory(SearchPresenter::class.java) {
        SearchPresenterFactory.create(get(Context::class.java), get(AppPreferences::class.java), errors(),
            MyHcaConnectionPresenterFactory.create(UserProfileDaoFactory.newInstance(), rx()),
            UniversalSearchPresenter(api(), rx()),
            TaskForceListPresenterFactory.create(api(), TaskForceDaoFactory.newInstance(), rx(), HospitalDaoFactory.newInstance()),
            RecentAppreciationsPresenter(api(), rx()))
    }
    // The appreciation composer, its gallery and the camera/crop picker.
    factory(PostComposerPresenter::class.java) {
        // Same construction as the feed part's PostComposerPresenter binding, except that
        // preferences are fetched directly with get rather than through a lookup lambda.
        PostComposerPresenterFactory.create(errors(),
            AppreciationPresenter_Factory.create(api(), UserProfileDaoFactory.newInstance(), FeedDaoFactory.newInstance(), rx()),
            UniversalSearchPresenter(api(), rx()), DefaultStickersPresenter_Factory.create(api(), StickerDaoFactory.newInstance(), rx()),
            get(AppPreferences::class.java))
    }
    // The sticker collection and the profile-image saver are both built from the graph's Context;
    // the saver also gets the error resolver.
    factory(PhotoUploadPresenter::class.java) {
        PhotoUploadPresenterFactory.create(errors(), StickerCollectionPresenter_Factory.create(get(Context::class.java)),
            ProfileImageSavePresenterFactory.create(get(Context::class.java), errors()))
    }
    // The profile part registers presenters.ProfilePhotoPresenter without a guard. If that part
    // ran first, its binding stands and this one is skipped.
    if (!has(ProfilePhotoPresenter::class.java)) factory(ProfilePhotoPresenter::class.java) {
        ProfilePhotoPresenterFactory.create(ProfileImageSavePresenterFactory.create(get(Context::class.java), errors()), errors())
    }
    // Registers the twelve new-post, gallery and camera injector classes in one call.
    injectors(MediaPickerActivityInjector::class.java, EmojiStickerFragmentInjector::class.java,
        NewEmojiStickerFragmentInjector::class.java, SelectAppreciationFragmentInjector::class.java,
        NewPostAppreciationActivityInjector::class.java, NewPostAppreciationFragmentInjector::class.java,
        AppGallerySelectionActivityInjector::class.java, AppGallerySelectionFragmentInjector::class.java,
        ImagePickerActivityInjector::class.java, CameraFragmentInjector::class.java, CroppingFragmentInjector::class.java,
        CreatePostFragmentInjector::class.java)
}
