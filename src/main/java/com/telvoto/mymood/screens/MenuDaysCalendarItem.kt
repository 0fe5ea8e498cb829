/*
 * Supplies the grid-cell content for the "Days Calendar Overview" menu entry. The grid calls it
 * with the item scope, the Composer and a change bitmask. On redraw it emits a MenuItems tile
 * whose click runs a MenuDaysCalendarClick built from the stored NavController.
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

internal class MenuDaysCalendarItem (
    private val navController: NavController
): Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // nothing changed since the last composition
        if ((changed and 81) == 16 && composer.skipping) {
            // A skip happens only if changed masked with 81 gives 16 and composer.skipping is
            // true. For example, 80 and 81 gives 80, so that value redraws.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // This is guarded by isTraceInProgress, so no trace work is done when tracing is
                // off.
                traceEventStart(1637773542, changed, -1, "com.telvoto.mymood.screens.MenuScreen.<anonymous>.<anonymous>.<anonymous> (MenuScreen.kt:770)")
            }

            // The click object is rebuilt on each redraw and navigates to the calendar overview
            // route.
            MenuItems(
                modifier = null,
                icon = R.drawable.baseline_calendar_month_24,
                title = "Days Calendar Overview",
                iconColor = MaterialTheme.colorScheme.tertiary,
                onClick = (MenuDaysCalendarClick(navController = navController)),
                composer,
                390
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
