/*
 * Room database holding only the Course table at schema version 1, reached through courseDao, with
 * schema export turned off.
 */
package com.teldelor.exceed.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.data.offline.room.CourseDao

/**
 * The Room database for this app
 */
@Database(entities = [Course::class], version = 1, exportSchema = false)
abstract class ExceedRoomDatabase : RoomDatabase() {
    abstract fun courseDao(): CourseDao
}
