/*
 * Supplies the all-effects screen with live flows of every effect and every day from the
 * repository, plus a delete launched in viewModelScope.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.launch

class AllEffectsViewModel(private val repository: MoodRepository) : ViewModel() {
    val effects = repository.allEffects

    // The days give each effect its date.
    val days = repository.allDays

    fun deleteEffect(effect: Effect) = viewModelScope.launch { repository.deleteEffect(effect) }
}
