/*
 * Sends a recognition post from ExternalProfileActivity for user 1002, then checks the feed entry
 * the server stores. It also checks that the activity goes on to show that post in a
 * FeedDetailsFragment tagged "commentsFragment".
 */
package com.pritazo.inspire.features.profile

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp

/** From another user's profile, "recognize" opens a post aimed at them; once sent, the new post opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class PostToColleagueTest : SignedInApp(stillClock = true) {

    @Test
    fun postsToAColleagueFromTheirProfile() {
        val intent = Intent(app, ExternalProfileActivity::class.java).putExtra("id", 1002L)
        val profile = open(ExternalProfileActivity::class.java, intent)
        assertTrue(waitFor { profile.findViewById<View>(R.id.recognize) != null })
        profile.findViewById<View>(R.id.recognize)!!.performClick()
        assertTrue(waitFor { profile.findViewById<EditText>(R.id.create_post_text) != null })
        profile.findViewById<EditText>(R.id.create_post_text)!!.setText("Great handover, Sam")
        profile.findViewById<View>(R.id.create_post_send)!!.performClick()
        // toString keeps the JSON string's quotes, hence the quoted literal, and the lambda lets
        // the same lookup run again after the send.
        val sent = { server.state("feed").asJsonArray.map { it.asJsonObject }.firstOrNull { it.get("text").toString() == "\"Great handover, Sam\"" } }
        assertTrue(waitFor { sent() != null })
        // The same targetId/targetType pair ExternalProfileTest asserts for the Recognize path.
        assertTrue(sent()!!.get("targetId").asLong == 1002L && sent()!!.get("targetType").asInt == 4)
        // The details fragment is found by tag and awaited, since it is not there the moment send
        // is tapped.
        assertTrue(waitFor { profile.supportFragmentManager.findFragmentByTag("commentsFragment") is FeedDetailsFragment })
        assertTrue(waitFor { find(profile.window.decorView, "Great handover, Sam") != null })
    }
}
