/*
 * Routes the new-post flow. It reads the post type and options from the launching intent, then
 * adds a NewPostAppreciationFragment for a user (type 0) or for an image post with no picked image
 * (type 2), or opens AppGallerySelectionActivity first to pick a picture (type 1). The gallery's
 * reply returns through onActivityResult, which adds the image fragment on RESULT_OK, finishes on
 * a "BackToFeeds" reply, and finishes whenever the container is left empty. Fragments drive the
 * rest through handleResult codes: choosing a user, returning a response string, opening the emoji
 * sticker picker and passing its choice back, or reopening the gallery.
 */
package com.pritazo.inspire.features.newpost.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.json.AppPreferences
import app.json.FragmentTransactions
import app.json.ServiceLocator
import app.state.StateProvider
import com.pritazo.inspire.R
import com.pritazo.inspire.features.newpost.fragments.NewEmojiStickerFragment
import com.pritazo.inspire.features.newpost.fragments.NewPostAppreciationFragment
import com.pritazo.inspire.models.ui.appreciation.EmojiUi
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mvp.BasePresenter
import unnamed.NetworkConnectionState
import helpers.IntentHelper
import helpers.PermissionHelper
import logging.Logger

@AndroidEntryPoint
class NewPostAppreciationActivity : Hilt_NewPostAppreciationActivity<BasePresenter<*>>(),
    StateProvider {
    /**
     * Injected and exposed through getStateHolder for StateProvider.
     */
    @Inject
    @JvmField
    var presenterContract: AppPreferences? = null
    private var searchGlobal: SearchGlobal? = null
    private var progressDialog: AutoDismissMessageDialog? = null
    /**
     * Stays -1 unless the intent carries "selected_post_text"; it is passed on to every image
     * fragment.
     */
    private var selectedPostText = 0
    /**
     * Stays -1 unless the intent carries "from_favourite".
     */
    private var fromFavourite = 0
    private val galleryPermissionHelper = PermissionHelper()
    private val viewModel: NetworkConnectionState by lazy { NetworkConnectionState(this) }

    private val storagePermissionHelper = IntentHelper()
    override fun getLayoutResId(): Int = R.layout.activity_app_gallery_selection
    override fun getStateHolder(): AppPreferences? = presenterContract
    override fun getPresenterClass(): Class<BasePresenter<*>>? = null

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: BasePresenter<*>?) {
        progressDialog = AutoDismissMessageDialog(
            this, getString(R.string.app_loading_message),
            ContextCompat.getColor(this, R.color.app_color_white), false
        )

        val intent = intent
        if (intent != null) {
            val postType = intent.getIntExtra("new_post_type", -1)
            val userInfo = intent.getStringExtra("user_info")
            // Without user_info, searchGlobal stays null and a type 0 post adds no fragment.
            if (!TextUtils.isEmpty(userInfo)) {
                searchGlobal =
                    ServiceLocator.getInstance().registry.fromJson(userInfo, SearchGlobal::class.java)
            }
            selectedPostText =
                intent.getIntExtra("selected_post_text", -1)
            fromFavourite =
                intent.getIntExtra("from_favourite", -1)
            // A missing new_post_type reads as -1 and reaches the else branch of
            // openNewPostForType, which throws.
            openNewPostForType(postType)
        }
        if (settingsRepository.isAppInDemoMode) {
            requestGalleryPermission(this)
        } else {
            val primary = settingsRepository.impersonation34Id
            val secondary = settingsRepository.impersonationSecret
            if (!primary.isNullOrEmpty() && !secondary.isNullOrEmpty()) requestStoragePermission(
                this, settingsRepository.impersonation34Id
            )
        }

        viewModel.loadingState().observe(this) { flag ->
            if (!flag.enabled) progressDialog?.show() else progressDialog?.dismissIfAttached()
        }
    }

    fun requestGalleryPermission(activity: Activity) {
        galleryPermissionHelper.request(activity)
    }

    fun requestStoragePermission(activity: Activity, permId: String?) {
        storagePermissionHelper.request(activity, permId)
    }


    private fun openNewPostForType(postType: Int) {
        when (postType) {
            // The user fragment is added only when user_info could be parsed into searchGlobal.
            0 -> if (searchGlobal != null) {
                FragmentTransactions.addFragment(
                    R.id.container, supportFragmentManager,
                    NewPostAppreciationFragment.newInstanceForUser(searchGlobal)
                )
            }

            1 -> {
                Logger.debug("Post type picture")
                val intent = Intent(this@NewPostAppreciationActivity, AppGallerySelectionActivity::class.java)
                // Both gallery launches, this one and action 710, use RC_OPEN_CAMERA, so
                // onActivityResult treats their replies the same way.
                startActivityForResult(intent, RC_OPEN_CAMERA)
            }

            2 -> FragmentTransactions.addFragment(
                R.id.container, supportFragmentManager,
                NewPostAppreciationFragment.newInstanceForImage(
                    "", selectedPostText,
                    fromFavourite
                )
            )

            else -> throw IllegalStateException("Invalid new post type")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The path comes from the gallery's "image_path" extra; returning here skips the
        // empty-container check below.
        if (resultCode == RESULT_OK && requestCode == RC_OPEN_CAMERA) {
            FragmentTransactions.addFragment(
                R.id.container, supportFragmentManager,
                NewPostAppreciationFragment.newInstanceForImage(
                    data?.getStringExtra("image_path"),
                    selectedPostText, fromFavourite
                )
            )
            return
        } else if (resultCode == 88 && requestCode == RC_OPEN_CAMERA) {
            // The gallery was closed; go back to the feeds if it asked for that
            val response = data?.getStringExtra("Response")
            // A "NoBack" reply, or any other result, falls through to the container check.
            if (response == "BackToFeeds") {
                finish()
            }
        }
        // Example: after a type 1 launch, backing out of the gallery adds no fragment, so the
        // container is empty and the activity finishes; after action 710 the existing post
        // fragment keeps it open.
        val fragment =
            FragmentTransactions.findFragment(R.id.container, supportFragmentManager)
        if (fragment == null) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismissIfAttached()
        viewModel.loadingState().removeObservers(this)
    }

    /**
     * Returns true for every code, including ones not listed here.
     */
    override fun handleResult(actionType: Int, payload: Any?): Boolean {
        when (actionType) {
            // Only a SearchGlobal payload opens a user post, added to the back stack under
            // "CreatePostFragment".
            703 -> if (payload is SearchGlobal) FragmentTransactions.addFragmentToBackStack(
                R.id.container, supportFragmentManager,
                NewPostAppreciationFragment.newInstanceForUser(payload), "CreatePostFragment"
            )

            704 -> {
                val resultPayload = Intent()
                // The payload is passed back to the caller under "response_string" with RESULT_OK.
                resultPayload.putExtra(
                    "response_string",
                    payload as String?
                )
                setResult(RESULT_OK, resultPayload)
                finish()
            }

            708 -> FragmentTransactions.addFragmentToBackStack(
                R.id.container, supportFragmentManager, NewEmojiStickerFragment(),
                "EmojiStickerFragment"
            )

            709 -> {
                // The sticker fragment is popped synchronously first, so the lookup below finds
                // the fragment beneath it.
                supportFragmentManager.popBackStackImmediate()
                val fragment =
                    FragmentTransactions.findFragment(R.id.container, supportFragmentManager)
                if (fragment is NewPostAppreciationFragment) {
                    // The emoji reaches the post only if the fragment now on top is a
                    // NewPostAppreciationFragment.
                    fragment.addSelectedEmoji(payload as EmojiUi)
                }
            }

            710 -> {
                val gallery =
                    Intent(this@NewPostAppreciationActivity, AppGallerySelectionActivity::class.java)
                // With this flag, closing the gallery replies "BackToFeeds", and onActivityResult
                // then finishes this activity as well.
                gallery.putExtra("FromPhotoPost", true)
                startActivityForResult(gallery, RC_OPEN_CAMERA)
            }
        }
        return true
    }

    companion object {
        /**
         * The request code shared by both gallery launches and checked in onActivityResult.
         */
        const val RC_OPEN_CAMERA = 102
    }

}
