/*
 * Full-screen loading view that shows a spinner centered on the theme background, with an optional
 * message centered beneath it.
 */
package com.teldelor.components.views.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.teldelor.components.theme.TeldelorTheme
import com.teldelor.components.views.text.StyledText

@Composable
fun Loading(message: String? = null) {
	// Centered vertical arrangement and horizontal alignment keep the spinner and message grouped
	// in the middle of the screen.
	Column(
		modifier = Modifier
			.background(TeldelorTheme.colorScheme.background)
			.fillMaxSize(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		CircularProgressIndicator()
		// Only a null message leaves out the text row, so the spinner then stands alone.
		message?.let {
			// fillMaxWidth lets TextAlign.Center center wrapped lines across the screen, and the
			// vertical padding keeps 16dp between text and spinner.
			StyledText(
				it,
				modifier = Modifier
					.fillMaxWidth()
					.padding(vertical = 16.dp),
				textAlign = TextAlign.Center,
			)
		}
	}
}
