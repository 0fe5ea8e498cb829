/*
 * Backs the day screen with one day by id, a flow of the effects whose foreignKey is that id, and
 * deletion of a single effect in viewModelScope.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.launch
import java.util.UUID

class DayViewModel(private val repository: MoodRepository) : ViewModel() {
    fun getDayById(id: UUID) = repository.getDayById(id)

    fun getDayEffects(dayId: UUID) = repository.getEffectsByForeignKey(dayId)

    fun deleteEffect(effect: Effect) = viewModelScope.launch { repository.deleteEffect(effect) }
}
