package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Settings' data: every day and effect for the export, and the writes an import makes. The writes
 * run one at a time in call order (the mutex is fair), so an import's deletes finish before its
 * inserts start.
 */
class SettingsViewModel(private val repository: MoodRepository) : ViewModel() {
    val allDays = repository.allDays
    val allEffects = repository.allEffects
    private val writeLock = Mutex()

    fun addDay(day: Day) {
        write { repository.insertDay(day) }
    }

    fun addEffect(effect: Effect) {
        write { repository.insertEffect(effect) }
    }

    fun deleteAllDays() {
        write { repository.deleteAllDays() }
    }

    fun deleteAllEffects() {
        write { repository.deleteAllEffects() }
    }

    private fun write(action: suspend () -> Unit) {
        // Returns at once and the caller cannot await the write. A failing write ends only its own
        // coroutine and releases the lock, so later writes still run.
        viewModelScope.launch { writeLock.withLock { action() } }
    }
}
