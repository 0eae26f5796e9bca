/*
 * Gson model whose single property reads the _auth JSON key as text.
 */
package com.teldelor.exceed.data.offline

import com.google.gson.annotations.SerializedName

data class EvolveTracker(
    @SerializedName("_auth")
    val auth: String
)
