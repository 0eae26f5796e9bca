/*
 * Row content for one previously used domain in a swipe-to-dismiss list. It draws the domain as a
 * single clickable line whose color changes while a dismissal is pending, and puts a divider under
 * each row but the last. A click runs a DomainInputCallback built from the caller's input state,
 * dot flag and select callback; the list state is read only to decide on the divider.
 */
package com.teldelor.auth

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.DismissState
import androidx.compose.material3.DismissValue
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.teldelor.components.theme.TeldelorTheme
import com.teldelor.components.theme.lightestGray

internal class PreviousDomainItemContent(
    private val dismissState: DismissState,
    private val inputState: MutableState<String>,
    private val domainName: String,
    private val hasDotState: MutableState<Boolean>,
    private val onSelect: (String) -> Unit,
    private val index: Int,
    private val itemsState: State<List<String>>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Default maps to Unspecified, so Text keeps its usual color; any other dismiss target
        // animates the text toward onError.
        val color by animateColorAsState(
            targetValue = when (dismissState.targetValue) {
                DismissValue.Default -> Color.Unspecified
                else -> TeldelorTheme.colorScheme.onError
            }, label = ""
        )

        // clickable comes before padding, so the touch area and ripple cover the padded region
        // too.
        Text(
            text = AnnotatedString(domainName),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(color = lightestGray),
                    onClick = remember(inputState, domainName, hasDotState, onSelect) {
                        // Keyed on its four inputs, the callback is rebuilt only when one of them
                        // changes, not on each recomposition.
                        DomainInputCallback(
                            inputState, domainName, hasDotState, onSelect
                        )
                    }
                )
                .padding(vertical = 16.dp, horizontal = 24.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = color
        )
        // No divider after the last item
        if (index < itemsState.value.lastIndex) {
            // With three items (lastIndex 2), rows 0 and 1 get the spacer and divider and row 2
            // does not; an empty list gives lastIndex -1, so no row does.
            Spacer(modifier = Modifier.size(4.dp))
            Divider(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = lightestGray
            )
        }
    }
}
