/*
 * Dismiss callback that sets the shared showThemeSelectDialog state to false when it is invoked.
 */
package com.telvoto.mymood.screens

import androidx.compose.runtime.MutableState

internal class MenuThemeDialogDismiss(
    private val showThemeSelectDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showThemeSelectDialog.value = false
    }

}
