/*
 * Downloads one course for offline use as a WorkManager job, running every network step as one
 * blocking Rx chain on the worker thread. The course row is loaded lazily from the ID in the input
 * data; the chain then fetches the course title, the auth data and the zip package, then the
 * config and the state, mutating that same course object as it goes. The auth and config results
 * are cached as JSON files and the zip is unzipped into the course's root folder. A notification
 * is updated for each of five steps. Cancellation is cooperative: steps call checkCanceled, which
 * looks this work's ID up in a set shared with OfflineManager.
 */
package com.teldelor.exceed.data.offline

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.data.remote.ExceedApi
import com.teldelor.exceed.data.remote.utils.unzip
import com.teldelor.exceed.ui.main.offline.OfflineCatalogActivity
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Response
import timber.log.Timber

class DownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Filled by the component injection at the start of doWork, so it must not be read before that
     * call.
     */
    @Inject
    lateinit var apiService: ExceedApi

    /**
     * Falls back to an empty string when the input lacks the key, so lookups and folder paths
     * still receive a non-null ID.
     */
    internal val courseId: String by lazy {
        inputData.getString(OfflineManager.KEY_COURSE_ID) ?: ""
    }

    /**
     * Loaded once on first access. The chain sets title, enrollment ID and state on this one
     * instance, and saveLocalCourse later writes it back, so all changes must go through this
     * object.
     */
    private val course: Course? by lazy {
        ExceedApp.database().courseDao().findById(courseId)
    }

    /**
     * Waits for the chain; a failure inside it goes to the error callback and makes this return
     * failure, as a missing course or evolve ID does through the catch below.
     */
    override fun doWork(): Result {
        // Must run before the chain touches apiService.
        ExceedApp.get().component.inject(this)

        try {
            val context = ExceedApp.get()
            val gson = Gson()
            val course = this.course ?: throw IllegalArgumentException("course cannot be null")
            val evolveId = course.evolveId ?: throw IllegalArgumentException("evolve ID id cannot be null")

            showNotification(context.getString(R.string.offline_download_notification_progress, 1, 5))

            // Only the error callback changes this to failure; blockingSubscribe returns after the
            // chain ends, so the value read after it is final.
            var result = Result.success()
            apiService.fetchCourseById(evolveId, null)
                    .map {
                        // Setting the title here lets every later notification show the server's
                        // course name.
                        course.title = it.name
                    }
                    .flatMap {
                        showNotification(context.getString(R.string.offline_download_notification_progress, 2, 5))

                        Timber.d(OfflineManager.OFFLINE_TAG + " fetching auth - " + course.evolveId)

                        apiService.fetchEvolveAuth(evolveId)
                    }.map { auth: EvolveAuth ->
                        val content = gson.toJson(auth)
                        cache("auth.json", content)
                        // Kept on the course because the state request at the end needs it.
                        course.enrollmentId = auth.enrollmentId

                        auth
                    }
                    .flatMap { auth ->

                        checkCanceled()

                        showNotification(context.getString(R.string.offline_download_notification_progress, 3, 5))

                        Timber.d(OfflineManager.OFFLINE_TAG + " downloading zip - " + auth.packageZipPath)

                        // The zip path is appended straight to the base URL, so it is taken as a
                        // path relative to that base.
                        apiService.downloadEvolveZip(Config.BASE_URL + auth.packageZipPath)
                    }
                    .map { responseBodyResponse: Response<ResponseBody> ->
                        val path = ensureFolder(OfflineManager.getRootFolderPath(courseId))
                        Timber.d(OfflineManager.OFFLINE_TAG + " saving zip - " + path)

                        val zipFile = File(path, "data.zip")
                        // The response source is closed by use after writeAll drains it into
                        // data.zip through a sink closed by its own use block.
                        responseBodyResponse.body()?.source()?.use {
                            val bufferedSink: BufferedSink = zipFile.sink().buffer()
                            bufferedSink.use { _ ->
                                bufferedSink.writeAll(it)
                                bufferedSink.flush()
                            }
                        }
                        zipFile
                    }
                    .map { zipFile ->
                        checkCanceled()
                        showNotification(context.getString(R.string.offline_download_notification_progress, 4, 5))
                        // Unzipping happens after the cancellation check, so a stop request made
                        // during the download is honoured before the archive is expanded.
                        zipFile.unzip()
                    }
                    .flatMap {
                        Timber.d(OfflineManager.OFFLINE_TAG + " fetching config - " + course.evolveId)

                        checkCanceled()
                        showNotification(context.getString(R.string.offline_download_notification_progress, 5, 5))

                        // The config is requested by the local course ID, unlike the earlier calls
                        // that use the evolve ID.
                        apiService.fetchEvolveConfig(courseId)
                    }
                    .map { config ->
                        val content = gson.toJson(config)
                        cache("config.json", content)
                        config
                    }
                    .flatMap { config ->
                        checkCanceled()

                        // A missing enrollment ID becomes an exception, which sends the chain to
                        // the error callback.
                        course.enrollmentId?.let {
                            apiService.getEvolveState(it)
                        } ?: throw IllegalStateException("Invalid course state")

                    }
                    .map { state ->
                        course.state = state.toString()
                    }
                    .blockingSubscribe({
                        checkCanceled()

                        val notificationText = context.getString(R.string.offline_download_notification_success)
                        showNotification(notificationText, false)

                        // Runs only after the whole chain has completed without an error.
                        saveLocalCourse()
                        Timber.d(OfflineManager.OFFLINE_TAG + " Download Success")

                    }, { error ->
                        val notificationText = context.getString(R.string.offline_download_notification_failed)
                        showNotification(notificationText, false)
                        // Removes whatever was written so far, so a failed download leaves no
                        // partial course behind.
                        OfflineManager.deleteDownloadedCourse(courseId)

                        Timber.e(error, OfflineManager.OFFLINE_TAG + " Download Failed - Can't load evolve config")
                        result = Result.failure()
                    })




            Timber.d(OfflineManager.OFFLINE_TAG + " done")

            return result
        } catch (e: Exception) {
            // Also catches the missing course or evolve ID thrown above; execution then falls
            // through to failure.
            Timber.e(e, "Download work failed")
        }

        return Result.failure()
    }


    /**
     * Persists the title, enrollment ID and state set by the chain, together with the sync time
     * and status. It does nothing if the course was never found.
     */
    private fun saveLocalCourse() {
        course?.let {
            it.lastSynced = System.currentTimeMillis()
            it.status = 3

            ExceedApp.database().courseDao().update(it)
        }
    }

    /**
     * Creates the folder and any missing parents, then returns its absolute path for building file
     * paths.
     */
    private fun ensureFolder(path: String): String {
        val file = File(path)
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    private fun cache(filename: String, content: String) {
        Timber.d(OfflineManager.OFFLINE_TAG + " caching $filename, content length: ${content.length}")

        val path = ensureFolder(OfflineManager.getCacheFolderPath(courseId))
        val file = File(path, filename)

        // FileOutputStream truncates an existing file, so a repeated download replaces the earlier
        // cached JSON.
        FileOutputStream(file).use {
            it.write(content.toByteArray())
        }
    }

    /**
     * Another component marks this work for stopping by adding its ID to the shared set. Removing
     * the ID means the stop runs only once. The thrown exception ends the chain through its error
     * path.
     */
    internal fun checkCanceled() {
        if (!OfflineManager.toBeCanceledWorkIds.contains(id.toString())) {
            return
        }

        OfflineManager.toBeCanceledWorkIds.remove(id.toString())

        OfflineManager.deleteDownloadedCourse(courseId)

        val context = ExceedApp.get()
        val notificationText = context.getString(R.string.offline_download_notification_stopped)
        showNotification(notificationText, false)

        throw RuntimeException("Download Work Canceled $id")
    }

    /**
     * Returns without showing anything when the course row is missing.
     */
    private fun showNotification(message: String, isInProgress: Boolean = true) {
        val course = this.course ?: return

        val context = ExceedApp.get()

        val channelName = context.getString(R.string.offline_download_notification_channel)
        // Every call uses the course's ID, so each update replaces the previous notification for
        // that course instead of adding a new one.
        val notificationId = course.id.toInt()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        val title = (if (isInProgress) "Downloading " else "") +
                "\"${course.title}\". " + (if (isInProgress) "Tap to Stop. " else "")

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Created on every call; registering an existing channel ID again does not create a
        // duplicate channel.
        val channel = NotificationChannel("downloadWork", channelName, importance)
        // Register the channel with the system
        notificationManager?.createNotificationChannel(channel)

        // While in progress, the notification cannot be swiped away and shows an indeterminate
        // bar. Final messages can be dismissed and close when tapped.
        val builder = NotificationCompat.Builder(context, "downloadWork")
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setStyle(NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(message))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(isInProgress)
                .setProgress(0, 0, isInProgress)
                .setAutoCancel(!isInProgress)

        val resultIntent = Intent(context, OfflineCatalogActivity::class.java)
        // Only in-progress notifications carry the worker ID, which lets the catalog screen stop
        // this work when the notification is tapped. FLAG_UPDATE_CURRENT swaps in the new extras,
        // so the final notification's intent no longer carries the ID.
        if (isInProgress) {
            resultIntent.putExtra("worker_id", id.toString())
        }

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        // This ensures that navigating backward from the Activity leads out of
        // your app to the Home screen.
        val resultPendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
            // Add the intent, which inflates the back stack
            addNextIntentWithParentStack(resultIntent)
            // Get the PendingIntent containing the entire back stack; one per course, so each
            // notification keeps its own worker ID
            getPendingIntent(notificationId,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        builder.setContentIntent(resultPendingIntent)

        notificationManager?.notify(notificationId, builder.build())
    }
}
