/*
 * Shows one stored effect, looked up by the id argument, and lets the user change its description,
 * time and rate, then saves the result through EditViewModel. The effect comes from a flow
 * collected as Compose state, and the form appears only after the flow has emitted a non-null
 * value. Local copies of description, rate and time are seeded once from the first effect loaded.
 * Three checkbox flags decide which local copies go into the saved copy and which fields keep
 * their stored values. Saving and the back button both end by popping the navigation back stack.
 */
package com.telvoto.mymood.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.viewmodels.EditViewModel
import java.util.UUID

/**
 * Requires id to be a non-null UUID string. A null id throws NullPointerException at the !!, and a
 * malformed one makes UUID.fromString throw IllegalArgumentException, before anything is drawn.
 */
@Composable
fun EditScreen(navController: NavController, id: String?, viewModel: EditViewModel) {
    // Back leaves without calling updateEffect, so edits made on this screen are dropped.
    BackHandler {
        navController.popBackStack()
    }
    val uuid = UUID.fromString(id!!)
    // With an initial value of null, the first composition draws nothing. The form appears once
    // getEffect's flow emits an effect.
    val effect by viewModel.getEffect(uuid).collectAsState(initial = null)
    // These flags sit outside the null check and all start false. If no box is ticked, pressing
    // confirm writes back the stored values unchanged.
    var isDescriptionEditable by remember { mutableStateOf(false) }
    var isRateEditable by remember { mutableStateOf(false) }
    var isTimeEditable by remember { mutableStateOf(false) }

    if (effect != null) {
        // remember has no keys here, so description, rate and the picker state are taken only from
        // the first non-null effect. Later emissions from the flow do not overwrite what the user
        // has typed.
        var description by remember { mutableStateOf(effect!!.description) }
        var rate by remember { mutableStateOf(effect!!.rate) }
        // Blank stored strings fall back to a default time. For example, hour "" and minute ""
        // open the picker at 12:00. A non-blank string that is not a number makes toInt throw
        // NumberFormatException.
        val initialHour = effect!!.hour.ifBlank { "12" }.toInt()
        val initialMinute = effect!!.minute.ifBlank { "0" }.toInt()
        // is24Hour = false sets the input to 12-hour mode, and hour and minute are read back from
        // this state when saving.
        val timePickerState = rememberTimePickerState(initialHour, initialMinute, is24Hour = false)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole row is selectable, so tapping the label toggles the flag as well. The
            // Checkbox inside writes to the same flag, so the two stay in step.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .selectable(
                        selected = isDescriptionEditable,
                        enabled = true,
                        role = Role.Checkbox,
                        onClick = { isDescriptionEditable = !isDescriptionEditable }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Checkbox(
                    checked = isDescriptionEditable,
                    onCheckedChange = { isDescriptionEditable = it },
                    modifier = Modifier.padding(start = 32.dp, end = 5.dp, top = 8.dp, bottom = 8.dp)
                )
                Text(
                    text = "Edit Description",
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                )
            }

            // The field stays on screen but is disabled unless its box is ticked. Text typed while
            // it was enabled stays in description even after the box is unticked, but the save
            // then uses the stored description.
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 8.dp),
                enabled = isDescriptionEditable,
                shape = RoundedCornerShape(15.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .selectable(
                        selected = isTimeEditable,
                        enabled = true,
                        role = Role.Checkbox,
                        onClick = { isTimeEditable = !isTimeEditable }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Checkbox(
                    checked = isTimeEditable,
                    onCheckedChange = { isTimeEditable = it },
                    modifier = Modifier.padding(start = 32.dp, end = 5.dp, top = 8.dp, bottom = 8.dp)
                )
                Text(
                    text = "Edit Time",
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                )
            }

            // Hiding the input only animates it out and leaves timePickerState as it is. The
            // picked time is ignored on save while the box is unticked.
            AnimatedVisibility(
                visible = isTimeEditable,
                enter = fadeIn() + slideInHorizontally(),
                exit = fadeOut() + slideOutHorizontally()
            ) {
                TimeInput(
                    state = timePickerState,
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .selectable(
                        selected = isRateEditable,
                        enabled = true,
                        role = Role.Checkbox,
                        onClick = { isRateEditable = !isRateEditable }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Checkbox(
                    checked = isRateEditable,
                    onCheckedChange = { isRateEditable = it },
                    modifier = Modifier.padding(start = 32.dp, end = 5.dp, top = 8.dp, bottom = 8.dp)
                )
                Text(
                    text = "Edit Rate",
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                )
            }

            // Same pattern as the time section: the stepper is shown only while the rate box is
            // ticked, and rate keeps its value when hidden.
            AnimatedVisibility(
                visible = isRateEditable,
                enter = fadeIn() + slideInHorizontally(),
                exit = fadeOut() + slideOutHorizontally()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Column(
                        modifier = Modifier.padding(end = 32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The buttons keep rate between 0 and 4 by disabling minus at 0 and plus
                        // at 4. For example, a stored rate of 2 allows two presses of plus to
                        // reach 4, after which plus is disabled.
                        IconButton(
                            onClick = { rate -= 1 },
                            enabled = rate != 0,
                            content = { Icon(Icons.Rounded.Remove, "Decrease rate") }
                        )
                        IconButton(
                            onClick = { rate += 1 },
                            enabled = rate != 4,
                            content = { Icon(Icons.Rounded.Add, "Increase rate") }
                        )
                    }
                    // The transition is keyed on rate, so each press animates from the old number
                    // to the new one.
                    AnimatedContent(targetState = rate) { targetRate ->
                        Text(
                            text = targetRate.toString(),
                            style = MaterialTheme.typography.displayMedium
                        )
                    }
                }
            }

            // Builds one copy of the loaded effect, choosing each field by its flag. For example,
            // with only time ticked and 9:05 picked, minute is saved as "5" because Int.toString
            // adds no leading zero, while description and rate stay as stored. An edited
            // description is trimmed before saving.
            Button(
                onClick = {
                    // Fields that were not marked editable keep their stored values
                    val storedDescription = effect!!.description
                    val storedRate = effect!!.rate
                    val storedHour = effect!!.hour
                    val storedMinute = effect!!.minute

                    viewModel.updateEffect(
                        effect!!.copy(
                            description = if (isDescriptionEditable) description.trim() else storedDescription,
                            rate = if (isRateEditable) rate else storedRate,
                            hour = if (isTimeEditable) timePickerState.hour.toString() else storedHour,
                            minute = if (isTimeEditable) timePickerState.minute.toString() else storedMinute,
                        )
                    ) {
                        // Navigation happens only when updateEffect calls this lambda, so the
                        // screen stays open until the view model reports back.
                        navController.popBackStack()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 8.dp),
                shape = RoundedCornerShape(15.dp),
            ) {
                // The button shows only an icon, so this content description is its only label for
                // accessibility services.
                Icon(
                    Icons.Outlined.Check,
                    contentDescription = "Confirm changes",
                    modifier = Modifier.padding(vertical = 4.dp)
                )
            }
        }
    }
}
