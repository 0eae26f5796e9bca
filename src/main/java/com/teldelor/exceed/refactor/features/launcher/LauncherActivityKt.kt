@file:JvmName("LauncherActivityKt")

package com.teldelor.exceed.refactor.features.launcher

// The tenant prefix is only added as a subdomain when it is non-empty.
fun getAuthenticationUrl() = buildString {
    append("https://")
    if ("sampletenant".isNotEmpty()) append("sampletenant.")
    append("lms.example")
}
