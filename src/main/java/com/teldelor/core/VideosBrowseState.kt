/*
 * States an observer can receive: Loading carries the action in progress, Loaded holds a page of
 * videos, and Failure holds a message.
 */
package com.teldelor.core

sealed class VideosBrowseState {
    
    data class Loading (
        val `action`: VideosBrowseAction
        ) : VideosBrowseState() {
    }
    

    data class Loaded (
        val `videos`: VideosBrowse
        ) : VideosBrowseState() {
    }
    
    data class Failure (
        val `message`: String
        ) : VideosBrowseState() {
    }
    



}
