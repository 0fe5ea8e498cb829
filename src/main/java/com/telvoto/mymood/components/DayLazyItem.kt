/*
 * Draws one selectable date row: a checkbox and a label built from
 * Calculate.calculateMonthName(month), the day and the year, followed by a divider. A click on the
 * row and a click on the checkbox both just call onClick. The caller owns the checked state, so
 * the row changes only when the caller passes a new checked value.
 */
package com.telvoto.mymood.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvoto.mymood.utils.Calculate

@Composable
fun DayLazyItem(
    modifier: Modifier = Modifier,
    checked: Boolean,
    month: Int,
    day: Int,
    year: Int,
    onClick: () -> Unit,
) {
    Column(
        modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same modifier passed to the Column is used again here, so the caller's modifiers
        // apply to both the column and the row.
        Row(
            modifier
                .selectable(
                    selected = checked,
                    onClick = { onClick() }
                )
                .padding(bottom = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = { onClick() },
                modifier = Modifier.padding(end = 10.dp)
            )
            Text(
                text = Calculate.calculateMonthName(month) + " ${day} $year"
            )
        }

        // Separates this item from the next one in a list.
        HorizontalDivider()
    }

}
