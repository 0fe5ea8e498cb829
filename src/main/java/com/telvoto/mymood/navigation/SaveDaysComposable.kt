/*
 * Builds the saved days destination's content by obtaining a SavedDaysViewModel through Koin and
 * passing it with the controller to SaveDaysScreen.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.SaveDaysScreen
import com.telvoto.mymood.viewmodels.SavedDaysViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class SaveDaysComposable(val navController: NavHostController) {
    val saveDays =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            val viewModel = koinViewModel<SavedDaysViewModel>()

            // No route argument is read here, so the screen gets only the controller and the view
            // model.
            SaveDaysScreen(navController, viewModel)
        }
}
