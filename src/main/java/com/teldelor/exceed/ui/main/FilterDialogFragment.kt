/*
 * Base dialog fragment whose listener receives changed filters as key, value, label and type
 * items.
 */
package com.teldelor.exceed.ui.main

import androidx.fragment.app.DialogFragment

open class FilterDialogFragment : DialogFragment() {

    interface OnFilterChangeListener {
        fun onFiltersChanged(pairs: List<FilterItem>)
    }

    class FilterItem(var key: String, var value: String, var label: String, var type: String)
}
