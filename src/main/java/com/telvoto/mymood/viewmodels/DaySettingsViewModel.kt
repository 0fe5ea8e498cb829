/*
 * Loads one day by id and launches its update, its deletion or the removal of its effects in
 * viewModelScope, each as a separate coroutine.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.launch
import java.util.UUID

class DaySettingsViewModel(private val repository: MoodRepository) : ViewModel() {
    fun getDay(id: UUID) = repository.getDayById(id)

    fun updateDay(day: Day) = viewModelScope.launch { repository.updateDay(day) }

    fun deleteDay(day: Day) = viewModelScope.launch { repository.deleteDay(day) }

    /**
     * Deletes every effect whose foreignKey is dayId.
     */
    fun deleteEffects(dayId: UUID) = viewModelScope.launch { repository.deleteEffectsByForeignKey(dayId) }
}
