package com.telvoto.mymood.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile

class DayEffectsLoader(
    private val viewModel: DaysOverviewViewModel,
    private val day: Day,
    private val days: SnapshotStateList<Pair<UUID, Effect>>,
    private val selectedDays: List<UUID>
) {

    /**
     * Suspends for as long as the flow keeps emitting while the day stays selected.
     */
    suspend operator fun invoke() {
        // Each emission replaces the day's pairs where they stand, or appends them the first time.
        viewModel.getEffectsBuFK(day.id).takeWhile { selectedDays.contains(day.id) }.collectLatest {
            val at = days.indexOfFirst(DayIdMatcher(day)).let { i -> if (i < 0) days.size else i }
            days.removeAll(DayIdMatcher(day))
            days.addAll(at, it.map { effect -> day.id to effect })
        }
    }
}
