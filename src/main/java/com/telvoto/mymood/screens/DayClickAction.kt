/*
 * Handles a click on one day. The graph points are cleared first. Then the day is either
 * deselected, with its entries removed from the shared effect list, or selected, with its effects
 * loaded on a coroutine. All state lists belong to the caller and are changed in place.
 */
package com.telvoto.mymood.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

// Toggles the day's selection and drops or loads its effects accordingly
internal class DayClickAction(private val pointsList: SnapshotStateList<DataPoint>,
                    private val selectedDays : SnapshotStateList<UUID>,
                    private val day: Day,
                    private val days: SnapshotStateList<Pair<UUID, Effect>>,
                    private val scope: CoroutineScope,
                    private val viewModel: DaysOverviewViewModel) : () -> Unit {
    override fun invoke() {
        // Clearing runs on every click, in both branches, before the selection changes.
        pointsList.clear()
        if (selectedDays.contains(day.id)) {
            selectedDays.remove(day.id)
            // The day's entries are removed in place, using DayIdMatcher as the predicate.
            days.removeAll(DayIdMatcher(day))
        } else {
            selectedDays.add(day.id)
            // The id is added before the loader is launched, so the loader, which also receives
            // selectedDays, starts with the day already marked as selected.
            scope.launch {
                DayEffectsLoader(viewModel, day, days, selectedDays)()
            }
        }
    }
}
