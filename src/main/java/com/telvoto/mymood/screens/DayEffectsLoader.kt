package com.telvoto.mymood.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DayEffectsLoader(
    private val viewModel: DaysOverviewViewModel,
    private val day: Day,
    private val days: SnapshotStateList<Pair<UUID, Effect>>
) {

    /**
     * Suspends for as long as the flow keeps emitting, and the scope argument is never read.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each emission appends the effects again without removing earlier ones, so repeated
        // emissions leave duplicate pairs.
        viewModel.getEffectsBuFK(day.id).collectLatest {
            it.forEach { effect ->
                days.add(day.id to effect)
            }
        }
    }
}
