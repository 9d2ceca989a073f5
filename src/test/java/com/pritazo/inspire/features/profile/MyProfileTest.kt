package com.pritazo.inspire.features.profile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.dao.UserProfileDao
import com.pritazo.inspire.R
import com.pritazo.inspire.features.camera.ImagePickerActivity
import com.pritazo.inspire.features.profile.fragment.EditProfilePictureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp
import org.robolectric.Shadows.shadowOf
import java.io.File

/** My profile, opened from the My Account hub (MyProfileActivity with navigation id -1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class MyProfileTest : SignedInApp(stillClock = true) {

    @Test
    fun myProfileShowsItsSections() {
        val profile = openProfile()
        val root = profile.window.decorView
        assertTrue(waitFor { texts(root).any { it.startsWith("Dana") } })
        val shown = texts(root)
        for (section in listOf("Riverside Medical Center", "Badges", "Recognitions", "Education",
                "Volunteer work", "Healthcare committees")) {
            assertTrue("$section in $shown", shown.any { section in it })
        }
        // the photo (or the initials) is drawn where the user sees it
        val avatar = profile.findViewById<View>(R.id.view_avatar)!!
        assertTrue(waitFor { views(avatar, View::class.java).any { it.id in listOf(R.id.image_view_user_icon, R.id.text_view_user_icon)
            && it.isShown && it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) } })
    }

    @Test
    fun myProfileShowsBeforeTheCauseIsLoaded() {
        // Opened from the account hub before anything has stored the profile's sections (no cause yet).
        val profile = open(com.pritazo.inspire.features.profile.activity.MyProfileActivity::class.java,
            Intent(app, com.pritazo.inspire.features.profile.activity.MyProfileActivity::class.java).putExtra("profile_navigation_id", -1))
        assertTrue(waitFor { texts(profile.window.decorView).any { it.startsWith("Dana") } })
    }

    @Test
    fun extrasFromHomeShowInTheProfile() {
        // HomeActivity loads the assigned courses and the volunteering cause at its start.
        val root = openProfile(fromHomeScreen = true).window.decorView
        // The cause's giving amount (120.0) and volunteering hours (6.5) as the profile formats them.
        assertTrue(waitFor { texts(root).any { "$120" in it } })
        assertTrue(texts(root).toString(), texts(root).any { "6.50" in it })
        // With a cause to show, its empty state (the find-opportunities button) is hidden.
        assertNull(find(root, "Find volunteer opportunities"))
        // The assigned courses' counts, each with what it counts.
        assertTrue(texts(root).toString(), listOf("Courses to do", "Courses past due").all { find(root, it) != null })
    }

    private fun photoSheet(profile: Activity) =
        (profile as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("SlideUpCard") as DialogFragment?

    /** The address of the photo that the header's "View Profile Photo" shows full-screen (then back to the profile). */
    private fun viewedPhoto(profile: androidx.fragment.app.FragmentActivity): String {
        waitFor { photoSheet(profile) == null }
        click(profile.window.decorView, "Dana")
        click(photoSheet(profile)!!.dialog!!.window!!.decorView, "View Profile Photo")
        val viewer = profile.supportFragmentManager.findFragmentByTag(EditProfilePictureFragment::class.java.name)!!
        assertTrue(viewer.requireView().isClickable && (viewer.requireView().background as ColorDrawable).alpha == 255) // on its own background, taking the taps over the profile
        return viewer.requireArguments().getString("user_image")!!.also { profile.supportFragmentManager.popBackStackImmediate() }
    }

    @Test
    fun thePhotoIsChangedViewedAndRemoved() {
        val profile = openProfile()
        val root = profile.window.decorView
        waitFor { texts(root).any { it.startsWith("Dana") } }
        // A new photo from the library: the picker answers with the cropped file's path (in the app's temp images).
        click(root, "Dana")
        click(photoSheet(profile)!!.dialog!!.window!!.decorView, "Photo Library")
        val picker = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component!!.className)
        val photo = File(File(app.filesDir, "temp_images").apply { mkdirs() }, "myself.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("image_path", photo.path))
        assertTrue(waitFor { server.state("user").asJsonObject.get("profileImageUrl").asString.contains("myself") })
        // The profile reloads with it: the stored profile and the full-screen view have the new photo.
        assertTrue(waitFor { app.graph.get(UserProfileDao::class.java).fetchProfile().blockingGet().profileImageUrl.contains("myself") })
        assertTrue(waitFor { viewedPhoto(profile).contains("myself") })

        waitFor { photoSheet(profile) == null }
        click(root, "Dana")
        click(photoSheet(profile)!!.dialog!!.window!!.decorView, "Remove")
        assertTrue(waitFor { server.state("user").asJsonObject.get("profileImageUrl").isJsonNull })
    }

    @Test
    fun myRecognitionsAreListedLikedAndReported() {
        val profile = openProfile()
        val root = profile.window.decorView
        waitFor { find(root, "Recognitions") != null }
        click(root, "Recognitions")
        // (the row's body is bound whether or not the post is shown as reported)
        assertTrue(waitFor { find(root, "Thank you for covering the night shift!", anyVisibility = true) != null })
        val recognitions = profile.supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")!!.requireView()
        assertTrue(recognitions.isClickable && (recognitions.background as ColorDrawable).alpha == 255) // over the profile: hides it and takes its taps
        // its title and back arrow at the top, above the list
        val (title, list, back) = listOf(R.id.fragment_toolbar_title, R.id.fragment_history_recycler_view, R.id.fragment_toolbar_back_button).map { recognitions.findViewById<View>(it)!! }
        fun y(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        assertTrue(title.isShown && title.height > 0 && y(title) + title.height <= y(list) && (back as ImageView).drawable != null && y(back) < y(list))
        profile.findViewById<View>(R.id.f_feed_item_favouriteContainer)!!.performClick()
        assertTrue(waitFor { server.state("likes").asJsonArray.any { it.asJsonObject.get("feedId").asLong == 701L && it.asJsonObject.get("userId").asLong == 1001L } })
        // Share opens the post's actions; Report Post is asked and reaches the server, as on the feed.
        profile.findViewById<View>(R.id.f_feed_item_shareButton)!!.performClick()
        chooseAndConfirm(profile, "Report Post")
        assertTrue(waitFor { get("/api/feed/701").contains("\"isFlaggedInappropriate\":true") })
        back.performClick()
        assertTrue(waitFor { profile.supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag") == null })
    }
}
