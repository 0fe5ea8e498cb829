/*
 * Shows the saved days as a list and lets the user add a day through a date picker that allows
 * only today and earlier dates. The day list comes from the view model's flow, and a stored
 * auto-rate flag comes from ThemeDataStore; both are collected as Compose state, and the flag
 * picks which row component draws each day. The floating button opens the dialog. Confirming
 * builds a Day from the picked date, saves it through the view model only when no listed day has
 * the same day, month and year, and then closes the dialog. Each row navigates by day id to either
 * a settings route or a detail route.
 */
package com.telvoto.mymood.screens

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.components.SavedDayItem
import com.telvoto.mymood.components.SavedDayItemWAVG
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.utils.Calculate
import com.telvoto.mymood.viewmodels.SavedDaysViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaveDaysScreen(
    navController: NavController,
    viewModel: SavedDaysViewModel,
) {
    // Starts as an empty list, so no list is drawn and the dialog's duplicate check sees no days
    // until the flow first emits.
    val days by viewModel.gtDays().collectAsState(initial = emptyList())
    val context = LocalContext.current
    // Starts as false, so rows use the manual-rate layout until the stored value arrives.
    val getAutoRate = ThemeDataStore(context).getAutoRate.collectAsState(initial = false).value
    // Controls whether the dialog is composed; the floating button sets it, and both dismissal and
    // a confirmed selection clear it.
    var createDay by remember { mutableStateOf(false) }
    // Remembered, so today stays fixed for this composition even if the screen stays open past
    // midnight.
    val today = remember { LocalDate.now() }
    val initialMillis = remember {
        // The picker takes and gives dates as UTC midnight in epoch milliseconds: this is the
        // device's local today at UTC midnight, and isSelectableDate maps it back to that date.
        today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    }
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = initialMillis,
        initialDisplayMode = DisplayMode.Picker,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val localDate = Instant.ofEpochMilli(utcTimeMillis)
                    .atZone(ZoneOffset.UTC)
                    .toLocalDate()
                // Dates after today are not selectable; today itself stays selectable. The check
                // reads the date in UTC, the same zone used to build the initial selection.
                return !localDate.isAfter(today)
            }
        }
    )
    if (createDay)
        DatePickerDialog(
            onDismissRequest = {
                createDay = false

            },
            confirmButton = {
                TextButton(onClick = {
                    dateState.selectedDateMillis?.let {
                        // ساخت LocalDate برای محاسبه day, month, year
                        val localDate = Instant.ofEpochMilli(it)
                            .atZone(ZoneOffset.UTC)
                            .toLocalDate()
                        // The pattern always gives two-digit day, two-digit month and four-digit
                        // year, so the split yields three parts; toInt then drops leading zeros,
                        // so "07" becomes 7.
                        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
                        val formattedDate = localDate.format(formatter)
                        val dayMonthYear = formattedDate.split("/")

                        // Checks against the list most recently collected. On a match nothing is
                        // saved, but the dialog still closes.
                        val exists = days.any {
                            it.day == dayMonthYear[0].toInt() && it.month == dayMonthYear[1].toInt() && it.year == dayMonthYear[2].toInt()
                        }

                            if (!exists) {
                                // A new day starts with blank rate and colour strings; the
                                // manual-rate rows below turn each blank into -1.
                                viewModel.saveDay(
                                    Day(
                                        day = dayMonthYear[0].toInt(),
                                        month = dayMonthYear[1].toInt(),
                                        year = dayMonthYear[2].toInt(),
                                        rate = "",
                                        red = "",
                                        green = "",
                                        blue = ""
                                    )
                                )
                            }
                        // Runs only when a date is selected; with no selection, OK does nothing
                        // and the dialog stays open.
                        createDay = false

                    }
                }) { Text("OK") }
            }
        ) {
            // With the mode toggle hidden, the user stays in calendar mode and cannot switch to
            // text entry.
            DatePicker(state = dateState, showModeToggle = false)

        }
    Scaffold(
        modifier = Modifier
            .fillMaxWidth(),

        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    createDay = true
                },
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                content = {
                    Icon(Icons.Filled.Add, "Add day")
                }
            )
        },
        containerColor = Color.Transparent
    ) { innerPadding ->
        if (days.isNotEmpty())
            // When days is empty, the scaffold shows only the floating button, with no list or
            // placeholder.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keying by id keeps each row's composed state, including the rating collected
                // below, tied to the same day when the list changes.
                items(days, key = { it.id }) { day ->
                    if (getAutoRate == false) {
                        // A blank string maps to -1 so the row receives an integer for an unset
                        // value; any non-blank string must parse as an integer or toInt throws.
                        // The same rule applies to the three colour parts below.
                        val rate = day.rate.takeIf { it.isNotBlank() }?.toInt() ?: -1
                        val redComponent = day.red.takeIf { it.isNotBlank() }?.toInt() ?: -1
                        val greenComponent = day.green.takeIf { it.isNotBlank() }?.toInt() ?: -1
                        val blueComponent = day.blue.takeIf { it.isNotBlank() }?.toInt() ?: -1
                        SavedDayItem(
                            day.day,
                            day.month,
                            day.year,
                            rate,
                            redComponent,
                            greenComponent,
                            blueComponent,
                            {
                                // The route is the screen name and the day id joined by a slash,
                                // so id 5 gives "DaySettingsScreen/5".
                                navController.navigate("DaySettingsScreen" + "/" + day.id)
                            },
                            {
                                // Same route pattern, so id 5 gives "DayScreen/5".
                                navController.navigate("DayScreen" + "/" + day.id)
                            }
                        )
                    } else {
                        // Each row collects its own rating flow from the view model; it reads 0.0
                        // until that flow first emits.
                        val rate = viewModel.getDayRating(day.id).collectAsState(0.0).value

                        Log.d("LOL", "SaveDaysScreen: $rate, ${day.id}")

                        SavedDayItemWAVG(
                            day.day,
                            day.month,
                            day.year,

                            {
                                // toInt truncates toward zero, so a rating of 3.7 selects the icon
                                // for 3, and the initial 0.0 selects the icon for 0.
                                Calculate.calculateIconWithRate(
                                    rate.toInt(),
                                    40.dp
                                )
                            },
                            {
                                // Same settings route as the manual-rate row.
                                navController.navigate("DaySettingsScreen" + "/" + day.id)
                            },
                            {
                                // Same detail route as the manual-rate row.
                                navController.navigate("DayScreen" + "/" + day.id)
                            }
                        )
                    }
                }
            }
    }
}
