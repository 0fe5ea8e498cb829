/*
 * Shows one day's mood effects as a list, with a button to add an effect and a confirmation dialog
 * to delete one. The day and its effects arrive through two view-model flows that are collected as
 * Compose state, so the screen first draws with null and an empty list and redraws as each flow
 * emits. Two remembered state values link a row's delete action to the dialog: the row stores the
 * effect and raises the flag, and the dialog clears both when it is dismissed or after the
 * deletion job ends. Tapping a row or the add button leaves this screen through the NavController,
 * with an id in the route.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import com.telvoto.mymood.components.MoodAssistChip
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DayViewModel
import java.util.UUID

/**
 * dayId must be a UUID string, because both lookups parse it with UUID.fromString, which throws on
 * text it cannot parse.
 */
@Composable
fun DayScreen(navController: NavController, viewModel: DayViewModel,dayId:String?) {
    // The initial null stands for a day that has not loaded yet, and both the add button and the
    // list check for it before using the day.
    val day = viewModel.getDayById(UUID.fromString(dayId)).collectAsState(initial = null).value
    // Starts as an empty list, so the empty-state message shows until an emission carries at least
    // one effect.
    val effects = viewModel.getDayEffects(UUID.fromString(dayId)).collectAsState(initial = emptyList()).value
    // True while the confirmation dialog is shown; it only becomes true from a row's delete
    // action, which sets effectToDelete in the same handler.
    var deleteEffect by remember {
        mutableStateOf(false)
    }
    // The effect the dialog will delete; it is non-null whenever deleteEffect is true, which the
    // confirm button relies on with its non-null assertion.
    var effectToDelete by remember {
        mutableStateOf<Effect?>(null)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn inside the outer Column ahead of the Scaffold so it overlays the list; tapping
        // outside or pressing cancel clears both state values without deleting anything.
        if (deleteEffect)
            AlertDialog(icon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_outline_delete_24),
                    contentDescription = null
                )
            },
                onDismissRequest = {
                    deleteEffect = false
                    effectToDelete = null
                },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.deleteEffect(
                            effectToDelete!!
                        ).invokeOnCompletion {
                            // The reset happens only when the deletion job completes, so the
                            // dialog stays open while the delete runs; invokeOnCompletion runs its
                            // handler for normal, failed and cancelled completion alike, so the
                            // dialog closes in every case.
                            effectToDelete = null
                            deleteEffect = false
                        }
                    }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_done_24),
                            contentDescription = null
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        deleteEffect = false
                        effectToDelete = null
                    }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_cancel_24),
                            contentDescription = null
                        )
                    }
                },

                title = { Text(text = "Delete Effect") },
                text = {
                    Text(text = "Do you want to delete this effect")
                })
        // The add button does nothing until the day has loaded, because of day?.let, and its route
        // carries the day's id. The Scaffold's inner padding is ignored, so the content starts at
        // the top of its area.
        Scaffold(
            floatingActionButton = {
                FloatingActionButton(
                    onClick = {
                        day?.let { navController.navigate("TodayMoodScreen/${it.id}") }
                    },
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                ) {
                    Icon(
                        Icons.Filled.Add,
                        "Small floating action button."
                    )
                }
            },
            containerColor = MaterialTheme.colorScheme.surface
        ) { _ ->
            if (effects.isNotEmpty() && day != null) {

                // This branch is taken only when effects is non-empty and the day has loaded, as
                // the two flows may emit in either order; day is dereferenced below.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(), contentPadding =  PaddingValues(horizontal = 32.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The chip with the day's date stays pinned at the top while the effect rows
                    // scroll beneath it.
                    stickyHeader {
                        MoodAssistChip(
                            month = day.month,
                            day = day.day,
                            year = day.year
                        )
                    }
                    // Rows are keyed by effect id, so after a deletion the remaining rows keep
                    // their own state instead of shifting it onto their neighbours.
                    items(items = effects, key = { it.id }) { effect ->

                        val moodRate = effect.rate
                        val text = effect.description
                        val hour = effect.hour
                        val minute = effect.minute
                        // Every row shows the same day-first date, built from the day and not from
                        // the effect; day 5 and month 3 give "05/03/", and %4d pads the year with
                        // spaces, not zeros, to at least four characters.
                        val date = String.format(
                            "%02d/%02d/%4d",
                            day.day,
                            day.month,
                            day.year
                        )

                        // onDelete only records this effect and opens the dialog, so the delete
                        // itself waits for confirmation; onClick opens the edit screen for this
                        // effect by its id.
                        EffectsListItem(
                            rate = moodRate,
                            description = text,
                            date = date,
                            hour = hour,
                            minute = minute,
                            onDelete = {
                                deleteEffect = true
                                effectToDelete = effect
                            },
                            onClick = {
                                navController.navigate("EditScreen/${effect.id}")
                            })

                    }
                }

            } else {
                // Shown both while the effects have not loaded yet and when the day has none,
                // since the check above cannot tell these cases apart.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_outline_sentiment_very_dissatisfied_24),
                        contentDescription = null,
                        modifier = Modifier
                            .size(116.dp)
                            .padding(top = 16.dp, bottom = 10.dp),
                        tint = Color.Gray
                    )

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
    }
}
