/*
 * Edits one stored day, found by the id passed in from navigation: the rate and the three colour
 * channels are copied into local string state, previewed live, and either saved back or the day is
 * deleted. Nothing is drawn until the view model's flow yields a day. The confirm button writes
 * the edited copy through updateDay, and the delete button calls deleteDay and then deleteEffects.
 * Both then pop the back stack. A separate switch reads and writes an auto-rate flag kept in
 * ThemeDataStore, independent of the day being edited.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.components.MoodAssistChip
import com.telvoto.mymood.components.MoodSlider
import com.telvoto.mymood.components.MoodSwitch
import com.telvoto.mymood.utils.Calculate
import com.telvoto.mymood.viewmodels.DaySettingsViewModel
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.random.Random

@Composable
fun DaySettingsScreen(navController: NavController, viewModel: DaySettingsViewModel, dayId: String?) {
    // collectAsState starts at null, so on the first frames day is null and the let block below
    // renders nothing until the flow emits.
    val day = viewModel.getDay(UUID.fromString(dayId)).collectAsState(null).value
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The store is used both as a flow source for the flag and as the target of saveAutoRate in
    // the switch's coroutines.
    val store = ThemeDataStore(context)
    // Reads false until the stored value arrives, so the switch briefly shows off even when the
    // saved flag is on.
    val autoRate by store.getAutoRate.collectAsState(false)
    day?.let { _day ->
        var rate by remember {
            mutableStateOf(if (day.rate.isBlank()) "2" else day.rate)
        }
        var red by remember {
            // A blank channel gets a random value; nextInt's upper bound is exclusive, so this
            // gives 0..254. A day with no colour therefore shows, and on confirm saves, a random
            // one.
            mutableStateOf(if (_day.red.isBlank()) Random.nextInt(0, 255).toString() else _day.red)
        }
        var green by remember {
            mutableStateOf(
                if (_day.green.isBlank()) Random.nextInt(
                    0,
                    255
                ).toString() else _day.green
            )
        }
        var blue by remember {
            mutableStateOf(
                if (_day.blue.isBlank()) Random.nextInt(
                    0,
                    255
                ).toString() else _day.blue
            )
        }
        // The action button saves a copy of the day in which only rate, red, green and blue are
        // replaced by the current slider strings, then pops back.
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            floatingActionButton = {
                FloatingActionButton(
                    onClick = {
                        viewModel.updateDay(
                            _day.copy(
                                rate = rate,
                                red = red,
                                green = green,
                                blue = blue
                            )
                        )
                        navController.popBackStack()
                    },
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                ) {
                    Icon(Icons.Default.Done, contentDescription = null)
                }
            },
            containerColor = Color.Transparent
        ) { _ ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the day's date, taken from the loaded day rather than from any edited
                // state.
                MoodAssistChip(month = day.month, day = day.day, year = day.year)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 32.dp,
                            vertical = 16.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The switch keeps no state of its own: the lambda ignores the new checked
                    // value, inverts the stored flag in a coroutine, and the switch only moves
                    // once the store's flow emits the saved value.
                    MoodSwitch(modifier = Modifier.padding(end = 32.dp),
                        checked = autoRate!!,
                        onCheckedChange = {
                            if (autoRate == true) {
                                scope.launch {
                                    store.saveAutoRate(false)
                                }
                            } else {
                                scope.launch {
                                    store.saveAutoRate(true)
                                }
                            }
                        })
                    Text("Auto Rate Days", style = MaterialTheme.typography.titleMedium)
                }
                // Redrawn on every slider change, because each slider writes a remembered state
                // that this call reads after converting the strings to ints.
                Calculate.calculateIconWithRate(
                    rate.toInt(),
                    110.dp,
                    red.toInt(),
                    green.toInt(),
                    blue.toInt()
                )
                Text(text = "Rate", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
                // A range of 0..4 with three steps gives five stops, 0, 1, 2, 3 and 4. The float
                // is truncated and stored as a string, so a value of 3.0 becomes "3".
                MoodSlider(
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                    valueRange = 0f..4f,
                    value = rate.toInt().toFloat(),
                    steps = 3,
                    onValueChange = {
                        rate = it.toInt().toString()
                    })
                Text(text = "Red", style = MaterialTheme.typography.titleMedium)
                // Zero steps makes the colour sliders continuous. toInt truncates toward zero, so
                // 127.8 is stored as "127".
                MoodSlider(
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                    valueRange = 0f..255f,
                    value = red.toInt().toFloat(),
                    steps = 0,
                    onValueChange = {
                        red = it.toInt().toString()
                    })
                Text(text = "Green", style = MaterialTheme.typography.titleMedium)
                MoodSlider(
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                    valueRange = 0f..255f,
                    value = green.toInt().toFloat(),
                    steps = 0,
                    onValueChange = {
                        green = it.toInt().toString()
                    })
                Text(text = "Blue", style = MaterialTheme.typography.titleMedium)
                MoodSlider(
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                    valueRange = 0f..255f,
                    value = blue.toInt().toFloat(),
                    steps = 0,
                    onValueChange = {
                        blue = it.toInt().toString()
                    })
                // Removes the day, then the effects stored under its id, then leaves the screen.
                // Nothing asks for confirmation first.
                Button(onClick = {
                    viewModel.deleteDay(_day)
                    viewModel.deleteEffects(_day.id)
                    navController.popBackStack()
                }, modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = MaterialTheme.colorScheme.errorContainer), border = BorderStroke(1.dp, MaterialTheme.colorScheme.errorContainer)) {
                    Text(text = "Delete", maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
