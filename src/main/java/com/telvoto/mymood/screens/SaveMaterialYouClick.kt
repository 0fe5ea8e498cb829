/*
 * Click handler that launches a coroutine in the given scope to save the negation of
 * useDynamicColors. The flag is captured at construction, so true is saved as false. invoke
 * returns before the save finishes.
 */
package com.telvoto.mymood.screens

import com.telvoto.mymood.ThemeDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveMaterialYouClick(
    private val scope: CoroutineScope,
    private val themeDataStore: ThemeDataStore,
    private val useDynamicColors: Boolean
): () -> Unit {
    override fun invoke() {
        scope.launch {
            themeDataStore.saveMaterialYou(!useDynamicColors)
        }
    }

}
