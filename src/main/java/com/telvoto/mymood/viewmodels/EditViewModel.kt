/*
 * Loads one effect by id for editing and saves the edit.
 */
package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.launch
import java.util.UUID

class EditViewModel(private val repository: MoodRepository) : ViewModel() {
    fun getEffect(id: UUID) = repository.getEffectById(id)

    /**
     * Stores the effect, then calls onDone on the main thread.
     */
    fun updateEffect(effect: Effect, onDone: () -> Unit) = viewModelScope.launch {
        repository.updateEffect(effect)
        // onDone runs only after updateEffect returns, so it is skipped if the update throws.
        onDone()
    }
}
