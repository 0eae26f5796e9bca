/*
 * Robolectric tests of offline courses, driven end to end against StubServer. setUp resets the
 * server, creates an organisation, a signed-in user, an activity and a course whose package holds
 * one index.html plus saved progress, then installs a test WorkManager on a synchronous executor.
 * enqueueDownload works through the online course screen until its menu enqueues one work item.
 * runWork meets that item's constraints, and awaitCourse polls the Room row "55" because the
 * workers' results arrive on other threads. Tests check the files, notification and list rows,
 * stopping, deleting, offline playback through request interception, sync in both directions,
 * recreation, and a rejected sync.
 */
package com.teldelor.exceed.ui.main.offline

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonParser
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.offline.OfflineManager
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.ui.main.CourseActivity
import com.teldelor.exceed.ui.main.PopFragment
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowDialog
import stub.StubServer

/**
 * J18-J20: a course downloaded from the stub server, listed, stopped, deleted, played offline and synced.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = ExceedApp::class)
class OfflineCoursesTest {
    /**
     * Lazy, so each is read on first use inside a test rather than when the test class is
     * constructed.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val dataManager by lazy { ExceedApp.get().component.dataManager() }
    private val courses by lazy { ExceedApp.database().courseDao() }
    /**
     * Returned by StubServer.course in setUp; used in the launch URL, the state URLs and the
     * auth.json check.
     */
    private lateinit var enrollmentId: String

    @Before
    fun setUp() {
        StubServer.start()
        // Clears anything an earlier test in the same run stored, since start alone may find a
        // server already running.
        StubServer.reset()
        StubServer.org("acme.lms.example", "Acme", mapOf())
        // This id becomes the state's _user; the other-user test replaces it with a different id
        // to make the sync fail.
        val userId = StubServer.user("acme.lms.example", "ann", "secret")
        // Sets Config.BASE_URL, which the launch, package and intercepted URLs below are built on,
        // so it must run before any of them.
        Config.init("acme", "lms.example")
        dataManager.authToken = "_base_session=" + StubServer.session("acme.lms.example", "ann")
        StubServer.activity("77", """{"id":"77","name":"Safety"}""")
        // Course "55" names the Room row and the folders, and activity "77" is the _courseId in
        // the package URL. The one file's text "Safety" is what the download and playback tests
        // look for.
        enrollmentId = StubServer.course("ann", "55", "77", "Safety", mapOf("index.html" to "<html><body>Safety</body></html>"))
        // Page 1 is the progress the downloaded row must carry.
        StubServer.state(enrollmentId, """{"_user":"$userId","_updatedAt":"2026-01-01T10:00:00.000Z","page":1}""")
        // With a SynchronousExecutor, work runs on the calling thread once runWork meets its
        // constraints; until then it stays ENQUEUED, which enqueued relies on.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Downloads as a user does: the course opened on its launch URL, which the engine takes to the package's page,
     * the storage permission granted, then the header's download button and the menu's download item. Returns the work id.
     */
    private fun enqueueDownload(): UUID {
        dataManager.saveWhoAmI("""{"screens":[{"id":"offline","url":"offline","label":"Downloads"}]}""")
        // A throwaway host activity starts CourseActivity, and the intent it records is built into
        // the real screen below.
        CourseActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(),
            Config.BASE_URL + "evolve/api/v1/enrollment_course_activities/launch/$enrollmentId")
        val activity = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(getMainLooper()).idle()
        val pop = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PopFragment
        val client = shadowOf(pop.webView).webViewClient
        // The launch URL first, then the package page for course 55 with _courseId=77. Each is
        // pushed to the history, then reported through onPageStarted and onPageFinished in that
        // order.
        for (page in listOf(pop.webView.url!!, Config.BASE_URL + "uploads/resource_courses/targets/55/original/index.html?_courseId=77")) {
            shadowOf(pop.webView).pushEntryToHistory(page)
            client.onPageStarted(pop.webView, page, null)
            client.onPageFinished(pop.webView, page)
        }
        // Granted before the click, so the download goes ahead without a permission request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)

        pop.requireView().findViewById<View>(R.id.vDownloadOptions).performClick()
        // The header button shows its menu as a popup whose content is a ListView of MenuItems.
        val menu = shadowOf(app).latestPopupWindow.contentView as ListView
        // single fails unless exactly one item has the download id.
        val item = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.menu_download }
        menu.performItemClick(null, item, 0)
        shadowOf(getMainLooper()).idle()
        // Exactly one ENQUEUED work item must exist; it is the download.
        return enqueued().single()
    }

    /**
     * get blocks on the query's future, so the list is complete when returned.
     */
    private fun enqueued(): List<UUID> = WorkManager.getInstance(app)
        .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().map { it.id }

    /** Runs enqueued work as WorkManager does once its constraints (network, storage) are met. */
    private fun runWork(id: UUID) = WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)

    private fun download(): Course {
        runWork(enqueueDownload())
        // Reads the row back once its status is no longer 0.
        return awaitCourse { it?.status != 0 }!!
    }

    /** The sync worker's API calls answer on OkHttp's threads after doWork returns: polls the row until [done] or 10 s. */
    private fun awaitCourse(done: (Course?) -> Boolean): Course? {
        // 10,000 ms at about 20 ms a round allows up to about 500 rounds. The last row read is
        // returned even if done never held, so callers' asserts report the failure.
        val deadline = System.currentTimeMillis() + 10000
        var course: Course? = courses.findById("55")
        while (!done(course) && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
            course = courses.findById("55")
        }
        return course
    }

    private fun openList(intent: Intent = Intent(app, OfflineCatalogActivity::class.java)): OfflineCatalogActivity {
        val activity = Robolectric.buildActivity(OfflineCatalogActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /**
     * 20 rounds of idling the main looper with 20 ms sleeps, about 400 ms, so results that
     * background threads post back get run.
     */
    private fun settle() {
        repeat(20) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun rowTexts(activity: OfflineCatalogActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.vOfflineList)
        // Without a measure and layout the RecyclerView lays out no rows; 480 by 800 gives it room
        // for them.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            // One string per row, "title | last synced", for example "Safety | Sync failed".
            row.findViewById<TextView>(R.id.vCourseTitle).text.toString() + " | " +
                row.findViewById<TextView>(R.id.vCourseLastSynced).text
        }
    }

    private fun clickDialog(which: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(which).performClick()
        settle()
    }

    private fun syncNow(course: Course) {
        // Two hours back, 2 × 3,600,000 = 7,200,000 ms, so a completed sync shows as lastSynced no
        // longer equal to this value.
        val stale = System.currentTimeMillis() - 2 * 3600000
        course.lastSynced = stale
        courses.update(course)
        // sync enqueues one work item, which runWork then releases.
        OfflineManager.sync(course.id)
        runWork(enqueued().single())
        // Ends on status 2, the value the list shows as "Sync failed", or on a changed lastSynced.
        awaitCourse { it!!.status == 2 || it.lastSynced != stale }
    }

    @Test
    fun downloadsUnpacksAndListsTheCourseAsReady() {
        val course = download()

        // 3 is the status the list later shows as "Ready, synced".
        assertEquals(3, course.status)
        assertEquals("Safety", course.title)
        assertEquals(enrollmentId, course.enrollmentId)
        assertTrue(File(OfflineManager.getDataFolderPath("55"), "index.html").readText().contains("Safety"))
        assertTrue(File(OfflineManager.getCacheFolderPath("55"), "auth.json").readText().contains(enrollmentId))
        assertTrue(File(OfflineManager.getCacheFolderPath("55"), "config.json").exists())
        assertEquals(1, JsonParser.parseString(course.state).asJsonObject["page"].asInt)
        // single: the download leaves exactly one notification.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("downloadWork", notification.channelId)
        // "android.text" is the key of Notification.EXTRA_TEXT.
        assertEquals(app.getString(R.string.offline_download_notification_success), notification.extras.getString("android.text"))

        val rows = rowTexts(openList())
        assertEquals(1, rows.size)
        assertTrue(rows[0], rows[0].startsWith("Safety | Ready, synced"))
    }

    @Test
    fun stopFromTheNotificationCancelsTheRunningDownload() {
        val workId = enqueueDownload()
        // The work id as worker_id, as the notification passes it, makes the list open a dialog;
        // its negative button is the stop.
        openList(Intent(app, OfflineCatalogActivity::class.java).putExtra("worker_id", workId.toString()))
        clickDialog(DialogInterface.BUTTON_NEGATIVE)

        // Released only after the stop, the work runs and ends FAILED, as asserted below.
        runWork(workId)

        // The failed chain removes the row before the folder, so both are awaited.
        val root = File(OfflineManager.getRootFolderPath("55"))
        assertNull(awaitCourse { it == null && !root.exists() })
        assertFalse(root.exists())
        assertEquals(WorkInfo.State.FAILED, WorkManager.getInstance(app).getWorkInfoById(workId).get()!!.state)
    }

    @Test
    fun deletingRemovesTheRowAndTheFolder() {
        val course = download()
        val activity = openList()
        val adapter = activity.findViewById<RecyclerView>(R.id.vOfflineList).adapter as OfflineCoursesAdapter
        // Calls the adapter's listener directly with DELETE instead of clicking a row button; the
        // positive button then confirms.
        adapter.listener!!.invoke(course, OfflineCoursesAdapter.Action.DELETE)
        clickDialog(DialogInterface.BUTTON_POSITIVE)

        assertNull(courses.findById("55"))
        assertFalse(File(OfflineManager.getRootFolderPath("55")).exists())
        assertEquals(emptyList<String>(), rowTexts(activity))
    }

    @Test
    fun progressSavedOfflineIsServedStoredAndSynced() {
        download()
        val activity = Robolectric.buildActivity(OfflineCourseActivity::class.java,
            Intent(app, OfflineCourseActivity::class.java).putExtra(OfflineCourseActivity.KEY_OFFLINE_COURSE_ID, "55")).setup().get()
        settle()
        val webView = activity.findViewById<WebView>(R.id.vWebView)
        // The offline screen opens the same package URL the online course reached, on the same
        // host.
        assertEquals("https://acme.lms.example/uploads/resource_courses/targets/55/original/index.html?_courseId=77",
            shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // The intercepted response is read from the downloaded files; the !! fails if the client
        // lets the request through.
        val page = client.shouldInterceptRequest(webView, request("GET", "https://acme.lms.example/uploads/resource_courses/targets/55/original/index.html"))!!
        assertTrue(page.data.readBytes().decodeToString().contains("Safety"))
        // The GET on the enrollment state is answered with the stored state, page 1.
        val state = client.shouldInterceptRequest(webView, request("GET", "https://acme.lms.example/evolve/api/v1/enrollment_course_activities/$enrollmentId"))!!
        assertEquals(1, JsonParser.parseString(state.data.readBytes().decodeToString()).asJsonObject["page"].asInt)

        // The page saves its progress; the app reads the tracking back from the page.
        client.shouldInterceptRequest(webView, request("PUT", "https://acme.lms.example/evolve/api/v1/enrollment_course_activities/$enrollmentId"))
        settle()
        // Page 2 under ann's id is handed in as the result of the last evaluateJavascript call, as
        // the page would return it.
        val tracking = """{"_user":"${userOf()}","_updatedAt":"2026-01-01T11:00:00.000Z","page":2}"""
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(tracking)

        val course = courses.findById("55")
        // The reply is stored verbatim as the row's state.
        assertEquals(tracking, course.state)
        syncNow(course)
        // After the sync the server holds page 2, and the row is back to status 3.
        assertEquals(2, JsonParser.parseString(StubServer.state(enrollmentId)).asJsonObject["page"].asInt)
        assertEquals(3, courses.findById("55").status)
    }

    @Test
    fun aRecreatedCourseScreenShowsTheCourseOnce() {
        download()
        val controller = Robolectric.buildActivity(OfflineCourseActivity::class.java,
            Intent(app, OfflineCourseActivity::class.java).putExtra(OfflineCourseActivity.KEY_OFFLINE_COURSE_ID, "55")).setup()
        // recreate destroys and rebuilds the activity; restored fragments plus a fresh add would
        // show two, so exactly one is required.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is OfflineCoursePopFragment })
    }

    @Test
    fun aNewerRemoteStateWinsOverAnOlderLocalOne() {
        val course = download()
        // Same user, a later _updatedAt and page 7, so the sync has to take the remote state over
        // the local page 1.
        StubServer.state(enrollmentId, """{"_user":"${userOf()}","_updatedAt":"2026-02-01T10:00:00.000Z","page":7}""")

        syncNow(course)

        val synced = courses.findById("55")
        assertEquals(3, synced.status)
        assertEquals(7, JsonParser.parseString(synced.state).asJsonObject["page"].asInt)
    }

    @Test
    fun aCourseOfAnotherUserFailsItsSync() {
        val course = download()
        // _user 9999 differs from ann's id, which the sync rejects.
        StubServer.state(enrollmentId, """{"_user":"9999","_updatedAt":"2026-02-01T10:00:00.000Z","page":7}""")

        syncNow(course)

        assertEquals(2, courses.findById("55").status)
        assertEquals(listOf("Safety | Sync failed"), rowTexts(openList()))
    }

    /**
     * Reads _user from the state the server currently holds, which is setUp's userId until a test
     * replaces it.
     */
    private fun userOf() = JsonParser.parseString(StubServer.state(enrollmentId)).asJsonObject["_user"].asString

    /**
     * A bare request carrying only a method and a URL; it is not for the main frame and has no
     * redirect, gesture or headers.
     */
    private fun request(method: String, url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders() = mapOf<String, String>()
    }
}
