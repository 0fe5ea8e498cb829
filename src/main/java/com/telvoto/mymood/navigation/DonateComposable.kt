/*
 * Supplies the Donate destination's content as a lambda that renders DonateScreen with the held
 * controller.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.DonateScreen

internal class DonateComposable(val navController: NavHostController) {
    /**
     * No arguments are read from the back stack entry.
     */
    val donate =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            DonateScreen(navController)
        }
}
