/*
 * Room access to the course table: single-row lookups by id or enrollment id, a list or a live
 * stream of all rows, and writes.
 */
package com.teldelor.exceed.data.offline.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

@Dao
public interface CourseDao {

    @Query("SELECT * FROM course")
    List<Course> getAll();

    /**
     * Emits the whole table again after every change to it.
     */
    @Query("SELECT * FROM course")
    Flowable<List<Course>> findAll();

    @Query("SELECT * FROM course WHERE id = :id")
    Course findById(String id);

    /**
     * Returns the first matching row if several share the enrollment id, and null when none do.
     */
    @Query("SELECT * FROM course WHERE enrollmentId = :enrollmentId")
    Course findByEnrollmentId(String enrollmentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Course course);

    @Update
    void update(Course course);

    @Query("DELETE FROM course WHERE id = :id")
    void deleteById(String id);
}
