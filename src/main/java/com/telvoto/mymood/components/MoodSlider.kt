/*
 * Passes the value, range and steps straight to a Material 3 Slider, where steps n gives n + 2
 * snap positions across valueRange.
 */
package com.telvoto.mymood.components

import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MoodSlider(
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    steps: Int,
    onValueChange: (Float) -> Unit,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        steps = steps
    )
}
