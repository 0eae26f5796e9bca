/*
 * Converts between Date and the string forms used by the API and the UI, using cached
 * FastDateFormat instances in the default time zone.
 */
package com.teldelor.exceed.data.remote.utils

import org.apache.commons.lang3.time.FastDateFormat
import timber.log.Timber
import java.text.ParseException
import java.util.Date

val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

val UI_DATE_FORMAT = "yyyy-MM-dd HH:mm"

fun Date.formatForDisplay(): String {
    val formatter = FastDateFormat.getInstance(UI_DATE_FORMAT)
    return formatter.format(this)
}

/**
 * Empty input throws, while text that does not match the pattern is logged and returns null. This
 * pattern has no zone part, unlike Creator.DATE_FORMAT.
 */
fun String.toAPIDate(): Date? {

    if (isEmpty()) {
        throw IllegalArgumentException("Date cannot be empty")
    }

    var date: Date? = null
    try {
        val formatter = FastDateFormat.getInstance(API_DATE_FORMAT)
        date = formatter.parse(this)
    } catch (e: ParseException) {
        Timber.e("Unable to parse date ${e.message}")
    }

    return date
}
