/*
 * Click handler that launches a coroutine in the given scope to call
 * ThemeDataStore.saveTheme(false). invoke returns without waiting for the save.
 */
package com.telvoto.mymood.screens

import com.telvoto.mymood.ThemeDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveThemeFalseClick(
    private val scope: CoroutineScope,
    private val themeDataStore: ThemeDataStore
): () -> Unit {
    override fun invoke() {
        scope.launch {
            themeDataStore.saveTheme(false)
        }
    }

}
