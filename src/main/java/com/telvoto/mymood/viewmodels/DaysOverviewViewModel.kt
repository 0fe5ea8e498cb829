package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import com.telvoto.mymood.repository.MoodRepository
import java.util.UUID

/**
 * The days to pick from and the effects of each, for the days graph overview.
 */
class DaysOverviewViewModel(private val repository: MoodRepository) : ViewModel() {
    val allDays = repository.allDays

    /**
     * Emits again when the day's effects change, so the plot takes the new set.
     */
    fun getEffectsBuFK(dayId: UUID) = repository.getEffectsByForeignKey(dayId)
}
