/*
 * Drives ExternalProfileActivity for user 1002 as a signed-in app and checks what the screen draws
 * and sends. Each test opens the activity through openColleague and waits on the decor view for
 * the data to arrive. It then acts on views by id or by text. The second test follows Recognize
 * into the post composer and reads the stored post back.
 */
package com.pritazo.inspire.features.profile

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp

/** Another user's profile, opened as a post's author or a like opens it (ExternalProfileActivity with their id). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class ExternalProfileTest : SignedInApp(stillClock = true) {

    private fun openColleague(): ExternalProfileActivity {
        // The activity takes the user to show from the "id" extra, and 1002 is the colleague whose
        // name and initials the first test expects.
        val intent = Intent(app, ExternalProfileActivity::class.java).putExtra("id", 1002L)
        return open(ExternalProfileActivity::class.java, intent)
    }

    @Test
    fun anotherUsersProfileShowsTheirDetailsTilesAndPosts() {
        val colleague = openColleague()
        val root = colleague.window.decorView
        assertTrue(waitFor { find(root, "Sam Okafor") != null })
        // the initials are drawn where the user sees them
        val initials = root.findViewById<View>(R.id.img_profile_pic)!!.findViewById<android.widget.TextView>(R.id.text_view_user_icon)!!
        // A view can report isShown while having no size or being clipped away, so its size and a
        // non-empty global visible rect are required too.
        assertTrue(initials.text == "SO" && initials.isShown && initials.width > 0 && initials.height > 0 && initials.getGlobalVisibleRect(android.graphics.Rect()))
        assertNotNull(find(root, "Badges"))
        // the app bar's back arrow is drawn, and a tap on it goes back
        val back = root.findViewById<android.widget.ImageView>(R.id.iv_back)!!
        assertTrue(back.drawable != null && back.isShown && back.height > 0 && back.getGlobalVisibleRect(android.graphics.Rect()))
        click(root, "Recognitions")
        // With anyVisibility = true the row's text matches even when the row is bound but not
        // shown.
        assertTrue(waitFor { find(root, "Thank you for covering the night shift!", anyVisibility = true) != null })
        back.performClick()
        // Checking isFinishing proves the arrow does more than draw: its click finishes the
        // activity.
        assertTrue(colleague.isFinishing)
    }

    @Test
    fun aColleagueIsRecognizedFromTheirProfile() {
        val colleague = openColleague()
        val root = colleague.window.decorView
        assertTrue(waitFor { find(root, "Recognize") != null })
        click(root, "Recognize")
        // The composer's field exists only once the Recognize tap has been handled, so it is
        // awaited before setText.
        assertTrue(waitFor { colleague.findViewById<View>(R.id.create_post_text) != null })
        colleague.findViewById<EditText>(R.id.create_post_text)!!.setText("Thanks for the handover, Sam!")
        colleague.findViewById<View>(R.id.create_post_send)!!.performClick()

        assertTrue(waitFor { post("Thanks for the handover, Sam!") != null })
        val sent = post("Thanks for the handover, Sam!")!!
        // The post must be aimed at the profile's user: targetId is the 1002 from the extra, and
        // the test expects targetType 4.
        assertEquals(listOf(4L, 1002L), listOf(sent.get("targetType").asLong, sent.get("targetId").asLong))
    }
}
