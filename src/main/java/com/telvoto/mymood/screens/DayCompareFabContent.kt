/*
 * Renders an extended floating action button labelled Compare that expands a scaffold's bottom
 * sheet, as a composable function object holding the scope and scaffold state.
 */
package com.telvoto.mymood.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DayCompareFabContent(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : @Composable ()-> Unit {
    @Composable
    override fun invoke() {
        // expand() suspends, so the click launches it in the held scope instead of calling it
        // directly.
        ExtendedFloatingActionButton(
            onClick = { scope.launch { scaffoldState.bottomSheetState.expand() } },
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ) {
            Text(text = "Compare")
        }
    }
}
