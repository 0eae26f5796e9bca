/*
 * Holds a string-to-string map of URLs, used for a video's picture.
 */
package com.teldelor.core

data class Urls (
    var `urls`: Map<String, String>) {
}
