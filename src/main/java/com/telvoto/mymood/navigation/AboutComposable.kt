/*
 * Supplies the About destination's content as a lambda that renders AboutScreen with the held
 * controller.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.AboutScreen

internal class AboutComposable(val navController: NavHostController) {
    /**
     * The back stack entry is unused, so the screen takes no route arguments.
     */
    val about =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            AboutScreen(navController)
        }
}
