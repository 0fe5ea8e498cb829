/*
 * Builds the day settings destination: a Koin-provided DaySettingsViewModel, the controller and
 * the optional route id go to DaySettingsScreen.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.DaySettingsScreen
import com.telvoto.mymood.viewmodels.DaySettingsViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class DaySettingsComposable(val navController: NavHostController) {
    val daySettings =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            // The view model is scoped to the current ViewModelStoreOwner, which here is the back
            // stack entry, so the instance lasts while that entry stays on the stack.
            val viewModel = koinViewModel<DaySettingsViewModel>()
            DaySettingsScreen(navController, viewModel, backStackEntry.arguments?.getString("id"))
        }
}
