/*
 * Gson model reading the _tracker object and _courseId JSON keys, storing _courseId as evolveId.
 */
package com.teldelor.exceed.data.offline

import com.google.gson.annotations.SerializedName

data class EvolveConfig(
    @SerializedName("_tracker")
    val tracker: EvolveTracker,
    @SerializedName("_courseId")
    val evolveId: String
)
