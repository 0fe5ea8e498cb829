/*
 * Shows one day as a checkable row and toggles that day's selection when the row is clicked.
 * Selected ids live in selectedDays, and days maps each selected id to the effects loaded from the
 * view model. Every click empties pointsList. Deselecting removes the id from both collections,
 * while selecting adds the id and starts a coroutine in scope that fills its entry.
 */
package com.telvoto.mymood.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.telvoto.mymood.components.DayLazyItem
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DayCompareViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class DayItemContent(
    private val items: List<Day>,
    private val selectedDays: SnapshotStateList<UUID>,
    private val scope: CoroutineScope,
    private val viewModel: DayCompareViewModel,
    private val pointsList: SnapshotStateList<DataPoint>,
    private val days: SnapshotStateMap<UUID, List<Effect>>
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must be within items, or the lookup throws.
        val item = items[index]
        // The snapshot list is read during composition, so the checkbox redraws when the selection
        // changes.
        val isSelected = selectedDays.contains(item.id)
        DayLazyItem(
            checked = isSelected,
            month = item.month,
            day = item.day,
            year = item.year,
            onClick = {
                pointsList.clear()
                if (selectedDays.contains(item.id)) {
                    // Once the id is gone, the running collector ends at its next emission because
                    // its takeWhile check fails.
                    selectedDays.remove(item.id)
                    days.remove(item.id)
                } else {
                    selectedDays.add(item.id)
                    // Loading is asynchronous: the day counts as selected before its effects
                    // arrive, and the collector keeps updating them while it stays selected.
                    scope.launch {
                        // takeWhile is checked on each emission, and collectLatest cancels an
                        // unfinished block when a newer list arrives.
                        viewModel.getEffectsBuFK(dayId = item.id).takeWhile { selectedDays.contains(item.id) }.collectLatest {
                            days[item.id] = it
                        }
                    }
                }
            }
        )
    }
}
