package com.telvoto.mymood.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvoto.mymood.repository.MoodRepository
import com.telvoto.mymood.utils.importDataFromUri
import kotlinx.coroutines.launch

class MenuViewModel(private val repository: MoodRepository) : ViewModel() {
    val allDays = repository.allDays
    val allEffects = repository.allEffects

    /**
     * Replaces the stored days and effects with the file's; the job ends once every write is done.
     * A file that does not parse changes nothing.
     */
    fun importData(context: Context, uri: Uri) = viewModelScope.launch {
        // The callbacks only queue work; nothing reaches the repository until importDataFromUri
        // has returned.
        val writes = mutableListOf<suspend () -> Unit>()
        importDataFromUri(
            context = context,
            uri = uri,
            onInsertDay = { writes.add { repository.insertDay(it) } },
            onInsertEffect = { writes.add { repository.insertEffect(it) } },
            onDeleteAllDays = { writes.add { repository.deleteAllDays() } },
            onDeleteAllEffects = { writes.add { repository.deleteAllEffects() } }
        )
        // Runs the writes in the order the callbacks were called; each finishes before the next
        // starts.
        writes.forEach { it() }
    }
}
