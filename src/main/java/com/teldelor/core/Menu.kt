/*
 * Mutable value type pairing a list of MenuItem with a showForSubPages flag.
 */
package com.teldelor.core

data class Menu (
    var items: List<MenuItem>, 
    var showForSubPages: Boolean
)
