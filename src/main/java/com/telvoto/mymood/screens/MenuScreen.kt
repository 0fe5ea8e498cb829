/*
 * Builds the app's menu screen in Compose: a top row of round buttons for back, donate, about and
 * theme, above a two-column grid of menu tiles. Flags held with remember decide which of three
 * AlertDialogs is drawn at the top of the column: theme choice, export confirmation, or import
 * confirmation with a progress state. Theme settings are read from ThemeDataStore flows and
 * written back through coroutines in a scope tied to this composition. Days and effects collected
 * from the view model go to ExportManager on export. Import reads a fixed file in public Downloads
 * through the view model, and its dialog closes when the returned job finishes.
 */
package com.telvoto.mymood.screens

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SsidChart
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.components.MenuItems
import com.telvoto.mymood.utils.EXPORT_FILE_NAME
import com.telvoto.mymood.utils.ExportManager
import com.telvoto.mymood.viewmodels.MenuViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * MenuScreen uses navController for the back button, the Donate and About buttons and the tiles
 * that take it. It uses viewModel for the days and effects flows and for importData.
 */
@Composable
fun MenuScreen(navController: NavController, viewModel: MenuViewModel) {
    // The permission result callback is empty, so granting or denying does nothing here. The same
    // launcher is handed to both the export dialog and the import item.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        }
    val context = LocalContext.current
    // Each recomposition builds this ThemeDataStore again from the current context, because it is
    // not wrapped in remember. Both theme flows below are read from it, and every theme write is
    // given it.
    val dataStore = ThemeDataStore(context)
    // Until the store emits, this reads false. During that time the Light button carries the cyan
    // outline and the toggle icon shows the light state.
    val isDarkTheme = dataStore.getTheme.collectAsState(initial = false).value
    // Until the store emits, the Dynamic Colors checkbox shows unchecked.
    val isUseMaterialYou = dataStore.getMaterialYou.collectAsState(initial = false).value
    var showExportDialog by remember { mutableStateOf(false) }
    var showImportDialog by remember { mutableStateOf(false) }
    // showConfirmImportDialog decides whether the import dialog is shown at all. showImportDialog
    // marks an import that is running inside that dialog: it swaps the icon for a spinner, hides
    // the title and disables both buttons.
    var showConfirmImportDialog by remember { mutableStateOf(false) }
    // The scope is cancelled when MenuScreen leaves the composition, so a theme write started here
    // does not outlive the screen.
    val coroutineScope = rememberCoroutineScope()
    // Both lists start empty and fill once the view model's flows emit. The export dialog exports
    // whatever has been loaded at the moment Export is tapped.
    val allDays = viewModel.allDays.collectAsState(initial = emptyList()).value
    val allEffects = viewModel.allEffects.collectAsState(initial = emptyList()).value
    // Only the palette button sets this to true, and that button exists only from Android 12 on.
    var showThemeSelect by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Done, the dismiss callback and a tap outside all just close the dialog. Each choice is
        // written to the store when it is tapped, and the highlights follow once the flows emit
        // again.
        if (showThemeSelect){
            AlertDialog(onDismissRequest = { showThemeSelect = false }, confirmButton = {
                TextButton(onClick = { showThemeSelect = false }) {
                    Text(text = "Done")
                }
            }, icon = { Icon(Icons.Outlined.Palette, contentDescription = null) },title = { Text(text = "Theme") },
                text = {
                    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                                // The cyan border follows the stored value, not the last tap. A
                                // tap that has not yet been saved leaves the old button outlined
                                // until the store emits.
                                Button(
                                    onClick = {
                                        SaveThemeTrueClick(coroutineScope, dataStore)()
                                    },
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .height(120.dp),
                                    shape = RoundedCornerShape(15.dp),
                                    colors = ButtonDefaults.buttonColors(Color.Black, Color.White),
                                    border = if (isDarkTheme == true) BorderStroke(
                                        2.dp,
                                        Color.Cyan
                                    ) else null
                                ) {
                                    Text(text = "Dark")
                                }
                                // This button mirrors Dark: it writes the light setting and is
                                // outlined only when the collected value equals false.
                                Button(
                                    onClick = {
                                        SaveThemeFalseClick(coroutineScope, dataStore)()
                                    },
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .height(120.dp),
                                    shape = RoundedCornerShape(15.dp),
                                    colors = ButtonDefaults.buttonColors(Color.White, Color.Black),
                                    border = if (isDarkTheme == false) BorderStroke(
                                        2.dp,
                                        Color.Cyan
                                    ) else null
                                ) {
                                    Text(text = "Light")
                                }
                            }
                            // selectable makes the whole row a single checkbox target for
                            // accessibility. A tap anywhere on it calls SaveMaterialYouClick with
                            // the value currently read from the store.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp)
                                    .selectable(
                                        selected = isUseMaterialYou!!,
                                        onClick = {
                                            SaveMaterialYouClick(
                                                coroutineScope,
                                                dataStore,
                                                isUseMaterialYou
                                            )()
                                        },
                                        role = Role.Checkbox
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The new checked value passed to onCheckedChange is ignored. Like
                                // the row, it hands over the collected value, so the row and the
                                // box trigger the same write.
                                Checkbox(
                                    checked = isUseMaterialYou,
                                    onCheckedChange = { SaveMaterialYouClick(coroutineScope, dataStore, isUseMaterialYou)() })
                                Text(text = "Dynamic Colors")
                            }
                        }
                    }
                }, shape = RoundedCornerShape(15.dp))
        }
        // Export asks first; only its confirm button needs the context, the permission launcher and
        // the loaded days and effects.
        if (showExportDialog) {
            // exportData gets the lists as they stood at the last recomposition. For example, if
            // the flows have not emitted yet, both lists are still empty when Export is tapped.
            // The dialog is closed right after exportData returns.
            AlertDialog(
                onDismissRequest = { showExportDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        ExportManager(context).exportData(permissionLauncher, allDays, allEffects)
                        showExportDialog = false
                    }) { Text(text = "Export") }
                },
                dismissButton = {
                    TextButton(onClick = { showExportDialog = false }) { Text(text = "Cancel") }
                },
                icon = { Icon(Icons.Filled.ArrowUpward, contentDescription = null) },
                title = { Text(text = "Export Data?") },
                text = { Text("All days and effects will be saved in Downloads as $EXPORT_FILE_NAME, replacing an earlier export.") }
            )
        }
        // The confirmed import reads Downloads/EXPORT_FILE_NAME. That is the same path the export
        // dialog names, so the file read is the one the last export wrote there.
        if (showConfirmImportDialog) {
            // While an import is running, dismiss requests from a back press or an outside tap are
            // ignored, and both buttons are disabled. The dialog can only close through the job's
            // completion handler.
            AlertDialog(
                onDismissRequest = {
                    if (!showImportDialog) showConfirmImportDialog = false
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showImportDialog = true
                            viewModel.importData(
                                context,
                                Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), EXPORT_FILE_NAME))
                            ).invokeOnCompletion {
                                // invokeOnCompletion runs however the job ends: normally, with a
                                // failure or by cancellation. Clearing both flags therefore always
                                // removes the spinner and hides the dialog.
                                showImportDialog = false
                                showConfirmImportDialog = false
                            }
                        },
                        enabled = !showImportDialog
                    ) {
                        Text(text = "Yes")
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { showConfirmImportDialog = false },
                        enabled = !showImportDialog
                    ) {
                        Text(text = "No")
                    }
                },
                icon = {
                    if (!showImportDialog)
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null
                        )
                    else
                        CircularProgressIndicator()
                },
                title = {
                    if (!showImportDialog) Text(text = "Delete Previous Data?")
                },
                text = {
                    if (!showImportDialog)
                        Text("In order to import your data the previous saved data on database will be deleted forever.\nWith the newest version of this app, importing the data from old files will not be possible because of the new structure of the exported file. The new exported data is saved under the name: MyMoodExportedV3.xml\nDo you want to proceed?")

                    else
                        Text("Import in progress. Please wait until process is done!")
                }
            )
        }
        // The buttons are spaced evenly in one row. Below Android 12 it holds back, donate, about
        // and the dark/light toggle; from Android 12 on the last button opens the theme dialog
        // instead.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // popBackStack returns to the previous destination without building a new one.
            FilledIconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier.padding(16.dp),
                shape = CircleShape,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            // The route is given as a plain string, so it must match the name the destination was
            // registered under exactly.
            FilledIconButton(
                onClick = { navController.navigate("DonateScreen") },
                modifier = Modifier.padding(16.dp),
                shape = CircleShape,
            ) {
                Icon(Icons.Filled.Favorite, contentDescription = "Donate")
            }
            // Like Donate, About is reached through a plain route string.
            FilledIconButton(
                onClick = { navController.navigate("AboutScreen") },
                modifier = Modifier.padding(16.dp),
                shape = CircleShape,
            ) {
                Icon(Icons.Filled.Info, contentDescription = "About")
            }
            // Before Android 12 a single button flips between dark and light and no dynamic
            // colours are offered. From Android 12 the palette button opens the dialog, which
            // holds both the theme choice and the Dynamic Colors switch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                FilledIconButton(
                    onClick = {
                        coroutineScope.launch {
                            // saveThemeToggle is handed the value as collected at the last
                            // recomposition. If the store has not emitted yet, it sees the initial
                            // false.
                            saveThemeToggle(dataStore, isDarkTheme)
                        }
                    },
                    modifier = Modifier.padding(16.dp),
                    shape = CircleShape,
                ) {
                    // AnimatedContent runs a transition whenever isDarkTheme changes. ThemeIcon
                    // receives this animation scope together with the target state it should draw.
                    AnimatedContent(isDarkTheme) {
                        ThemeIcon(this, it)
                    }
                }
            } else {
                FilledIconButton(
                    onClick = {
                        showThemeSelect = true
                    },
                    modifier = Modifier.padding(16.dp),
                    shape = CircleShape,
                ) {
                    Icon(Icons.Outlined.Palette, contentDescription = "Theme")
                }
            }
        }

        // Nine items fill two fixed columns in order: saved days with happy effects, neutral with
        // sad, export with import, compare with graph. The calendar tile is left alone in the
        // fifth row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.Center,
            contentPadding = PaddingValues(16.dp)
        ) {
            item {
                // The four effect and day tiles receive only navController, so whatever they open
                // depends on that controller alone.
                SavedDaysItem(navController)
            }

            item {
                HappyEffectsItem(navController)
            }

            item {
                NeutralEffectsItem(navController)
            }

            item {
                SadEffectsItem(navController)
            }
            // Export opens its dialog above, which does the export.
            item {
                // Tapping this tile only raises the export dialog. The export itself runs from
                // that dialog's Export button.
                MenuItems(Icons.Filled.ArrowUpward, null, "Export Data", MaterialTheme.colorScheme.tertiary) {
                    showExportDialog = true
                }
            }
            item {
                MenuItems(Icons.Filled.ArrowDownward, null, "Import Data", MaterialTheme.colorScheme.tertiary) {
                    // Below Android 10 reading Downloads needs the storage permission; the import
                    // then needs another tap once it is granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    else showConfirmImportDialog = true
                }
            }
            item {
                // Unlike the inline lambdas above, MenuCompareDaysClick(navController) is called
                // during composition. Its result is passed as the click handler, and the same
                // applies to the graph and calendar tiles below.
                MenuItems(Icons.Filled.SsidChart, null, "Compare Days", MaterialTheme.colorScheme.tertiary, MenuCompareDaysClick(navController))
            }
            item {
                MenuItems(Icons.AutoMirrored.Filled.ShowChart, null, "Days Graph Overview", MaterialTheme.colorScheme.tertiary, MenuDaysGraphClick(navController))
            }
            item {
                MenuItems(Icons.Filled.CalendarMonth, null, "Days Calendar Overview", MaterialTheme.colorScheme.tertiary, MenuDaysCalendarClick(navController))
            }

        }
    }
}
