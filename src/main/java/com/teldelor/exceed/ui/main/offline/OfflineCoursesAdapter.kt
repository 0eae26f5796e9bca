/*
 * Binds offline course rows to list items that show a title and a status line, and sends taps to
 * one listener as a course plus an Action. A row tap sends CLICK. The overflow button opens a
 * popup menu whose delete and sync-state items send DELETE and SYNC. setCourses only swaps the
 * list reference, so the caller must notify the adapter for the list to redraw.
 */
package com.teldelor.exceed.ui.main.offline

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.teldelor.exceed.R
import com.teldelor.exceed.data.offline.room.Course

class OfflineCoursesAdapter(private var courses: List<Course>) : RecyclerView.Adapter<OfflineCoursesAdapter.ViewHolder>() {

  class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val vTitle = view.findViewById<TextView>(R.id.vCourseTitle)!!
    val vMoreButton = view.findViewById<ImageButton>(R.id.vMoreButton)!!
    val vLastSynced = view.findViewById<TextView>(R.id.vCourseLastSynced)!!
  }

  enum class Action {
    CLICK, DELETE, SYNC
  }

  /**
   * While this is null, taps and menu choices do nothing.
   */
  var listener: ((Course, Action) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.offline_catalog_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val model = courses[position]
    holder.vTitle.text = model.title
    holder.view.setOnClickListener {
      listener?.invoke(model, Action.CLICK)
    }

    // lastSynced is read as epoch milliseconds. The relative text is built for every row, but only
    // the ready status uses it.
    val lastSyncedString = DateUtils.getRelativeDateTimeString(holder.vLastSynced.context, model.lastSynced, DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
    // Status 0 to 3 maps to downloading, syncing, sync failed and ready. For example, 3 gives the
    // ready string with the last-synced text inserted, and any other value leaves the label empty.
    val statusLabel = when (model.status) {
      0 -> holder.vLastSynced.context.getString(R.string.offline_course_status_downloading)
      1 -> holder.vLastSynced.context.getString(R.string.offline_course_status_syncing)
      2 -> holder.vLastSynced.context.getString(R.string.offline_course_status_sync_failed)
      3 -> holder.vLastSynced.context.getString(R.string.offline_course_status_ready, lastSyncedString)
      else -> ""
    }

    holder.vLastSynced.text = statusLabel

    holder.vMoreButton.setOnClickListener { anchor ->
      PopupMenu(anchor.context, anchor).apply {
        menu.clear()
        menuInflater.inflate(R.menu.download, menu)
        // The shared download menu is reused with its download item hidden and its sync-state item
        // shown.
        menu.findItem(R.id.menu_download).isVisible = false
        menu.findItem(R.id.menu_sync_state).isVisible = true
        show()
        // The listener can be set after show because it is only used when an item is clicked.
        setOnMenuItemClickListener {
          when (it.itemId) {
            R.id.menu_download_delete -> {
              listener?.invoke(model, Action.DELETE)
            }
            R.id.menu_sync_state -> {
              listener?.invoke(model, Action.SYNC)
            }
          }
          // Returning false reports every click, including handled ones, to PopupMenu as
          // unhandled.
          return@setOnMenuItemClickListener false
        }
      }
    }
  }

  override fun getItemCount(): Int = courses.size

  fun setCourses(courses: List<Course>) {
    this.courses = courses
  }
}
