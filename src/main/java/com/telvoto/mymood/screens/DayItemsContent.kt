/*
 * Renders one row of a lazy list of days. It looks up the Day by index, shows it with DayLazyItem
 * marked as selected or not, and gives it a DayClickAction that shares this class's lists, scope
 * and view model.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.telvoto.mymood.components.DayLazyItem
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class DayItemsContent(private val items: List<Day>,
                            private val selectedDays: SnapshotStateList<UUID>,
                            private val pointsList: SnapshotStateList<DataPoint>,
                            private val days: SnapshotStateList<Pair<UUID, Effect>>,
                            private val scope: CoroutineScope,
                            private val viewModel: DaysOverviewViewModel) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, or the list lookup throws.
        val day = items[index]
        // The selected flag is read from a snapshot list, so a change in selection recomposes this
        // row, and a fresh click action is built each time.
        DayLazyItem(Modifier, selectedDays.contains(day.id), day.month, day.day,
        day.year, DayClickAction(pointsList, selectedDays, day, days, scope, viewModel))
    }
}
