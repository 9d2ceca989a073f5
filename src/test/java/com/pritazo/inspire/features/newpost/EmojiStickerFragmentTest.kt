package com.pritazo.inspire.features.newpost

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import com.pritazo.inspire.features.AppUpdateActivity
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.newpost.fragments.EmojiStickerFragment
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * The sticker list a post's author picks from (EmojiStickerFragment, as the home screen shows it)
 * lists the stickers the server holds, followed by the tile that adds a new one.
 */
@RunWith(RobolectricTestRunner::class)
class EmojiStickerFragmentTest {
    private lateinit var server: ReplacementServer

    /** Stands in for the home screen: an injected activity that takes the fragment's results. */
    class Host : AppUpdateActivity(), ResultHandler {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }

        override fun handleResult(requestCode: Int, result: Any?): Boolean = true
    }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun showsTheServersStickers() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.container, EmojiStickerFragment.newInstance(-1L)).commitNow()

        val list = host.findViewById<RecyclerView>(R.id.list)!!
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The two stickers the server holds, then the tile that adds a new sticker.
        assertEquals(3, list.adapter?.itemCount)
    }
}
