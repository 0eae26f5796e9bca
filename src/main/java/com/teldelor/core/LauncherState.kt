/*
 * States reported to launcher observers: loading while an action runs, an error message, an
 * authenticated session, parsed URL parts, or sign-in required.
 */
package com.teldelor.core

sealed class LauncherState {
    data class Loading(
        val action: LauncherAction
    ) : LauncherState()
    
    
    data class OnError(
        val message: String
    ) : LauncherState()
    
    
    data class OnAuthenticated(
        val session: Session
    ) : LauncherState()
    
    
    data class OnParsedUrl(
        val urlParts: Map<String, String?>
    ) : LauncherState()
    
    
    object OnAuthenticationRequired : LauncherState()
    
}
