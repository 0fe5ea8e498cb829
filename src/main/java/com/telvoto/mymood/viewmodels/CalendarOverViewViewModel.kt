/*
 * Finds a day by its date, and gets a day's effects either once or as a live flow.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.flow.first
import java.util.UUID

class CalendarOverViewViewModel(private val repository: MoodRepository) : ViewModel() {
    suspend fun readDayForDate(year: Int, month: Int, day: Int) = repository.getDayByDate(year, month, day)

    // Same lookup with the day before the month.
    suspend fun getDay(year: Int, day: Int, month: Int) = repository.getDayByDate(year, month, day)

    /**
     * first() returns the list as it stands now; getEffects below returns the flow itself, for
     * callers that need updates.
     */
    suspend fun getEffectsForDate(dayId: UUID) = repository.getEffectsByForeignKey(dayId).first()

    fun getEffects(dayId: UUID) = repository.getEffectsByForeignKey(dayId)
}
