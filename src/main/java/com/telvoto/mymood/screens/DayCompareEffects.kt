package com.telvoto.mymood.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DayCompareViewModel
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * Fetches effects for a given day and updates the state.
 * @param days State map to update with the effects
 * @param dayId ID of the day to fetch effects for
 * @param viewModel View model providing the data
 */
internal suspend fun loadEffects(
    days: SnapshotStateMap<UUID, List<Effect>>,
    dayId: UUID,
    viewModel: DayCompareViewModel
) {
    // Takes only the first emission of the flow, so later changes to a day's effects are not
    // picked up.
    viewModel.getEffectsBuFK(dayId).first().let {
        days[dayId] = it
    }
}
