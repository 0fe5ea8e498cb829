/*
 * Click handler that navigates the given NavController to the "DaysCalendarOverView" route when it
 * is invoked.
 */
package com.telvoto.mymood.screens

import androidx.navigation.NavController

internal class MenuDaysCalendarClick(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        navController.navigate("DaysCalendarOverView")
    }

}
