/*
 * Mutable value type pairing an action string with a label string.
 */
package com.teldelor.core

data class MenuItem (
    var action: String, 
    var label: String
)
