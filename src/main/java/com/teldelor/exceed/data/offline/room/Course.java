package com.teldelor.exceed.data.offline.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded course. status: 0 downloading, 1 syncing, 2 sync failed, 3 ready; lastSynced is in
 * epoch milliseconds.
 */
@Entity(tableName = "course")
public class Course {

    @PrimaryKey
    @NonNull
    public String id = "";

    public String evolveId;

    public String enrollmentId;

    public String title;

    public String state;

    public long lastSynced;

    public int status;
}
