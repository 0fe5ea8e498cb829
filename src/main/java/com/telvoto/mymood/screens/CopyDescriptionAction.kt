/*
 * A no-argument callback that copies one effect's description text to the clipboard when invoked.
 */
package com.telvoto.mymood.screens

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.telvoto.mymood.model.Effect

internal class CopyDescriptionAction(
    private val clipboard: ClipboardManager,
    private val effect: Effect
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(effect.description))
    }
}
