/*
 * Click handler that navigates the given NavController to the "DaysGraphOverViewScreen" route when
 * it is invoked.
 */
package com.telvoto.mymood.screens

import androidx.navigation.NavController

internal class MenuDaysGraphClick(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        navController.navigate("DaysGraphOverViewScreen")
    }

}
