/*
 * Looks up the day record for the selected day, month and year through the view model, or sets it
 * to null when no day is selected.
 */
package com.telvoto.mymood.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.viewmodels.CalendarOverViewViewModel

internal suspend fun loadSelectedDay(
    viewModel: CalendarOverViewViewModel,
    selectedDay: MutableState<Int?>,
    selectedYear: MutableState<Int?>,
    selectedMonth: MutableState<Int?>,
    day: MutableState<Day?>
) {
    if (selectedDay.value == null) {
        day.value = null
    } else {
        Log.d("LOL", "DaysCalendarOverView: ${selectedDay.value}, ${selectedYear.value}, ${selectedMonth.value}")
        // Arguments go in year, day, month order, and year and month must be non-null whenever a
        // day is selected, or the !! assertions throw.
        day.value = viewModel.getDay(
            selectedYear.value!!,
            selectedDay.value!!,
            selectedMonth.value!!
        )
    }
}
