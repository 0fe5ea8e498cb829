/*
 * Hides the bottom sheet, then clears the date picker's selection.
 */
package com.telvoto.mymood.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

@ExperimentalMaterial3Api
internal suspend fun hideSheetAndClearDate(
    scaffoldState: BottomSheetScaffoldState,
    datePicker: DatePickerState
) {
    scaffoldState.bottomSheetState.hide()
    // Runs only after hide() returns, so if the coroutine is cancelled during the hide, the date
    // stays selected.
    datePicker.selectedDateMillis = null
}
