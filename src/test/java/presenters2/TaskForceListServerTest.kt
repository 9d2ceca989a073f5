package presenters2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dao.HospitalDao
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.data.db.entities.Hospital
import com.pritazo.inspire.models.ui.hospitals.TaskForce
import contracts.SearchView2
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * A hospital's task force list (TaskForceFragment) through the presenter the app's graph gives it
 * (SearchPresenter -> TaskForceListPresenter -> HcaResourceApi), against the replacement server.
 * The screen itself waits on the other user's profile activity, which another part brings in.
 */
@RunWith(RobolectricTestRunner::class)
class TaskForceListServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : SearchView2 {
        var taskForces: List<TaskForce>? = null
        var error: String? = null
        override fun onTaskForcesLoaded(taskForceList: List<TaskForce>) { taskForces = taskForceList }
        override fun showProgress() {}
        override fun hideProgress() {}
        override fun showError(message: String?) { error = message }
    }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(ApplicationProvider.getApplicationContext())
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

    @Test
    fun hospitalListsItsTaskForce() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        // The list is asked for only for a hospital the app has stored (as the divisions screens do).
        app.graph.get(HospitalDao::class.java).save(Hospital.Builder().id(21L).name("Riverside Medical Center").build())
        val presenter = app.graph.get(SearchPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)

        presenter.searchHospitals(21L, 0, 20, null)
        waitFor { view.taskForces != null || view.error != null }

        assertEquals(view.error, listOf("Dana Reyes", "Sam Okafor"),
            view.taskForces?.map { it.firstName + " " + it.lastName })
    }
}
