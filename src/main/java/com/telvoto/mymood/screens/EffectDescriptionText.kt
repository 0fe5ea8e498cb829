/*
 * Shows one effect's description as centered body text in the theme's tertiary color, padded 16 dp
 * at the sides and 8 dp above and below.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telvoto.mymood.model.Effect

@Composable
internal fun EffectDescriptionText(effect: Effect) {
    // With Text's default wrapping and line limit, a long description wraps over as many lines as
    // it needs.
    Text(
        text = effect.description,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.tertiary,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center
    )
}
