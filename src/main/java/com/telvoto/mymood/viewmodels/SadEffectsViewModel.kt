/*
 * Narrows the live effect list to the bad rates, with a day lookup and deletes in viewModelScope
 * for its screen.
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
 * rate > 2 is the complement of the happy (< 2) and neutral (== 2) filters, so each effect lands
 * in exactly one of the three lists.
 */
class SadEffectsViewModel(private val repository: MoodRepository) : ViewModel() {
    // Rates 3 (dissatisfied) and 4 (very dissatisfied).
    val sadMood = repository.allEffects.map { effects -> effects.filter { it.rate > 2 } }

    fun getDayById(id: UUID) = repository.getDayById(id)

    fun deleteEffect(effect: Effect) = viewModelScope.launch { repository.deleteEffect(effect) }
}
