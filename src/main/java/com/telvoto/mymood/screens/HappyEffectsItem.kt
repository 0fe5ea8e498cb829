/*
 * Adds a grid cell to the menu grid that opens the "HappyEffects" route on click, drawn from a
 * drawable resource in the very_satisfied colour.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.telvoto.mymood.R
import com.telvoto.mymood.components.MenuItems
import com.telvoto.mymood.ui.theme.very_satisfied

@Composable
fun LazyGridItemScope.HappyEffectsItem(navController: NavController) {
    // The icon is null so the iconId drawable is used, and navigate throws if the route is not
    // registered.
    MenuItems(
        icon = null,
        iconId = R.drawable.ic_outline_sentiment_very_satisfied_24,
        title = "Happy Effects",
        tint = very_satisfied,
        onClick = { navController.navigate("HappyEffects") })
}
