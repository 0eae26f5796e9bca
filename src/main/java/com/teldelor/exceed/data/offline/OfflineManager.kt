/*
 * Schedules offline course downloads and syncs as WorkManager one-time requests, builds each
 * course's storage folders under the public DCIM directory, and removes downloaded courses from
 * both the Room database and disk. Download and sync requests both pass the course id to their
 * worker through input data under KEY_COURSE_ID. Sync requests are tagged per course, or "All", so
 * that sync can cancel pending work with the same tag before enqueuing a new request. Deletion
 * goes through the course DAO first and then the course's root folder.
 */
package com.teldelor.exceed.data.offline

import android.os.Environment
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.data.offline.room.Course
import java.io.File
import timber.log.Timber

object OfflineManager {

    val OFFLINE_TAG = "OFFLINE: "
    const val KEY_COURSE_ID = "KEY_COURSE_ID"
    val AUTO_SYNC_INTERVAL = 3600000 // sync every hour

    // Work ids that will be canceled.
    val toBeCanceledWorkIds: MutableSet<String> = mutableSetOf()

    /**
     * For courseId "42" this gives <DCIM>/ExceedLMS/offline/42; a null id is interpolated as the
     * text "null".
     */
    fun getRootFolderPath(courseId: String?) =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath +
                "${File.separator}ExceedLMS${File.separator}offline${File.separator}$courseId"

    fun getCacheFolderPath(courseId: String?) = "${getRootFolderPath(courseId)}${File.separator}cache"

    fun getDataFolderPath(courseId: String?) = "${getRootFolderPath(courseId)}${File.separator}data"

    fun markWorkToCancel(workId: String) {
        toBeCanceledWorkIds.add(workId)
    }

    /**
     * Returns false only if the DAO call or the folder deletion throws. The row is deleted before
     * the folder, so an exception during folder deletion leaves the files on disk with the row
     * already gone.
     */
    fun deleteDownloadedCourse(courseId: String): Boolean {
        try {
            ExceedApp.database().courseDao().deleteById(courseId)
            val path = getRootFolderPath(courseId)
            val file = File(path)
            if (file.exists())
                file.deleteRecursively()
        } catch (e: Exception) {
            Timber.e(e, "Cannot delete course $courseId")
            return false
        }
        return true
    }

    fun deleteDownloadedCourses() {
        // fetch all downloaded courses
        val courses = ExceedApp.database().courseDao().getAll()
        // Each course is deleted on its own, so a course that fails is logged and the loop moves
        // on to the next.
        courses.forEach {
            deleteDownloadedCourse(it.id)
        }
    }

    fun download(course: Course) {
        val workRequest = createDownloadWork(course)
        WorkManager.getInstance().enqueue(workRequest)
    }

    /**
     * Syncs all courses.
     */
    fun syncAll() {
        sync()
    }

    /**
     * Enqueues a sync work, cancelling pending sync work with the same tag.
     * @param courseId If null, sync all.
     * @return the id of the enqueued work request
     */
    fun sync(courseId: String? = null): String {
        val workRequest = createSyncWork(courseId)
        // This must match the tag that createSyncWork adds, for example "syncAll" for null or
        // "sync42" for "42", or cancelAllWorkByTag will not find earlier requests.
        val tag = "sync${courseId ?: "All"}"
        WorkManager.getInstance().apply {
            // Cancelling comes before enqueuing so that the new request is not cancelled along
            // with the old ones.
            cancelAllWorkByTag(tag)
            enqueue(workRequest)
        }
        return workRequest.id.toString()
    }

    fun createDownloadWork(course: Course): WorkRequest {
        val data = Data.Builder().putString(KEY_COURSE_ID, course.id).build()
        // Downloads wait until the device is connected and storage is not low.
        val constraints = Constraints.Builder()
            .setRequiresStorageNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        return OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .build()
    }

    fun createSyncWork(id: String? = null): OneTimeWorkRequest {
        // A null id is stored as is, which is the case sync uses for all courses.
        val data = Data.Builder().putString(KEY_COURSE_ID, id).build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        return OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .addTag("sync${id ?: "All"}")
            .build()
    }
}
