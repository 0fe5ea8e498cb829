/*
 * Adds a grid cell to the menu grid that opens the "SavedDays" route on click.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.telvoto.mymood.components.MenuItems

@Composable
fun LazyGridItemScope.SavedDaysItem(navController: NavController) {
    // Unlike the mood cells, it passes a Material vector icon with a null iconId. Its tint comes
    // from the theme's tertiary colour, so it follows the active colour scheme.
    MenuItems(
        icon = Icons.Outlined.Search,
        iconId = null,
        title = "Saved Days",
        tint = MaterialTheme.colorScheme.tertiary, onClick = { navController.navigate("SavedDays") })
}
