/*
 * Builds the Day destination's content by fetching a DayViewModel from Koin and passing it, the
 * controller and the route id to DayScreen.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.DayScreen
import com.telvoto.mymood.viewmodels.DayViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class DayComposable(val navController: NavHostController) {
    val day =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            val viewModel = koinViewModel<DayViewModel>()

            // DayScreen receives null when the entry has no arguments or no id key.
            DayScreen(navController, viewModel, backStackEntry.arguments?.getString("id"))
        }
}
