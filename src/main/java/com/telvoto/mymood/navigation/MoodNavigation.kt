/*
 * Builds the app's navigation graph: one NavHost bound to the caller's controller, starting at
 * "HomeScreen", maps each plain string route to a screen. Some destinations call a screen directly
 * with a view model from Koin. Others pass the controller and the back stack entry to a helper
 * function. Routes with an "{id}" segment declare it as a string argument. Callers elsewhere must
 * build route strings that match these exactly, including case.
 */
package com.telvoto.mymood.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.telvoto.mymood.screens.AllEffectsScreen
import com.telvoto.mymood.screens.DayCompareScreen
import com.telvoto.mymood.screens.DaysGraphOverviewScreen
import com.telvoto.mymood.screens.EditScreen
import com.telvoto.mymood.screens.HomeScreen
import com.telvoto.mymood.viewmodels.AllEffectsViewModel
import com.telvoto.mymood.viewmodels.DayCompareViewModel
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import com.telvoto.mymood.viewmodels.EditViewModel
import com.telvoto.mymood.viewmodels.HomeViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The caller owns the controller and must pass the same instance that the screens use to navigate,
 * since each destination receives it.
 */
@Composable
fun MoodNavigation(
    navController: NavHostController
) {
    // The startDestination string must equal one of the routes declared below, or the host has no
    // destination to open.
    NavHost(navController = navController, startDestination = "HomeScreen") {

        composable("HomeScreen") {
            // Inside a NavHost destination, koinViewModel is scoped to that back stack entry, so
            // each entry keeps its own view model across recompositions.
            HomeScreen(
                navController = navController,
                viewModel = koinViewModel<HomeViewModel>()
            )
        }

        composable(
            route = "TodayMoodScreen/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType })
        ) {
            // The whole back stack entry is handed over, so the helper reads the "id" argument
            // itself.
            todayMoodDestination(navController, it)
        }

        composable(route = "SavedDays") {
            savedDaysDestination(navController, it)
        }

        composable(route = "DayScreen/{id}", arguments = listOf(
            navArgument("id") { type = NavType.StringType }
        )) {
            dayDestination(navController, it)
        }

        composable(route = "AboutScreen") {
            aboutDestination(navController, it)
        }

        composable(route = "DonateScreen") {
            donateDestination(navController, it)
        }

        composable(
            route = "EditScreen/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType })
        ) {
            // The id arrives as a string and is passed through unparsed; it is null when the entry
            // carries no arguments, so EditScreen must cope with a null id.
            val id = it.arguments?.getString("id")
            EditScreen(
                navController = navController,
                id = id,
                viewModel = koinViewModel<EditViewModel>()
            )
        }

        composable(
            route = "DayCompareScreen"
        ) {
            // This route has no arguments, so the compare screen gets no id and relies only on its
            // view model.
            DayCompareScreen(
                navController = navController,
                viewModel = koinViewModel<DayCompareViewModel>()
            )
        }
        // Navigating here needs this exact spelling, with a capital V in "OverView".
        composable(
            route = "DaysGraphOverViewScreen"
        ) {
            DaysGraphOverviewScreen(
                navController = navController,
                viewModel = koinViewModel<DaysOverviewViewModel>()
            )
        }

        composable(route = "AllEffectsScreen") {
            AllEffectsScreen(
                navController = navController,
                viewModel = koinViewModel<AllEffectsViewModel>()
            )
        }

        composable(
            route = "DaySettingsScreen/{id}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType }
            )
        ) {
            // Same pattern as the day route: the string id stays inside the entry for the helper
            // to read.
            daySettingsDestination(navController, it)
        }

        composable(route = "SettingsScreen") {
            settingsDestination(navController, it)
        }

        composable(route = "SetPinScreen") {
            setPinDestination(navController, it)
        }

    }
}
