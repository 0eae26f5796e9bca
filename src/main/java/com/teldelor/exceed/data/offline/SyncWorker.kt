/*
 * Runs as a background WorkManager job that refreshes offline course copies and reports progress
 * through one system notification. doWork first injects the DataManager, then either syncs the
 * single course named in the input data or walks every stored course. Any course is synced only
 * when its last sync is older than the auto-sync interval. The all-courses path counts successes
 * and failures and posts a summary when its stream completes. Before each due course it checks the
 * shared toBeCanceledWorkIds set for this work's id.
 */
package com.teldelor.exceed.data.offline

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.data.offline.OfflineManager.AUTO_SYNC_INTERVAL
import com.teldelor.exceed.data.offline.OfflineManager.KEY_COURSE_ID
import com.teldelor.exceed.data.offline.OfflineManager.OFFLINE_TAG
import com.teldelor.exceed.data.offline.OfflineManager.toBeCanceledWorkIds
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.ui.main.offline.OfflineCatalogActivity
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import timber.log.Timber

class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Becomes an empty string when the key is absent, which doWork treats as a request to sync all
     * courses.
     */
    private val courseId: String by lazy {
        inputData.getString(KEY_COURSE_ID) ?: ""
    }

    override fun doWork(): Result {
        // Must run before any sync, because dataManager is lateinit and would throw on first
        // access without it.
        ExceedApp.get().component.inject(this)
        if (courseId.isNotEmpty()) {
            val course = ExceedApp.database().courseDao().findById(courseId)
            if (course == null) {
                // An id with no matching course fails the work rather than falling back to syncing
                // everything.
                return Result.failure()
            }

            sync(course)
        } else {
            syncAll()
        }
        // Success is returned even if individual course syncs failed; those errors reach only the
        // log or the summary counters.
        return Result.success()
    }

    private fun sync(course: Course) {
        if (isTimeToSync(course)) {
            dataManager.syncEvolveCourse(course)
                    .subscribe({
                        Timber.d("$OFFLINE_TAG SYNC Success for course - ${course.id}")
                    }, {
                        Timber.d("$OFFLINE_TAG SYNC Failed for course - ${course.id}")
                    })
        } else {
            Timber.d("$OFFLINE_TAG SYNC Skipping for course - ${course.id}")
        }
    }

    private fun syncAll() {
        var index = 0
        var successCounter = 0
        var failedCounter = 0

        val courses = ExceedApp.database().courseDao().getAll()
        val context = ExceedApp.get()
        // Due courses are numbered in order for the progress text, but the total is all stored
        // courses. For example, the second due course out of 5 stored shows 2 of 5.
        Flowable.fromIterable(courses)
                .filter { isTimeToSync(it) }
                .map {
                    // Throwing here ends the whole stream through the error callback, so no
                    // summary notification follows a cancel.
                    checkCanceled()
                    index++
                    showNotification(R.string.offline_sync_notification_title, context.getString(R.string.offline_sync_notification_message, index, courses.size))
                    it
                }
                .flatMap {
                    // The index in the log lines below is the count reached so far, not
                    // necessarily the course whose sync produced the event.
                    dataManager.syncEvolveCourse(it)
                            .doOnError {
                                // Each failing course is counted and then swapped for an empty
                                // stream, so one failure does not stop the remaining courses.
                                failedCounter++
                                Timber.w(it, "$OFFLINE_TAG SYNC Failed for index - $index")
                            }
                            .onErrorResumeNext { Flowable.empty() }
                }
                .subscribe({
                    // Counts every item a course's sync stream emits, so a course emitting twice
                    // is counted twice.
                    successCounter++
                    Timber.d("$OFFLINE_TAG SYNC Success for index - $index")

                }, {
                    Timber.d("$OFFLINE_TAG SYNC Failed")
                }, {
                    Timber.d("$OFFLINE_TAG SYNC completed")
                    // Only the completion path posts the summary. The error path, such as a
                    // cancel, leaves the "Stopped syncing." message in place.
                    showResultNotification(successCounter, failedCounter)
                })
    }

    /**
     * True only when more than AUTO_SYNC_INTERVAL milliseconds have passed since lastSynced.
     */
    private fun isTimeToSync(course: Course) =
            System.currentTimeMillis() - course.lastSynced > AUTO_SYNC_INTERVAL

    private fun checkCanceled() {
        if (toBeCanceledWorkIds.contains(id.toString())) {
            // Removing the id consumes the request, so it is acted on once.
            toBeCanceledWorkIds.remove(id.toString())
            showNotification(R.string.offline_sync_notification_title, "Stopped syncing.", false)
            throw RuntimeException("Work Canceled")
        }
    }

    private fun showResultNotification(successCounter: Int, failedCounter: Int) {
        val context = ExceedApp.get()
        if (context != null) {
            var str = context.getString(R.string.offline_sync_notification_completed_1)
            if (successCounter > 0) {
                str += context.resources.getQuantityString(R.plurals.offline_sync_notification_completed_2, successCounter)
            }
            if (failedCounter > 0) {
                str += context.resources.getQuantityString(R.plurals.offline_sync_notification_completed_3, failedCounter)
            }
            // When nothing succeeded or failed, for example because no course was due, no summary
            // is shown.
            if (successCounter + failedCounter > 0) {
                showNotification(R.string.offline_sync_notification_title, str, false)
            }
        }
    }

    private fun showNotification(@StringRes titleResId: Int, message: String, isInProgress: Boolean = true, stoppable: Boolean = true) {
        val title = ExceedApp.get().getString(titleResId)
        showNotification(title, message, isInProgress)
    }

    private fun showNotification(title: String, message: String, isInProgress: Boolean = true, stoppable: Boolean = true) {
        val context = ExceedApp.get()
        val channelId = "syncWork"
        val channelTitle = context.getString(R.string.offline_sync_notification_channel)
        val notificationManager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run before every notification.
        val notificationChannel = NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager?.createNotificationChannel(notificationChannel)

        val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(isInProgress)
                .setProgress(0, 0, isInProgress)
                .setAutoCancel(!isInProgress)
        // Tapping the notification opens the offline catalog
        val intent = Intent(context, OfflineCatalogActivity::class.java)
        if (isInProgress && stoppable) {
            // Only in-progress notifications carry this work's id to the opened activity. The stop
            // and summary notifications omit it.
            intent.putExtra("worker_id", id.toString())
        }
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)
            // With request code 0 and FLAG_UPDATE_CURRENT, each new notification updates the
            // extras of the same pending intent.
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(resultPendingIntent)
        // The fixed id 20 makes every progress, stop and summary message replace the same
        // notification.
        notificationManager?.notify(20, builder.build())
    }

}
