/*
 * Supplies the grid-cell content for the "Days Graph Overview" menu entry. The lazy grid passes
 * its scope, the Composer and a change bitmask. The cell is either skipped or drawn as a MenuItems
 * tile. The tile's click navigates through a MenuDaysGraphClick holding the NavController given at
 * construction.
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

internal class MenuDaysGraphItem (
    private val navController: NavController
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // nothing changed since the last composition
        if ((changed and 81) == 16 && composer.skipping) {
            // This branch is taken when changed masked with 81 equals 16 and the composer permits
            // skipping. For example, changed = 16 skips, and changed = 0 masks to 0 and draws.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The trace start is paired with the guarded traceEventEnd after MenuItems
                // returns.
                traceEventStart(1772356231, changed, -1, "com.telvoto.mymood.screens.MenuScreen.<anonymous>.<anonymous>.<anonymous> (MenuScreen.kt:760)")
            }

            // The same tertiary icon colour is used for every menu tile.
            MenuItems(
                modifier = null,
                icon = R.drawable.baseline_show_chart_24,
                title = "Days Graph Overview",
                iconColor = MaterialTheme.colorScheme.tertiary,
                onClick = (MenuDaysGraphClick(
                    navController = navController
                )),
                composer,
                390
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
