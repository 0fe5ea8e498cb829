package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import com.telvoto.mymood.repository.MoodRepository
import java.util.UUID

/**
 * One day and its effects, for the day graph.
 */
class DayGraphViewModel(private val repository: MoodRepository) : ViewModel() {
    /**
     * Both are Flows, keyed by the day's id, that emit again when the stored rows change.
     */
    fun getDay(id: UUID) = repository.getDayById(id)

    fun getDayEffects(id: UUID) = repository.getEffectsByForeignKey(id)
}
