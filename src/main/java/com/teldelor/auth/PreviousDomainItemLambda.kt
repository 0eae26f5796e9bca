package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PreviousDomainItemLambda(
    private val authDomain: String,
    private val content: (Int, String) -> Unit,
    private val flags: Int,
    private val state: State<List<String>>,
    private val hasDotState: MutableState<Boolean>,
    private val inputState: MutableState<String>,
    private val onDismiss: (String) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Inputs go through unchanged. hasDotState and inputState stay owned by the caller and are
        // mutable by the item.
        PreviousDomainItem(
            domainName = authDomain,
            onRemove = content,
            itemsState = state,
            index = flags,
            hasDotState = hasDotState,
            inputState = inputState,
            onSelect = onDismiss
        )
    }
}
