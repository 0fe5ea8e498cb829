/*
 * Supplies the grid-cell content for the "Compare Days" menu entry. A lazy grid calls it with its
 * item scope, the Composer and a change bitmask. It either skips the cell or draws a MenuItems
 * tile whose click navigates through a MenuCompareDaysClick built from the stored NavController.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import com.telvoto.mymood.R
import com.telvoto.mymood.components.MenuItems

internal class MenuCompareDaysItem (
    private val navController: NavController
): Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // nothing changed since the last composition
        if ((changed and 81) == 16 && composer.skipping) {
            // This runs only when changed masked with 81 equals 16 and the composer can skip. For
            // example, changed = 16 skips here, while changed = 17 masks to 17 and redraws.
            composer.skipToGroupEnd()
        } else {
            // The trace section is opened only while tracing is active, and the matching end call
            // below closes it.
            if (isTraceInProgress()) {
                traceEventStart(1906938920, changed, -1, "com.telvoto.mymood.screens.MenuScreen.<anonymous>.<anonymous>.<anonymous> (MenuScreen.kt:749)")
            }

            // A new click object is created on every redraw, always wrapping the same
            // NavController.
            MenuItems(
                modifier = null,
                icon = R.drawable.ic_baseline_ssid_chart_24,
                title = "Compare Days",
                iconColor = MaterialTheme.colorScheme.tertiary,
                onClick = (MenuCompareDaysClick(navController = navController)),
                composer,
                390
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
