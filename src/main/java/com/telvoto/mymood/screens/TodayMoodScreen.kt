/*
 * Collects a description, a rate from 0 to 4 and a time, and saves them as one Effect. The day it
 * belongs to is the UUID in the route's id argument. The fields live in remembered state, and the
 * save button builds the Effect from them when tapped. The screen pops itself in the callback
 * given to saveEffect.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.components.MoodSlider
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.utils.Calculate
import com.telvoto.mymood.viewmodels.TodayMoodViewModel
import java.time.LocalTime
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Records one effect for the day whose id the route carries; the time starts at the current time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TodayMoodScreen(navController: NavController, viewModel: TodayMoodViewModel, id: String?) {
    // The description is trimmed only when saving, so it can be saved blank.
    var description by remember { mutableStateOf("") }
    // The rate starts at 2, the middle of 0..4.
    var rate by remember { mutableIntStateOf(2) }
    // The time is remembered, so the picker's start time stays at the moment of the first
    // composition.
    val now = remember { LocalTime.now() }
    // The input shows 12-hour time, but hour is read in 24-hour form. For example, 3 PM is saved
    // as "15".
    val timePickerState = rememberTimePickerState(now.hour, now.minute, is24Hour = false)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = description,
            onValueChange = { description = it },
            label = { Text("Description") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 8.dp),
            shape = RoundedCornerShape(15.dp)
        )
        // This shows the icon Calculate gives for the current rate, at 110 dp.
        Calculate.calculateIconWithRate(rate, 110.dp)
        // Range 0..4 with 3 steps snaps to one stop per rate.
        MoodSlider(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
            valueRange = 0f..4f,
            value = rate.toFloat(),
            steps = 3,
            onValueChange = { rate = it.roundToInt() })
        // The input edits timePickerState, which the save button reads.
        TimeInput(
            state = timePickerState,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp)
        )
        // The route must carry a valid UUID. A null id throws NullPointerException and a malformed
        // one IllegalArgumentException. Neither hour nor minute is zero-padded, so a minute of 5
        // is saved as "5".
        Button(
            onClick = {
                viewModel.saveEffect(
                    Effect(
                        foreignKey = UUID.fromString(id!!),
                        description = description.trim(),
                        rate = rate,
                        hour = timePickerState.hour.toString(),
                        minute = timePickerState.minute.toString()
                    )
                ) {
                    // This runs in the lambda passed to saveEffect and returns to the previous
                    // screen.
                    navController.popBackStack()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 8.dp),
            shape = RoundedCornerShape(15.dp),
        ) {
            // The button's only content is this check icon, labelled "Save effect".
            Icon(
                Icons.Outlined.Check,
                contentDescription = "Save effect",
                modifier = Modifier.padding(vertical = 4.dp)
            )
        }
    }
}
