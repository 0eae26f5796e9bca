/*
 * Shows one downloaded course by adding a fragment to the course layout's container. The fragment
 * is built from the course id passed in the launch intent.
 */
package com.teldelor.exceed.ui.main.offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teldelor.exceed.R
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.utils.FragmentUtils

class OfflineCourseActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.course_activity)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // Runs after setContentView, so fragment_container already exists when the fragment is added.
    // A re-created activity gets its fragment back from the fragment manager.
    if (savedInstanceState == null) showCourse(intent.getStringExtra(KEY_OFFLINE_COURSE_ID))
  }

  private fun showCourse(courseId: String?) {
    // Without an id, the container stays empty.
    if (courseId != null) {
      val fragment = OfflineCoursePopFragment.newInstance(courseId)
      fragment.let { FragmentUtils.add(supportFragmentManager, it, R.id.fragment_container) }
    }
  }

  companion object {
    /**
     * Extra key written by start and read in onPostCreate.
     */
    val KEY_OFFLINE_COURSE_ID = "KEY_OFFLINE_COURSE_ID"
    /**
     * Puts the course id into the intent, launches the activity and returns that intent.
     */
    fun start(activity: Activity, courseId: String): Intent {
      val intent = Intent(activity, OfflineCourseActivity::class.java).apply {
        putExtra(KEY_OFFLINE_COURSE_ID, courseId)
      }
      activity.startActivity(intent)
      return intent
    }
  }
}
