/*
 * Draws a button that selects or unselects every day in allDays at once. allDaysCheck holds the
 * toggle and sets the label. When days are selected, their effects are loaded into the days map.
 * When they are unselected, both the id list and the map are cleared. pointsList is emptied on
 * every click.
 */
package com.telvoto.mymood.screens

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DayCompareViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class SelectAllButton(
    private val allDays: List<Day>,
    private val scope: CoroutineScope,
    private val viewModel: DayCompareViewModel,
    private val pointsList: SnapshotStateList<DataPoint>,
    private val selectedDays: SnapshotStateList<UUID>,
    private val days: SnapshotStateMap<UUID, List<Effect>>,
    private val allDaysCheck: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Button(onClick = {
            onSelectAllClick()
        }) {
           SelectAllLabel(allDaysCheck = allDaysCheck)
        }
    }

    // Toggles selection of all days and loads the effects of every selected day
    private fun onSelectAllClick() {
        pointsList.clear()
        // The value is flipped before the branch, so going from false to true takes the select
        // path.
        allDaysCheck.value = !allDaysCheck.value
        if (allDaysCheck.value) {
            val ids = allDays.map { it.id }
            // Already selected ids are skipped to avoid duplicates: with three days and one
            // already selected, two ids are added.
            val availableIds = ids.filter { selectedDays.contains(it).not() }
            selectedDays.addAll(availableIds)
            // Launches one collector per selected day; each keeps writing that day's latest
            // effects into the map until the day is no longer selected.
            selectedDays.parallelStream().forEach { dayId ->
                scope.launch {
                    viewModel.getEffectsBuFK(dayId = dayId).takeWhile { selectedDays.contains(dayId) }.collectLatest {
                        days[dayId] = it
                    }
                }
            }
        } else {
            // Ids are cleared first, so each running collector stops at its next emission before
            // it can write again.
            selectedDays.clear()
            days.clear()
        }
    }
}

// Names the action the next click performs
@Composable
fun SelectAllLabel(allDaysCheck: MutableState<Boolean>) {
    Text(if (allDaysCheck.value) "Unselect All Days" else "Select All Days")
}
