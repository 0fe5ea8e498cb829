/*
 * Fills the effects state from the held day's effects, or clears it to null when no day is held.
 */
package com.telvoto.mymood.screens

import androidx.compose.runtime.MutableState
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.CalendarOverViewViewModel
import kotlinx.coroutines.flow.first

internal suspend fun collectEffects(
    viewModel: CalendarOverViewViewModel,
    day: MutableState<Day?>,
    effects: MutableState<List<Effect>?>
) {
    if (day.value == null) {
        effects.value = null
    } else {
        // Only the first value the flow emits is taken, so later updates need another call.
        effects.value = viewModel.getEffects(day.value!!.id).first()
    }
}
