/*
 * Shows a date as an outlined assist chip with a transparent background and forwards taps to an
 * optional callback, which does nothing by default. The label is the name that
 * Calculate.calculateMonthName returns for the month number, followed by the day and the year.
 */
package com.telvoto.mymood.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telvoto.mymood.utils.Calculate

@Composable
fun MoodAssistChip(
    modifier: Modifier = Modifier,
    month: Int,
    day: Int,
    year: Int,
    onClick: () -> Unit = {}
) {
    // The parts are joined by single spaces with no comma. For example, day 7 gives the returned
    // month name, then "7", then the year. The 16dp bottom padding is added after any modifier the
    // caller passes, so it does not replace the caller's own modifiers.
    AssistChip(onClick = { onClick() }, label = {
        Text(
            text = "${Calculate.calculateMonthName(month)} $day $year",
            style = MaterialTheme.typography.labelLarge
        )
    }, modifier = modifier.padding(bottom = 16.dp), colors = AssistChipDefaults.assistChipColors(
        containerColor = Color.Transparent,
        labelColor = MaterialTheme.colorScheme.onSurface
    ), border = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colorScheme.tertiaryContainer
    ))
}
