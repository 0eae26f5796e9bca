/*
 * Mutable image record pairing a path and URL with unsigned width and height.
 */
package com.teldelor.core

data class Image (
    var path: String, 
    var url: String, 
    var width: UInt, 
    var height: UInt
)
