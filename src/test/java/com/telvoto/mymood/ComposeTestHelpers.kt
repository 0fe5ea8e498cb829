package com.telvoto.mymood

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode

/** Waits until a node shows this text. */
fun ComposeTestRule.waitFor(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Waits for this text, then taps it. */
fun ComposeTestRule.click(text: String) {
    // Without the wait, onNodeWithText fails at once if the text has not been composed yet.
    waitFor(text)
    onNodeWithText(text).performClick()
}

/** Taps the home tile with this title: the button just before the title, which sits outside it. */
fun ComposeTestRule.openTile(title: String) {
    // The home grid must be composed before it can be searched or scrolled.
    waitUntil(5_000) { onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
    // Scrolls only when no node carries the title yet.
    if (onAllNodes(hasText(title)).fetchSemanticsNodes().isEmpty()) {
        onNode(hasScrollAction()).performScrollToNode(hasText(title))
    }
    val text = onNode(hasText(title)).fetchSemanticsNode()
    val siblings = text.parent!!.children
    // Throws if the title is its parent's first child, because there is no button before it.
    val button = siblings[siblings.indexOfFirst { it.id == text.id } - 1]
    // Matched by semantics id; the label names the matcher in failure messages.
    onNode(SemanticsMatcher("tile $title") { it.id == button.id }).performClick()
}
