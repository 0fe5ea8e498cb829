/*
 * Stores the app's settings in one Preferences DataStore under five keys. Each getter is a Flow
 * over the store's data that emits again after every change, with an absent key read as false or
 * as an empty string. Each save call goes through the generic save helper, which runs its own
 * edit.
 */
package com.telvoto.mymood

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// One store per file: every ThemeDataStore built by a screen reads and writes the same one.
private val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The app's settings: theme, dynamic colours, auto rate and the passcode (its hash only).
 */
class ThemeDataStore(private val context: Context) {
    private companion object {
        val DARK_THEME = booleanPreferencesKey("dark_theme")
        val MATERIAL_YOU = booleanPreferencesKey("material_you")
        val AUTO_RATE = booleanPreferencesKey("auto_rate")
        val PASSCODE = stringPreferencesKey("passcode")
        val HAS_PASSCODE = booleanPreferencesKey("has_passcode")
    }

    // Until saveTheme has run once, the key is absent and this flow emits false rather than null.
    val getTheme: Flow<Boolean?> = context.settings.data.map { it[DARK_THEME] ?: false }
    val getMaterialYou: Flow<Boolean?> = context.settings.data.map { it[MATERIAL_YOU] ?: false }
    val getAutoRate: Flow<Boolean?> = context.settings.data.map { it[AUTO_RATE] ?: false }
    val getPasscode: Flow<String> = context.settings.data.map { it[PASSCODE] ?: "" }
    val hasPasscode: Flow<Boolean?> = context.settings.data.map { it[HAS_PASSCODE] ?: false }

    suspend fun saveTheme(isDark: Boolean) = save(DARK_THEME, isDark)
    suspend fun saveMaterialYou(useDynamicColors: Boolean) = save(MATERIAL_YOU, useDynamicColors)
    suspend fun saveAutoRate(autoRate: Boolean) = save(AUTO_RATE, autoRate)
    suspend fun savePasscode(hash: String) = save(PASSCODE, hash)
    suspend fun saveHasPasscode(hasPasscode: Boolean) = save(HAS_PASSCODE, hasPasscode)

    // Each call is a separate edit, so savePasscode and saveHasPasscode are written as two
    // independent updates. T ties the value's type to the key's type, so a Boolean key can only
    // take a Boolean.
    private suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        context.settings.edit { it[key] = value }
    }
}
