/*
 * Supplies the grid-cell content for the "Import Data" menu entry. It keeps a Context, a launcher
 * for a multi-permission request whose result maps permission names to grant flags, and a shared
 * boolean state. On redraw it draws a MenuItems tile. The tile's click is a MenuImportDataClick
 * that receives all three values unchanged, so what a tap does depends on that class.
 */
package com.telvoto.mymood.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.telvoto.mymood.R
import com.telvoto.mymood.components.MenuItems

internal class MenuImportDataItem (
    private val context: Context,
    private val permissionLauncher:
            ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    private val showConfirmImport: MutableState<Boolean>
): Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // nothing changed since the last composition
        if ((changed and 81) == 16 && composer.skipping) {
            // Skipping requires changed masked with 81 to equal 16 and composer.skipping to be
            // true. For example, changed = 16 skips and changed = 1 redraws.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(2041521609, changed, -1, "com.telvoto.mymood.screens.MenuScreen.<anonymous>.<anonymous>.<anonymous> (MenuScreen.kt:717)")
            }

            // A new MenuImportDataClick is built on each redraw. It shares the same launcher and
            // MutableState instances, so any state it sets is seen by every reader of
            // showConfirmImport.
            MenuItems(
                modifier = null,
                icon = R.drawable.ic_baseline_arrow_downward_24,
                title = "Import Data",
                iconColor = MaterialTheme.colorScheme.tertiary,
                onClick = (MenuImportDataClick(
                    context = context,
                    permissionLauncher = permissionLauncher,
                    showConfirmImport = showConfirmImport
                )),
                composer,
                390
            )

            // This closes the trace section opened above, again only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
