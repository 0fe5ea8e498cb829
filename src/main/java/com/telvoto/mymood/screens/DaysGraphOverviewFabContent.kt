/*
 * Draws the extended floating action button of the days graph overview. A tap expands the bottom
 * sheet of the given scaffold state, inside a coroutine launched in the given scope. The colours
 * come from the theme's secondary container pair, and the label comes from a string resource.
 */
package com.telvoto.mymood.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telvoto.mymood.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DaysGraphOverviewFabContent(private val scope: CoroutineScope,
                                           private val scaffoldState: BottomSheetScaffoldState) {
    @Composable
    operator fun invoke() {
        ExtendedFloatingActionButton(
            onClick = {
                scope.launch {
                    // expand() suspends, but onClick is a plain lambda, so the call must run
                    // inside the launched coroutine.
                    scaffoldState.bottomSheetState.expand()
                }
            },
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer
        ) {
            Text(text = stringResource(R.string.days_overview_screen_fab_text))
        }
    }
}
