/*
 * Builds the today mood destination's content: a TodayMoodViewModel from Koin, the controller and
 * the route's id argument go to TodayMoodScreen.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.TodayMoodScreen
import com.telvoto.mymood.viewmodels.TodayMoodViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class TodayMoodComposable(val navController: NavHostController) {
    val todayMood =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            val viewModel = koinViewModel<TodayMoodViewModel>()

            // The id stays null if the entry carries no arguments or no id string.
            TodayMoodScreen(navController, viewModel, backStackEntry.arguments?.getString("id"))
        }
}
