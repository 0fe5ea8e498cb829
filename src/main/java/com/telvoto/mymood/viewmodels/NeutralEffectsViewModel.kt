/*
 * Keeps only neutral effects from the live list and filters again each time the repository emits;
 * it also offers a day lookup and deletes.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Example: effects rated 1, 2, 2 and 3 give a list of the two effects rated 2.
 */
class NeutralEffectsViewModel(private val repository: MoodRepository) : ViewModel() {
    // Rate 2 (neutral).
    val neutralMood = repository.allEffects.map { effects -> effects.filter { it.rate == 2 } }

    fun getDayById(id: UUID) = repository.getDayById(id)

    fun deleteEffect(effect: Effect) = viewModelScope.launch { repository.deleteEffect(effect) }
}
