package com.pritazo.inspire.features.newpost

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.features.camera.ImagePickerActivity
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.support.cameralibs.CropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import org.robolectric.Shadows.shadowOf

/**
 * The new-post jobs as the home screen opens them (its feed's buttons and the codes 703-716 its
 * fragments send), against the replacement server: what the server then holds, or what the user sees.
 */
@RunWith(RobolectricTestRunner::class)
class NewPostJobsTest : SignedInApp(stillClock = true, waitsMustHold = true) {

    /** Taps the search result with this name (its row, the clickable parent, adds the kind). */
    private fun pick(home: Activity, title: String) {
        val row = { home.findViewById<View>(R.id.search_pager)?.let { p -> views(p, TextView::class.java).firstOrNull { it.text.startsWith(title) && it.isShown } } }
        waitFor { row() != null }
        generateSequence(row() as View) { v -> v.parent as? View }.first { v -> v.isClickable }.performClick()
    }

    @Test
    fun createsATextPost() {
        val home = home()
        composer(home)
        assertEquals(3, send(home, "Coffee is in the break room").get("feedType").asInt)
    }

    @Test
    fun theComposerClosesOnItsXAndOnBackLeavingTheFeed() {
        val home = home()
        composer(home)
        tapWhereDrawn(home.findViewById<View>(R.id.create_post_close)!!)
        waitFor { home.findViewById<View>(R.id.create_post_text) == null }
        composer(home)
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { home.findViewById<View>(R.id.create_post_text) == null }
        assertTrue(!home.isFinishing)
        // No step is left behind the closed composers: the next back leaves the app.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theComposerReadsTheUsersGroupsWithoutLeavingTheStoreOpen() {
        val home = homeWithFeed()
        // A new post's composer reads the user's groups from the store (loadMyGroups).
        composer(home)
        assertTrue(waitFor { io.realm.Realm.getGlobalInstanceCount(io.realm.RealmConfiguration.Builder().name(app.getString(R.string.app_name_ui)).build()) == 0 })
    }

    @Test
    fun editsAnOwnPost() {
        val home = home()
        composer(home)
        val id = send(home, "Shift swap open Friday").get("id").asLong
        waitFor { home.findViewById<View>(R.id.create_post_text) == null && row(home, "Shift swap open Friday") != null }
        // The row's menu: "Edit Post" opens the composer on the post.
        row(home, "Shift swap open Friday")!!.findViewById<View>(R.id.f_feed_item_shareButton)!!.performClick()
        choose(home, "Edit Post")
        waitFor { home.findViewById<EditText>(R.id.create_post_text)?.text.toString() == "Shift swap open Friday" }
        send(home, "Shift swap open Saturday")
        assertEquals(id, post("Shift swap open Saturday")!!.get("id").asLong)
        // The composer closes and the feed shows the new text.
        waitFor { home.findViewById<View>(R.id.create_post_text) == null && row(home, "Shift swap open Saturday") != null }
        assertTrue(row(home, "Shift swap open Friday") == null)
    }

    @Test
    fun appreciatesSomeone() {
        val home = home()
        // The feed's "appreciate" entry sends 703; its search (716) finds a hospital, whose result opens the composer (711).
        home.handleResult(703, false)
        waitFor { home.findViewById<View>(R.id.notify_card) != null }
        home.findViewById<View>(R.id.notify_card)!!.performClick()
        waitFor { home.findViewById<SearchView>(R.id.search_horizontal) != null }
        // The search's second tab lists hospitals, divisions and units.
        home.findViewById<TabLayout>(R.id.search_tabs)!!.getTabAt(1)!!.select()
        home.findViewById<SearchView>(R.id.search_horizontal)!!.setQuery("Riverside", true)
        pick(home, "Riverside Medical Center")
        waitFor { home.findViewById<TextView>(R.id.create_post_target)?.text.toString() == "Riverside Medical Center" }
        val post = send(home, "Thanks to the whole hospital")
        assertEquals("Riverside Medical Center", post.get("targetName").asString)
    }

    @Test
    fun mentionsColleagues() {
        val home = home()
        val text = composer(home)
        // A name typed after "@" lists the people found; tapping one mentions them.
        text.setText("Great work @Lee")
        tap(home, "Lee Tran")
        waitFor { text.text.toString() == "Great work @Lee Tran " }
        // Or the people to mention, then their search.
        home.findViewById<View>(R.id.create_post_mention)!!.performClick()
        waitFor { home.findViewById<View>(R.id.notify_card) != null }
        home.findViewById<View>(R.id.notify_card)!!.performClick()
        waitFor { home.findViewById<SearchView>(R.id.search_horizontal) != null }
        home.findViewById<SearchView>(R.id.search_horizontal)!!.setQuery("Sam", true)
        pick(home, "Sam Okafor")
        waitFor { text.text.toString() == "Great work @Lee Tran @Sam Okafor " }
        // The search and the people list close; the composer stays open in the home screen.
        waitFor { home.findViewById<View>(R.id.notify_card) == null }
        assertTrue(!home.isFinishing && home.findViewById<View>(R.id.create_post_text) != null)
        home.findViewById<View>(R.id.create_post_send)!!.performClick()
        // The post names both as mentions: the feed shows each name as a link to their profile, and the post's mentions list has both.
        waitFor { row(home, "Great work Lee Tran Sam Okafor") != null }
        val shown = row(home, "Great work Lee Tran Sam Okafor")!!.findViewById<TextView>(R.id.feed_text)!!
        for ((name, id) in listOf("Lee Tran" to 1003L, "Sam Okafor" to 1002L)) {
            val at = shown.text.indexOf(name)
            touchText(shown) { it in at until at + name.length }
            assertEquals(id, started(home, ExternalProfileActivity::class.java)!!.getLongExtra("id", 0))
        }
        val postId = posts().first { "Great work" in it.get("text").toString() }.get("id").asLong
        assertEquals(listOf("Lee Tran", "Sam Okafor"), api.getMentionsInfo(postId).blockingGet().map { it.name })
    }

    @Test
    fun aMentionAfterABraceShowsInTheFeed() {
        val home = home()
        val text = composer(home)
        text.setText("Covered {ICU} tonight @Lee")
        tap(home, "Lee Tran")
        waitFor { text.text.toString() == "Covered {ICU} tonight @Lee Tran " }
        home.findViewById<View>(R.id.create_post_send)!!.performClick()
        waitFor { row(home, "Covered {ICU} tonight Lee Tran") != null }
    }

    @Test
    fun picksASticker() {
        val home = home()
        composer(home)
        home.findViewById<View>(R.id.create_post_sticker)!!.performClick()
        waitFor { (home.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) == 3 }
        val heart = views(home.findViewById<View>(R.id.list)!!, TextView::class.java).first { it.contentDescription == "Heart" }
        assertEquals("\u2764", heart.text.toString())
        heart.performClick()
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { home.findViewById<View>(R.id.list) == null }
        assertTrue(!home.isFinishing)
        assertEquals("\u2764 Heart", home.findViewById<TextView>(R.id.create_post_sticker)!!.text.toString())
        assertEquals("Heart", send(home, "Thanks for the cake").get("stickerTitle").asString)
    }

    @Test
    fun aChosenStickerStaysWhenItsListIsLeftUntouched() {
        val home = home()
        composer(home)
        for (tapHeart in listOf(true, false)) {
            home.findViewById<View>(R.id.create_post_sticker)!!.performClick()
            waitFor { (home.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) == 3 }
            if (tapHeart) views(home.findViewById<View>(R.id.list)!!, TextView::class.java).first { it.contentDescription == "Heart" }.performClick()
            home.onBackPressedDispatcher.onBackPressed()
            waitFor { home.findViewById<View>(R.id.list) == null }
        }
        // Reopened on the chosen sticker and left without a tap, the list hands it back.
        assertEquals("\u2764 Heart", home.findViewById<TextView>(R.id.create_post_sticker)!!.text.toString())
    }

    @Test
    fun createsACustomSticker() {
        val home = home()
        // The sticker list's "+" tile sends 708.
        home.handleResult(708, null)
        waitFor { home.findViewById<View>(R.id.fragment_sticker_emoji) != null }
        home.findViewById<EditText>(R.id.fragment_sticker_emoji)!!.setText("\uD83C\uDF89")
        waitFor { home.findViewById<View>(R.id.fragment_sticker_bottom_bar)!!.visibility == View.VISIBLE }
        home.findViewById<EditText>(R.id.fragment_sticker_message)!!.setText("Party")
        // Done stands above the bottom navigation, where a finger reaches it
        fun top(id: Int) = IntArray(2).also(home.findViewById<View>(id)!!::getLocationInWindow)[1]
        val doneBottom = top(R.id.fragment_sticker_save_button) + home.findViewById<View>(R.id.fragment_sticker_save_button)!!.height
        assertTrue("$doneBottom", doneBottom in 1..top(R.id.bottom_navigation_view))
        home.findViewById<View>(R.id.fragment_sticker_save_button)!!.performClick()
        // The server stores the new sticker, its message as title.
        waitFor { server.state("stickers").asJsonArray.any { it.asJsonObject.get("title")?.asString == "Party" } }
    }

    @Test
    fun refusesABlacklistedEmoji() {
        val home = home()
        home.handleResult(708, null)
        waitFor { home.findViewById<View>(R.id.fragment_sticker_emoji) != null }
        // Once the server's blacklist is loaded, its emoji keeps the screen on step 1 with the hint shown.
        waitFor {
            home.findViewById<EditText>(R.id.fragment_sticker_emoji)!!.setText("\uD83D\uDD95")
            home.findViewById<View>(R.id.fragment_sticker_bottom_bar)!!.visibility == View.INVISIBLE
        }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fragment_sticker_hint)!!.visibility)
    }

    @Test
    fun capturesAndCropsAPhoto() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // As the profile's "take photo" opens it.
        val intent = Intent(app, ImagePickerActivity::class.java).putExtra("image_picker_type", 0)
            .putExtra("image_cropping_enabled", true).putExtra("image_picker_navigation ", 101)
        val picker = open(ImagePickerActivity::class.java, intent)
        waitFor { picker.findViewById<View>(R.id.shutter_button) != null }
        picker.findViewById<View>(R.id.shutter_button)!!.performClick()
        // The captured photo is loaded into the crop view, and laid out there, before it can be cropped.
        waitFor { picker.findViewById<CropView>(R.id.cropView)?.getCroppedBitmap() != null }
        picker.findViewById<View>(R.id.btn_crop)!!.performClick()
        waitFor { picker.isFinishing }
        val cropped = BitmapFactory.decodeFile(shadowOf(picker).resultIntent.getStringExtra("image_path"))
        assertEquals(cropped.width, cropped.height)
    }

}
