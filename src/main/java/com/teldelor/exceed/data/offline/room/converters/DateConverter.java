/*
 * Converts between nullable epoch-millisecond Long values and Date objects in both directions,
 * passing null through unchanged.
 */
package com.teldelor.exceed.data.offline.room.converters;

import java.util.Date;

public class DateConverter {
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
 
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
