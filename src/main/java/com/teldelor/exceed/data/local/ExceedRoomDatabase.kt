package com.teldelor.exceed.data.local

import androidx.room.RoomDatabase

import com.teldelor.exceed.data.offline.room.CourseDao

/**
 * The Room database for this app
 */
abstract class ExceedRoomDatabase : RoomDatabase() {
    /**
     * Room generates the concrete database and the DAO implementation.
     */
    abstract fun courseDao(): CourseDao
}
