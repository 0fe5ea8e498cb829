package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.launch

class TodayMoodViewModel(private val repository: MoodRepository) : ViewModel() {
    /**
     * Stores the effect, then calls onDone on the main thread.
     */
    fun saveEffect(effect: Effect, onDone: () -> Unit) = viewModelScope.launch {
        repository.insertEffect(effect)
        // Called only after the insert returned; an insert that throws skips it.
        onDone()
    }
}
