package com.telvoto.mymood

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode

/** Taps the home tile with this title (the title sits under the tile's button, outside it). */
fun ComposeTestRule.openTile(title: String) {
    onNode(hasScrollAction()).performScrollToNode(hasText(title))
    onNode(hasClickAction() and hasAnySibling(hasText(title))).performClick()
}
