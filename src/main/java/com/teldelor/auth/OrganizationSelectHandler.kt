/*
 * Writes the chosen organization into a shared state, so that composables reading that state see
 * the new selection.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.models.OrganizationItem

class OrganizationSelectHandler(
    private val selectedState: MutableState<OrganizationItem?>
) : (OrganizationItem) -> Unit {

    override fun invoke(item: OrganizationItem) {
        selectedState.value = item
    }
}
