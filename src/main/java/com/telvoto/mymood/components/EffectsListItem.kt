/*
 * Draws one effect as a tappable elevated card. A row holds a 40 dp rate icon from Calculate, then
 * a column with the description, an optional date line and a zero-padded time, then up to three
 * icon buttons. The parent passes state and callbacks in and keeps no state here.
 */
package com.telvoto.mymood.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvoto.mymood.utils.Calculate

/**
 * One effect: its rate icon, description, date and time (when one was recorded). Each action
 * button shows only when its listener is given; tapping the card calls onClick.
 */
@Composable
fun EffectsListItem(
    rate: Int,
    description: String,
    date: String?,
    hour: String,
    minute: String,
    modifier: Modifier = Modifier,
    onDelete: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    onCopy: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    ElevatedCard(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(15.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a fixed size, and the column after it takes the rest of the width.
            Calculate.calculateIconWithRate(rate, 40.dp)
            // weight(1f) gives the text column all the width the icon and buttons leave. Long
            // descriptions wrap here and do not push the buttons off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(text = description, style = MaterialTheme.typography.bodyLarge)
                date?.let { Text(text = it, style = MaterialTheme.typography.labelSmall) }
                // A blank hour hides the time line. A blank minute counts as 0, so hour "9" with
                // minute "" shows 09:00, and "14" with "5" shows 14:05. Both strings must hold
                // plain digits, since toInt throws NumberFormatException otherwise.
                if (hour.isNotBlank()) {
                    Text(
                        text = "%02d:%02d".format(hour.toInt(), minute.ifBlank { "0" }.toInt()),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // The buttons appear in the order Edit, Copy, Delete. A null listener leaves its
            // button out altogether, so the card can show zero to three buttons.
            onEdit?.let { IconButton(onClick = it) { Icon(Icons.Filled.Edit, "Edit") } }
            onCopy?.let { IconButton(onClick = it) { Icon(Icons.Filled.ContentCopy, "Copy") } }
            onDelete?.let { IconButton(onClick = it) { Icon(Icons.Filled.Delete, "Delete") } }
        }
    }
}
