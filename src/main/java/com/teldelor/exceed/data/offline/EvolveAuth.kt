/*
 * Gson model of an offline course's auth payload: course, enrollment, user and resource ids, a
 * stylesheet path, a package zip path and an isNeeman flag, read from snake_case JSON keys.
 */
package com.teldelor.exceed.data.offline

import com.google.gson.annotations.SerializedName

data class EvolveAuth(
    @SerializedName("course_id")
    val courseId: String,
    @SerializedName("enrollment_course_activity_id")
    val enrollmentId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("css_path")
    val cssPath: String,
    @SerializedName("is_neeman")
    val isNeeman: Boolean,
    @SerializedName("resource_id")
    val resourceId: String,
    @SerializedName("package_zip_path")
    val packageZipPath: String
)
