package com.pritazo.inspire.features.profile

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Another user's profile, opened as a post's author or a like opens it (ExternalProfileActivity with their id). */
@RunWith(RobolectricTestRunner::class)
class ExternalProfileTest : SignedInTest() {

    private fun openColleague(): ExternalProfileActivity {
        val intent = Intent(app, ExternalProfileActivity::class.java).putExtra("id", 1002L)
        return Robolectric.buildActivity(ExternalProfileActivity::class.java, intent).setup().get()
    }

    @Test
    fun anotherUsersProfileShowsTheirDetailsTilesAndPosts() {
        val root = openColleague().window.decorView
        assertTrue(waitFor { find(root, "Sam Okafor") != null })
        assertNotNull(find(root, "Badges"))
        click(root, "Recognitions")
        assertTrue(waitFor { find(root, "Thank you for covering the night shift!") != null })
    }

    @Test
    fun aPostToTheColleagueIsKeptByTheServer() {
        val colleague = openColleague()
        val root = colleague.window.decorView
        waitFor { find(root, "Sam Okafor") != null }
        click(root, "Sam Okafor")
        assertTrue(waitFor { colleague.findViewById<View>(R.id.create_post_text) != null })
        colleague.findViewById<EditText>(R.id.create_post_text)!!.setText("Thanks for the help today")
        colleague.findViewById<View>(R.id.create_post_send)!!.performClick()
        assertTrue(waitFor {
            server.state("feed").asJsonArray.map { it.asJsonObject }.any {
                it.get("text").asString == "Thanks for the help today" && it.get("targetId").asLong == 1002L && it.get("targetType").asInt == 4
            }
        })
    }
}
