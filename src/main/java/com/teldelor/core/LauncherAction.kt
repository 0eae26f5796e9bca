/*
 * Commands for the launcher: fetch the current session, or parse a given URL.
 */
package com.teldelor.core

sealed class LauncherAction {
    
    object GetCurrentSession : LauncherAction()
    
    data class ParseUrl(
        val url: String
    ) : LauncherAction()
    
}
