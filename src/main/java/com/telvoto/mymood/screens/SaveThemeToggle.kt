/*
 * Saves the flipped dark-mode flag, toggling the stored theme.
 */
package com.telvoto.mymood.screens

import com.telvoto.mymood.ThemeDataStore

/**
 * A null isDark throws before anything is saved.
 */
suspend fun saveThemeToggle(themeDataStore: ThemeDataStore,isDark:Boolean?) = themeDataStore.saveTheme(!isDark!!)
