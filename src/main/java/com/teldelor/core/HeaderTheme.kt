/*
 * Mutable header styling: a color, a text color and the text.
 */
package com.teldelor.core

data class HeaderTheme (
    var color: String, 
    var textColor: String, 
    var text: String
)
