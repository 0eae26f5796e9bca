/*
 * Sends the URL fixed at construction to the launcher view model for parsing and ignores the
 * domain passed in.
 */
package com.teldelor.auth

import com.teldelor.core.LauncherAction
import com.teldelor.core.LauncherViewModel

class ParseUrlAction(
    private val viewModel: LauncherViewModel?,
    private val url: String
) : (String) -> Unit {

    override fun invoke(domain: String) {
        viewModel?.call(LauncherAction.ParseUrl(url))
    }
}
