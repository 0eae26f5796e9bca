/*
 * Data holder for one screen entry with its text, URL and menu.
 */
package com.teldelor.core

data class Screen(
    var id: String,
    var icon: String,
    var isSearchable: Boolean,
    var localizedText: String,
    var text: String,
    var url: String,
    var menu: Menu
)
