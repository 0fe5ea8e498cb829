/*
 * Forwards checked and its change callback unchanged to a Material 3 Switch, and the caller holds
 * the state.
 */
package com.telvoto.mymood.components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MoodSwitch(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)
}
