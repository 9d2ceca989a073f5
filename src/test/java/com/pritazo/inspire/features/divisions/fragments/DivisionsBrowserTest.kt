package com.pritazo.inspire.features.divisions.fragments

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dao.DivisionDaoFactory
import app.dao.HospitalDaoFactory
import app.dao.UnitDaoFactory
import app.dao.UserProfileDaoFactory
import app.data.DivisionLoaderFactory
import app.data.HospitalLoaderFactory
import app.data.UnitLoaderFactory
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.TouchAwareActivity
import com.pritazo.inspire.models.ui.units.UnitDetailUi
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
 * The divisions browser the feed's carousel opens (DivisionsFragment, then HospitalSearchResultsFragment
 * for a search), over the master data the feed stores from the server.
 */
@RunWith(RobolectricTestRunner::class)
class DivisionsBrowserTest {
    private lateinit var server: ReplacementServer

    /** A screen host as DivisionsActivity is: it takes the fragments' navigation results. */
    class Host : TouchAwareActivity(), ResultHandler {
        val results = ArrayList<Pair<Int, Any?>>()
        override fun handleResult(requestCode: Int, result: Any?): Boolean {
            results.add(requestCode to result)
            return true
        }
    }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(ApplicationProvider.getApplicationContext())
        // The master data the feed loads (FeedPresenter.loadMasterData's sources).
        val api = ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(HcaResourceApi::class.java)
        DivisionLoaderFactory.newInstance(api, DivisionDaoFactory.newInstance()).fetchDivisions().blockingGet()
        HospitalLoaderFactory.newInstance(api, HospitalDaoFactory.newInstance()).fetchHospitals().blockingGet()
        UnitLoaderFactory.newInstance(api, UnitDaoFactory.newInstance()).fetchUnits().blockingGet()
        // The signed-in user's profile, stored as ProfilePresenter stores it (the screens' analytics read it).
        val me = UserProfile.getUserProfileRealmObject(api.getUserProfile(null).blockingGet())
        me.setProfileType(0)
        UserProfileDaoFactory.newInstance().saveProfile(me).blockingGet()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun rows(list: RecyclerView): List<android.view.View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun divisionsAreListedAndSearchIsHandedToTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DivisionsFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.divisions_recycler)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        val titles = rows(list).map { it.findViewById<TextView>(R.id.search_units_title)!!.text.toString() }
        assertEquals(listOf("Central Division", "Coastal Division"), titles)

        rows(list)[1].performClick()
        assertEquals(1000, host.results.last().first)

        val field = host.findViewById<EditText>(R.id.edit_text_view_search_bar)!!
        field.setText("Lake")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(1001 to "Lake", host.results.last())
    }

    @Test
    fun hospitalSearchShowsHospitalsAndOpensAUnit() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HospitalSearchResultsFragment.newInstance("side")).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recycler_search_results)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        val hospitals = rows(list)
        assertEquals(setOf("Riverside Medical Center", "Lakeside Hospital"),
            hospitals.map { it.findViewById<TextView>(R.id.search_units_title)!!.text.toString() }.toSet())

        val lakeside = hospitals.first { it.findViewById<TextView>(R.id.search_units_title)!!.text.toString() == "Lakeside Hospital" }
        lakeside.findViewById<android.view.View>(R.id.show_units_button)!!.performClick()
        val unit = lakeside.findViewById<android.view.ViewGroup>(R.id.hospital_container)!!.getChildAt(0)
        assertEquals("Emergency Department", unit.findViewById<TextView>(R.id.search_units_title)!!.text.toString())
        unit.findViewById<android.view.View>(R.id.hospital_child_item)!!.performClick()

        val (code, result) = host.results.last()
        assertEquals(1003, code)
        assertEquals(33L, (result as UnitDetailUi).childItem.id)
        assertEquals("Lakeside Hospital", result.hospitalName)
    }
}
