/*
 * Draws one menu entry: a circular outlined button holding a 56dp icon, with a small title label
 * centred below it. The icon comes from the vector argument when one is given, otherwise from the
 * drawable resource id, and the same tint colours either one. Only the button calls the supplied
 * callback; the label does not respond to clicks.
 */
package com.telvoto.mymood.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * At least one of icon and iconId must be non-null. If both are null, the drawable branch reaches
 * iconId!! and throws a NullPointerException. If both are given, the vector icon is used.
 */
@Composable
fun MenuItems(icon: ImageVector?, iconId: Int?, title: String, tint: Color, onClick: () -> Unit) {
    // Takes the full available width so the button and title stack from the top and stay
    // horizontally centred inside the 15dp padding.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 15dp content padding on every side of the 56dp icon gives an 86dp content area,
        // drawn as a circle by CircleShape. The bottom padding keeps 16dp between the button and
        // the title.
        OutlinedButton(
            onClick = { onClick() },
            modifier = Modifier.padding(bottom = 16.dp),
            shape = CircleShape,
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.secondaryContainer),
            contentPadding = PaddingValues(15.dp)
        ) {
            // Falls back to the drawable resource when no vector icon is given
            icon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = tint
                )
            } ?: run {
                // Only reached when icon is null. Both branches pass a null contentDescription, so
                // the title text is the only readable label for the entry.
                Icon(
                    painter = painterResource(id = iconId!!),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = tint
                )
            }
        }
        // Takes its colour from the theme's secondary role, not from tint, so the title colour
        // does not change with the icon.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
