/*
 * Adds a grid cell to the menu grid that opens the "SadEffects" route on click, drawn from a
 * drawable resource in the very_dissatisfied colour.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.telvoto.mymood.R
import com.telvoto.mymood.components.MenuItems
import com.telvoto.mymood.ui.theme.very_dissatisfied

@Composable
fun LazyGridItemScope.SadEffectsItem(navController: NavController) {
    // The icon is null so the iconId drawable is used, and the route must match a registered
    // destination.
    MenuItems(
        icon = null,
        iconId =R.drawable.ic_outline_sentiment_very_dissatisfied_24,
        title = "Sad Effects",
        tint = very_dissatisfied,
        onClick = { navController.navigate("SadEffects") })
}
