/*
 * A no-argument callback that starts a coroutine in the given scope, which hides the bottom sheet
 * and then clears the picker's selected date.
 */
package com.telvoto.mymood.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickerDismissAction(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val datePicker: DatePickerState
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the caller is not blocked while the sheet animates closed.
        scope.launch { hideSheetAndClearDate(scaffoldState, datePicker) }
    }
}
