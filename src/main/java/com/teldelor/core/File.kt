/*
 * Mutable data record describing a file, its owner, metadata, type, size and URL.
 */
package com.teldelor.core

public data class File (
    var `id`: UInt, 
    var `userId`: String, 
    var `meta`: Meta, 
    var `filename`: String, 
    var `filetype`: String, 
    var `size`: UInt, 
    var `url`: String, 
    var `isImage`: Boolean, 
    var `isProcessing`: Boolean
)
