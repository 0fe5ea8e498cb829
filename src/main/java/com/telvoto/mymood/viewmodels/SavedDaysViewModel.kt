/*
 * Lists saved days, inserts new ones in viewModelScope, and derives a live mean rating for each
 * day from its effects.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

class SavedDaysViewModel(private val repository: MoodRepository) : ViewModel() {
    fun gtDays(): Flow<List<Day>> = repository.allDays

    fun saveDay(day: Day) = viewModelScope.launch { repository.insertDay(day) }

    /**
     * The average rate of the day's effects; 0.0 while the day has none.
     */
    fun getDayRating(dayId: UUID): Flow<Double> =
        repository.getEffectsByForeignKey(dayId).map { effects ->
            if (effects.isEmpty()) 0.0 else effects.map { it.rate }.average()
        }
}
