/*
 * Shows the settings screen, where the user picks a dark or light theme, opens the passcode
 * screen, imports data from an XML document and exports the stored days and effects. The theme and
 * passcode flows from ThemeDataStore and the day and effect lists from SettingsViewModel are
 * collected as Compose state, so each emission recomposes the screen with current values. For
 * import, the picker's result URI goes to importDataFromUri along with the view model's insert and
 * delete-all operations. For export, a new ExportManager receives the permission launcher and the
 * lists collected at the latest recomposition. Both launchers are registered during composition,
 * and the click handlers can only launch them after that.
 */
package com.telvoto.mymood.screens

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.utils.ExportManager
import com.telvoto.mymood.utils.importDataFromUri
import com.telvoto.mymood.viewmodels.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * Kept at file level so the manager outlives recomposition; each export click replaces it with one
 * bound to the application context, so no activity is held.
 */
private var exportManager: ExportManager? = null

@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel,
) {


    val context = LocalContext.current
    // Theme writes run in this scope, which is cancelled when SettingsScreen leaves composition.
    val coroutine = rememberCoroutineScope()
    val dataStore = ThemeDataStore(context)
    // With an initial value of false, the Light button carries the highlight border until the
    // store's first value arrives.
    val isDarkTheme = dataStore.getTheme.collectAsState(initial = false).value
    // An initial value of null lets code tell "not loaded yet" apart from a stored false.
    val hasPasscode = dataStore.hasPasscode.collectAsState(initial = null)
    val hasPasscodeValue = hasPasscode.value
    // Remembered so the value survives recomposition; only the permission launcher's callback sets
    // it.
    val permissionGranted = remember { mutableStateOf(false) }
    // Both lists start empty, so an export clicked before the first emission passes empty lists.
    val days = viewModel.allDays.collectAsState(initial = emptyList()).value
    val effects = viewModel.allEffects.collectAsState(initial = emptyList()).value

    // ExportManager receives this launcher so it can request the permission, and the grant or
    // denial comes back to this callback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            permissionGranted.value = true
        } else {
            permissionGranted.value = false
            // A toast is shown only on denial; a grant just records true.
            Toast.makeText(
                context,
                "Storage permission denied",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    // The MIME filter is given at launch time, not here, so the same launcher could open other
    // document types.
    val documentLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument()
        ) { uri ->
            // uri is null when the picker is cancelled
            if (uri != null) {
                // The screen only supplies the view model operations; importDataFromUri reads the
                // document and decides when to delete and insert.
                importDataFromUri(
                    context = context,
                    uri = uri,
                    onInsertDay = viewModel::addDay,
                    onInsertEffect = viewModel::addEffect,
                    onDeleteAllDays = viewModel::deleteAllDays,
                    onDeleteAllEffects = viewModel::deleteAllEffects
                )
            }
        }


    // The outer column scrolls vertically and centres the inner column of controls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        )
        {

            // Holds the two theme buttons, spaced evenly across the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Stores true; the cyan border marks this button only while the collected theme
                // equals true.
                Button(
                    onClick = {
                        coroutine.launch {
                            dataStore.saveTheme(true)
                        }
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .height(120.dp),
                    shape = RoundedCornerShape(15.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Black,
                        contentColor = Color.White
                    ),
                    border = if (isDarkTheme == true)
                        BorderStroke(width = 2.dp, color = Color.Cyan)
                    else
                        null,
                ) { Text("Dark") }
                // Stores false; the border appears only while the collected theme equals false.
                Button(
                    onClick = {
                        coroutine.launch {
                            dataStore.saveTheme(false)
                        }
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .height(120.dp),
                    shape = RoundedCornerShape(15.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    ),
                    border = if (isDarkTheme == false)
                        BorderStroke(width = 2.dp, color = Color.Cyan)
                    else
                        null,
                ) { Text("Light") }
            }
            // The route string must match a destination registered in the navigation graph, or
            // navigate fails.
            Button(
                onClick = { navController.navigate("SetPinScreen") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 16.dp)
            ) { Text("Set Passcode") }

            // The picker offers only documents it reports as text/xml.
            Button(
                onClick = { documentLauncher.launch(arrayOf("text/xml")) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 16.dp)
            ) { Text("Import Data") }
            // The days and effects passed here are the values from the latest recomposition, not a
            // fresh query.
            Button(
                onClick = {
                    exportManager = ExportManager(context.applicationContext)
                    exportManager?.exportData(
                        permissionLauncher = launcher,
                        listDay = days,
                        listEffects = effects
                    )

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            ) { Text("Export Data") }

        }


    }


}
