/*
 * Renders a button in a lazy list's sticky header that selects or unselects every day at once. A
 * tap empties the graph points and effect pairs, flips the shared all-days flag, then either adds
 * the missing day ids to the selection and launches one DayEffectsLoader per day in the given
 * scope, or clears the selection. Each loader ends at its first emission after its day leaves
 * selectedDays.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StickyHeaderContent(
    private val pointsList: SnapshotStateList<DataPoint>,
    private val selectedDays: SnapshotStateList<UUID>,
    private val allDays: List<Day>,
    private val days: SnapshotStateList<Pair<UUID, Effect>>,
    private val allDaysCheck: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: DaysOverviewViewModel
) {

    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        with(stickyHeader) {

            Button(onClick = {
                pointsList.clear()
                days.clear()
                allDaysCheck.value = !allDaysCheck.value
                if (allDaysCheck.value) {
                    // Filtering keeps ids that were already selected from appearing twice in the
                    // list.
                    selectedDays.addAll(allDays.map { it.id }
                        .filter { !selectedDays.contains(it) }
                    )
                    // One loader is launched per day, as a tap on its row does; each emission
                    // replaces that day's effects where they stand, until it is no longer selected.
                    allDays.forEach { day ->
                        scope.launch {
                            DayEffectsLoader(viewModel, day, days, selectedDays)()
                        }
                    }
                } else {
                    selectedDays.clear()
                    days.clear()
                }
            }) {
                // The label names the next tap's action, read from the flag after flipping.
                Text(if (allDaysCheck.value) "Unselect All Days" else "Select All Days")
            }
        }
    }
}
