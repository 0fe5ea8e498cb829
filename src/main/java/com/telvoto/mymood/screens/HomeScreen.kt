/*
 * Shows a two-column grid of tiles that open other screens. Most tiles navigate by a literal route
 * string, which must match a route registered in the nav graph. Two tiles take their click
 * handlers from MenuCompareDaysClick and MenuDaysGraphClick, and the first tile is SavedDaysItem.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.automirrored.outlined.ShowChart
import androidx.compose.material.icons.outlined.CompareArrows
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.components.MenuItems
import com.telvoto.mymood.viewmodels.HomeViewModel

/**
 * The hub: one tile a route.
 */
@Composable
fun HomeScreen(navController: NavController, viewModel: HomeViewModel) {
    // The tint is read once and shared by every MenuItems tile.
    val tint = MaterialTheme.colorScheme.tertiary
    // The grid has seven items, so the last row holds a single tile. Center arrangement centres
    // the grid vertically when it is shorter than the screen.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        contentPadding = PaddingValues(16.dp)
    ) {
        item { SavedDaysItem(navController) }
        item {
            MenuItems(Icons.AutoMirrored.Outlined.List, null, "All Effects", tint) {
                // This route string must match the AllEffectsScreen route in the graph.
                navController.navigate("AllEffectsScreen")
            }
        }
        // The handler is built at composition by MenuCompareDaysClick from the controller.
        item { MenuItems(Icons.Outlined.CompareArrows, null, "Compare Days", tint, MenuCompareDaysClick(navController)) }
        item {
            MenuItems(Icons.AutoMirrored.Outlined.ShowChart, null, "Days Graph Overview", tint, MenuDaysGraphClick(navController))
        }
        // The Settings, About and Donate tiles navigate by literal route names.
        item { MenuItems(Icons.Outlined.Settings, null, "Settings", tint) { navController.navigate("SettingsScreen") } }
        item { MenuItems(Icons.Outlined.Info, null, "About", tint) { navController.navigate("AboutScreen") } }
        item { MenuItems(Icons.Outlined.FavoriteBorder, null, "Donate", tint) { navController.navigate("DonateScreen") } }
    }
}
