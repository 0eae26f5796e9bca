/*
 * Lists downloaded courses from the local database and lets the user open, delete or re-sync each
 * one. onCreate builds the adapter, attaches it to the RecyclerView and subscribes to the stored
 * course list. Each list it receives replaces the adapter contents and shows or hides the
 * empty-list view. Row actions come in through the adapter's listener and lead to a course screen,
 * a confirm-then-delete dialog, or a background sync whose outcome is shown in toasts. When
 * launched with a worker_id extra, it also offers to stop a running sync once creation finishes.
 */
package com.teldelor.exceed.ui.main.offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.offline.OfflineManager
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.databinding.OfflineActivityBinding
import com.teldelor.exceed.ui.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import unnamed.setVisible

class OfflineCatalogActivity : BaseActivity() {

  private lateinit var binding: OfflineActivityBinding
  private lateinit var viewManager: RecyclerView.LayoutManager
  private lateinit var courseAdapter: OfflineCoursesAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OfflineActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupAdapter()
    // setupAdapter must run first, because setupRecycler reads the lateinit courseAdapter and
    // reading it before it is set throws.
    setupRecycler()
    updateAdapterData()

  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    title = "Downloaded"
    showToolbarUpButton(true)
    // This runs on every creation, including re-creation with the same intent, so the dialog can
    // show again after a rotation.
    showCancelWorkDialog()
  }

  private fun showCancelWorkDialog() {
    if (intent != null && intent.hasExtra("worker_id")) {
      // A null extra value falls back to an empty id.
      val workerId = intent.getStringExtra("worker_id") ?: ""
      AlertDialog.Builder(this)
          .setMessage("Sync is in progress")
          .setNegativeButton("Stop") { _, _ ->
            OfflineManager.markWorkToCancel(workerId)
            Toast.makeText(
                this,
                "Stopping... Please check the notifications bar for status.",
                Toast.LENGTH_LONG
            ).show()
          }
          .setPositiveButton("Continue", null).show()
    }
  }

  fun setupRecycler() {
    viewManager = LinearLayoutManager(this)

    with(binding.vOfflineList) {
      // This tells RecyclerView that item changes do not change the list's own size, so it can
      // skip re-measuring the list.
      setHasFixedSize(true)
      layoutManager = viewManager
      adapter = courseAdapter
    }
  }

  fun setupAdapter() {
    // The adapter starts empty, and rows appear when updateAdapterData receives its first list.
    courseAdapter = OfflineCoursesAdapter(emptyList())
    with(courseAdapter) {
      listener = { course, action ->
        when (action) {
          OfflineCoursesAdapter.Action.CLICK -> openOffline(course)
          OfflineCoursesAdapter.Action.DELETE -> deleteCourse(course)
          OfflineCoursesAdapter.Action.SYNC -> {
            // The sync runs on the IO scheduler and both callbacks run on the main thread because
            // they show toasts. Each outcome is also logged with the course id.
            dataManager.syncEvolveCourse(course)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                      Toast.makeText(
                          this@OfflineCatalogActivity,
                          "\"${course.title}\" - Successfully synced the latest state",
                          Toast.LENGTH_LONG
                      ).show()
                      Timber.d("${OfflineManager.OFFLINE_TAG} SYNC Success for course - ${course.id}")
                    }, {
                  Toast.makeText(
                      this@OfflineCatalogActivity,
                      "\"${course.title}\" - Failed syncing the latest state. Please try again.",
                      Toast.LENGTH_LONG
                  ).show()
                  Timber.d("${OfflineManager.OFFLINE_TAG} SYNC Failed for course - ${course.id}")
                }
                )
          }
          else -> {}
        }
      }
    }
  }

  private fun updateAdapterData() {
    // The subscription is kept in disposables. Each list is handled on the main thread, where
    // views may be touched.
    disposables.add(
        ExceedApp.database()
            .courseDao()
            .findAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                  binding.vOfflineEmptyList.setVisible(it.isEmpty())
                  courseAdapter.setCourses(it)
                  // The whole list is redrawn, since the new list may differ from the old one at
                  // any position.
                  courseAdapter.notifyDataSetChanged()
                },
                {
                  Timber.e(it, "Can't load offline courses")
                }
            )
    )
  }

  private fun openOffline(course: Course) {
    OfflineCourseActivity.start(this, course.id)
  }

  private fun deleteCourse(course: Course) {
    AlertDialog.Builder(this)
        .setTitle(R.string.confirm_exit_title)
        .setMessage(R.string.offline_confirm_delete_message)
        .setPositiveButton(R.string.offline_confirm_delete_positive) { _, _ ->
          val deleteSuccess = OfflineManager.deleteDownloadedCourse(course.id)
          Toast.makeText(
              this,
              if (deleteSuccess) R.string.offline_delete_success else R.string.offline_delete_failed,
              Toast.LENGTH_LONG
          ).show()
          // This reloads the list so a removed course disappears, and an empty result shows the
          // empty-list view.
          updateAdapterData()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
  }

  companion object {
    /**
     * Launches the catalog and returns the intent it used.
     */
    fun start(activity: Activity): Intent {
      val intent = newIntent(activity)
      activity.startActivity(intent)
      return intent
    }

    fun newIntent(activity: Activity) = Intent(activity, OfflineCatalogActivity::class.java)
  }
}
