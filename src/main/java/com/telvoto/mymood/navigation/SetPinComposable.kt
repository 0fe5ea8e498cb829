/*
 * Supplies the PIN setup destination's content as a lambda that renders SetPinScreen with the held
 * controller and ignores the back stack entry.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telvoto.mymood.screens.SetPinScreen

internal class SetPinComposable(val navController: NavHostController) {
    val setpin =
        @Composable
        fun AnimatedContentScope.(backStackEntry: NavBackStackEntry) {
            SetPinScreen(navController)
        }
}
