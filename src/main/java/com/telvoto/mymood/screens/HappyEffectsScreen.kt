/*
 * Shows the happy-mood effects from the view model as a scrolling list, or a grey placeholder when
 * the list is empty. The list comes from viewModel.happyMood as Compose state, and two remembered
 * values, deleteEffect and effectToDelete, drive a confirmation dialog together. An item's delete
 * action sets both; NO, dismissing, or completion of the view model's delete job clears both. Each
 * row loads its own date through getDayById. Edit navigates to an edit route built from the effect
 * id, and copy puts the description on the clipboard and shows a toast.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.R
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.HappyEffectsViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun HappyEffectsScreen(navController: NavController, viewModel: HappyEffectsViewModel) {
    // The initial empty list means the placeholder branch is what shows until the flow emits its
    // first value.
    val happyEffects by viewModel.happyMood.collectAsState(initial = listOf())
    // deleteEffect and effectToDelete are always set and cleared as a pair, so whenever the dialog
    // is shown a target is held; the YES handler relies on this when it uses the non-null
    // assertion.
    var deleteEffect by remember {
        mutableStateOf(false)
    }
    var effectToDelete by remember {
        mutableStateOf<Effect?>(null)
    }
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The dialog is composed only in the non-empty branch, so it cannot appear while the
    // placeholder is showing, even if deleteEffect is still true.
    if (happyEffects.isEmpty()) {
        Column(
            Modifier.fillMaxSize().padding(top = 64.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_sentiment_very_dissatisfied_24),
                contentDescription = null,
                Modifier
                    .size(96.dp)
                    .padding(bottom = 8.dp),
                Color.LightGray
            )
            Text(
                text = "No Happy Effects Yet!",
                Modifier.padding(bottom = 8.dp),
                color = Color.LightGray,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.bodySmall
            )
        }
    } else {
        Column(
            Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (deleteEffect) {
                AlertDialog(
                    onDismissRequest = {
                        deleteEffect = false
                        effectToDelete = null
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.deleteEffect(effectToDelete!!).invokeOnCompletion {
                                // Reset happens in the job's completion handler, so the dialog
                                // stays open until the Job returned by deleteEffect finishes;
                                // invokeOnCompletion also fires if that job fails or is cancelled,
                                // so the state is cleared in those cases too.
                                effectToDelete = null
                                deleteEffect = false
                            }
                        }) {
                            Text(text = "YES")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            deleteEffect = false
                            effectToDelete = null
                        }) {
                            Text(text = "NO")
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_warning_24),
                            contentDescription = null,
                            Modifier.size(32.dp)
                        )
                    },
                    title = { Text(text = "Warning") },
                    text = {
                        Text(
                            text = stringResource(R.string.are_you_sure_to_delete_this_effect_if_you_confirm_it_will_delete_forever),
                            fontWeight = FontWeight.Bold
                        )
                    }
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 32.dp, top = 16.dp, end = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keying by id keeps each row's remembered state, such as its loaded date,
                // attached to the same effect when items are removed or reordered.
                items(happyEffects, key = { it.id }) { effect ->
                    Column(
                        Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The date starts as null, so EffectsListItem receives null until the
                        // matching day has been loaded.
                        var date by remember {
                            mutableStateOf<String?>(null)
                        }
                        // The Unit key starts this collection once, when the row enters
                        // composition, and cancels it when the row leaves. collectLatest rewrites
                        // the date on every emission, joining day, month and year with slashes and
                        // no zero padding.
                        LaunchedEffect(Unit) {
                            viewModel.getDayById(effect.foreignKey).collectLatest { day ->
                                date = "${day.day}/${day.month}/${day.year}"
                            }
                        }
                        // The first five arguments are positional and are passed in this order:
                        // rate, description, date, hour, minute. Delete only opens the dialog and
                        // does not remove anything itself; edit navigates to "EditScreen/"
                        // followed by the effect id.
                        EffectsListItem(effect.rate,
                            effect.description,
                            date,
                            effect.hour,
                            effect.minute,
                            onDelete = {
                                effectToDelete = effect
                                deleteEffect = true
                            },
                            onEdit = {
                                navController.navigate("EditScreen/${effect.id}")
                            }, onCopy = {
                                clipboard.setText(AnnotatedString(effect.description))
                                Toast.makeText(context, "Description Copied!", Toast.LENGTH_LONG).show()
                            })
                    }
                }
            }
        }
    }
}
