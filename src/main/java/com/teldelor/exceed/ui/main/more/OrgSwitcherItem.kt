/*
 * Holds one organization entry, parsed by Gson with launch_url mapped to launchUrl.
 */
package com.teldelor.exceed.ui.main.more

import com.google.gson.annotations.SerializedName

data class OrgSwitcherItem(
    val name: String,
    @SerializedName("launch_url")
    val launchUrl: String,
    val domain: String,
    val subdomain: String
)
