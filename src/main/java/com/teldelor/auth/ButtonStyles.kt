package com.teldelor.auth

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Text styles of the custom-domain screen: its title, subtitle and list header. */
object ButtonStyles {
    val titleStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val subtitleStyle = TextStyle(fontSize = 16.sp)
    val headerStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.1.em)
}

/** The text style of a button's label. */
val buttonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
