/*
 * Builds the settings destination's content by taking a SettingsViewModel from Koin and giving it
 * with the controller to SettingsScreen.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.SettingsScreen
import com.telvoto.mymood.viewmodels.SettingsViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class SettingsComposable(val navController: NavHostController) {
    val settings =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            // Recompositions get the same instance, since Koin keys it to the current
            // ViewModelStoreOwner.
            val viewModel = koinViewModel<SettingsViewModel>()
            SettingsScreen(navController, viewModel)
        }
}
