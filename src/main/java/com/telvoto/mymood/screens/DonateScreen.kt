/*
 * Shows a fixed page centred on the screen, with a title and one line of text.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun DonateScreen(navController: NavController) {
    // The whole screen is filled and its content centred both ways, inside 32 dp of padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is a large display text.
        Text(
            text = "Donate",
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.displayMedium
        )
        // The text is centred so that wrapped lines stay balanced.
        Text(
            text = "MyMood is free. If it helps you, tell a friend about it!",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
