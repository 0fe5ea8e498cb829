/*
 * Click handler that navigates the given NavController to the "DayCompareScreen" route each time
 * it is invoked.
 */
package com.telvoto.mymood.screens

import androidx.navigation.NavController

internal class MenuCompareDaysClick(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        navController.navigate("DayCompareScreen")
    }

}
