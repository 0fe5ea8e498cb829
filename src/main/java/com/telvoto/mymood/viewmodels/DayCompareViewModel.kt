package com.telvoto.mymood.viewmodels

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.repository.MoodRepository
import java.util.UUID

/**
 * The days to compare and the effects of each.
 */
class DayCompareViewModel(private val repository: MoodRepository) : ViewModel() {
    val allDays = repository.allDays

    /**
     * A Flow of the day's effects that emits again when they change.
     */
    fun getEffectsBuFK(dayId: UUID) = repository.getEffectsByForeignKey(dayId)

    // One point per selected day, numbered in selection order; its page shows that day.
    fun addPoint(dayId: UUID, pointList: SnapshotStateList<DataPoint>) {
        // x is read before the add, so an empty list gives 1f, then 2f and 3f; y is always 0.
        pointList.add(DataPoint(pointList.size + 1f, 0f, dayId))
    }
}
