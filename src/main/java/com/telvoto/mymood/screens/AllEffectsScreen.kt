/*
 * Lists every stored effect, each with the date of the day its foreignKey names. Effects and days
 * are collected from the view model and joined per row by id. effectToDelete is the shared state
 * between a row's delete action and the confirmation dialog. It opens the dialog, and it is
 * cleared on dismiss, on cancel, or once the delete job completes.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.R
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.AllEffectsViewModel

/**
 * Every stored effect with the date of its day; a row opens its edit screen, delete asks first.
 */
@Composable
fun AllEffectsScreen(navController: NavController, viewModel: AllEffectsViewModel) {
    // Both lists start empty, so the placeholder shows until the first effects arrive.
    val effects by viewModel.effects.collectAsState(initial = emptyList())
    val days by viewModel.days.collectAsState(initial = emptyList())
    // A non-null value means the dialog is open for that effect.
    var effectToDelete by remember { mutableStateOf<Effect?>(null) }

    // On confirm the dialog stays open until deleteEffect's job completes, even if that job fails
    // or is cancelled, and then closes.
    effectToDelete?.let { effect ->
        AlertDialog(icon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_delete_24),
                contentDescription = null
            )
        },
            onDismissRequest = { effectToDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteEffect(effect).invokeOnCompletion { effectToDelete = null }
                }) {
                    // The confirm button shows a check icon and no text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_done_24),
                        contentDescription = null
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { effectToDelete = null }) {
                    // Cancel only closes the dialog and deletes nothing.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_cancel_24),
                        contentDescription = null
                    )
                }
            },
            title = { Text(text = "Delete Effect") },
            text = { Text(text = "Do you want to delete this effect") })
    }

    // An empty list shows the placeholder, both before loading and when nothing is stored.
    if (effects.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keying rows by effect id keeps each row's state with its effect as the list changes.
            items(items = effects, key = { it.id }) { effect ->
                // The date stays null until the effect's day has loaded.
                val day = days.find { it.id == effect.foreignKey }
                // The date uses a two-digit day and month and a four-wide year, so day 5 and month
                // 3 become 05 and 03. The route matches Screens.EFNW's route plus "/" plus the id.
                EffectsListItem(
                    rate = effect.rate,
                    description = effect.description,
                    date = day?.let { String.format("%02d/%02d/%4d", it.day, it.month, it.year) },
                    hour = effect.hour,
                    minute = effect.minute,
                    onDelete = { effectToDelete = effect },
                    onClick = { navController.navigate("EditScreen/${effect.id}") })
            }
        }
    } else {
        // This column is the placeholder shown when there are no effects.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is grey and 116 dp square, with padding inside that size.
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_sentiment_very_dissatisfied_24),
                contentDescription = null,
                modifier = Modifier
                    .size(116.dp)
                    .padding(top = 16.dp, bottom = 10.dp),
                tint = Color.Gray
            )
            // The text is grey and light, matching the icon.
            Text(
                text = "Nothing to see yet!",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color.Gray,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
