/*
 * Makes the bottom sheet match the effects state: expanded when effects are loaded, hidden when
 * they are null.
 */
package com.telvoto.mymood.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import com.telvoto.mymood.model.Effect

@ExperimentalMaterial3Api
internal suspend fun updateSheetForEffects(
    scaffoldState: BottomSheetScaffoldState,
    effects: MutableState<List<Effect>?>
) {
    if (effects.value != null) {
        // An empty list is still non-null, so the sheet expands even for a day with no effects.
        scaffoldState.bottomSheetState.expand()
    } else {
        scaffoldState.bottomSheetState.hide()
    }
}
