/*
 * Shows the sad-mood effects from the view model as a scrollable list, or an empty-state message
 * when there are none. The list is collected from the view model's flow into Compose state, so
 * each emission recomposes the screen. Deletion uses two screen-local state values. A row's delete
 * action stores the effect and opens a confirmation dialog. Confirming asks the view model to
 * delete it and clears both values once that work completes. Each row also collects its own day
 * from the view model to build a date label, while edit and copy act directly on the row's effect.
 */
package com.telvoto.mymood.screens

import android.widget.Toast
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
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.R
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.SadEffectsViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun SadEffectsScreen(
    navController: NavController,
    viewModel: SadEffectsViewModel
) {
    // The empty initial list means the empty-state branch is drawn until the flow's first emission
    // arrives, even when effects exist.
    val sadEffects = viewModel.sadMood.collectAsState(initial = listOf())
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Controls whether the confirmation dialog is shown. The handlers below always set and clear
    // it together with effectToDelete.
    var deleteEffect by remember {
        mutableStateOf(false)
    }
    // Holds the effect chosen for deletion between the row's delete action and the confirm button.
    // It is null while no deletion is pending.
    var effectToDelete by remember {
        mutableStateOf<Effect?>(null)
    }
    if (sadEffects.value.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_sentiment_very_satisfied_24),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .padding(bottom = 8.dp),
                tint = Color.LightGray
            )
            Text(
                text = "No Sad Effects Yet!",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color.LightGray,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.bodySmall
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The dialog sits inside the non-empty branch, so it can only appear while at least
            // one effect is listed.
            if (deleteEffect) {
                AlertDialog(
                    onDismissRequest = { deleteEffect = false; effectToDelete = null },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                effectToDelete.let {
                                    // The state is reset only in the completion handler of the
                                    // returned job. The dialog therefore stays open until the
                                    // delete finishes, and the handler runs the same way when the
                                    // job fails or is cancelled.
                                    viewModel.deleteEffect(it!!)
                                        .invokeOnCompletion {
                                            effectToDelete = null
                                            deleteEffect = false
                                        }

                                }
                            }) {
                            Text("Delete")

                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { deleteEffect = false; effectToDelete = null }) {
                            Text("Cancel")
                        }
                    },
                    icon = {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null
                        )
                    },
                    title = { Text("Delete") },
                    text = {
                        Text("Are you sure you want to delete?")
                    }
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(start = 32.dp, top = 16.dp, end = 32.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keying by id ties each row's remembered date and its LaunchedEffect to the same
                // effect when the list changes, instead of to a list position.
                items(
                    sadEffects.value,
                    key = { it.id }) { effect ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Stays null until the first day arrives from the flow, so the row is
                        // first drawn without a date.
                        var date: String? by remember {
                            mutableStateOf(null)
                        }
                        // Because it is keyed on Unit, the collection starts once when the row
                        // enters composition and is cancelled when the row leaves. Each later
                        // emission overwrites the label, which joins day, month and year with
                        // slashes and no zero padding.
                        LaunchedEffect(key1 = Unit, block = {
                            viewModel.getDayById(effect.foreignKey).collectLatest { day ->
                                date = "${day.day}/${day.month}/${day.year}"

                            }

                        })
                        // onDelete only stages the effect and opens the dialog, and nothing is
                        // removed until the user confirms. onEdit navigates to a route built from
                        // "EditScreen/" and the effect id. onCopy puts the plain description text
                        // on the clipboard and shows a long toast.
                        EffectsListItem(
                            rate = effect.rate,
                            description = effect.description,
                            date = date,
                            hour = effect.hour,
                            minute = effect.minute,
                            onDelete = {
                                effectToDelete = effect
                                deleteEffect = true
                            },
                            onEdit = {
                                navController.navigate("EditScreen/${effect.id}")
                            },
                            onCopy = {
                                clipboard.setText(AnnotatedString(effect.description))
                                Toast.makeText(
                                    context,
                                    "Description Copied!",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        )
                    }

                }
            }
        }

    }

}
