/*
 * Shows the neutral-mood effects collected from the view model as a list, or an icon and message
 * when the list is empty. Each row loads its day's date in the background, copies its description
 * to the clipboard on tap, opens the edit route on edit, and on delete stores the effect and
 * raises a confirmation dialog. The two state variables deleteEffect and effectToDelete are set
 * together by a row and cleared together by every way out of the dialog.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.R
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.NeutralEffectsViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NeutralEffectsScreen(
    navController: NavController,
    viewModel: NeutralEffectsViewModel
) {
    // The initial value is an empty list, so the empty-state branch is drawn until the flow first
    // emits, even if effects exist.
    val state = viewModel.neutralMood.collectAsState(listOf())
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Controls whether the confirmation dialog is shown. Held with remember, so it survives
    // recomposition but not a configuration change.
    var deleteEffect by remember {
        mutableStateOf(false)
    }
    // The effect the dialog will delete. It is non-null whenever deleteEffect is true, because a
    // row sets it before raising the dialog.
    var effectToDelete by remember {
        mutableStateOf<Effect?>(null)
    }
    // An empty list shows only the placeholder. No dialog can be open here, since the dialog is
    // drawn only in the other branch.
    if (state.value.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_sentiment_neutral_24),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .padding(bottom = 8.dp),
                tint = Color.LightGray
            )
            Text(
                text = "No Neutral Effects Yet!",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color.LightGray,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Drawn above the list inside the same column, so it appears whenever a row's delete
            // callback sets the flag.
            if (deleteEffect) {
                AlertDialog(
                    onDismissRequest = { deleteEffect = false;effectToDelete = null },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.deleteEffect(effectToDelete!!).invokeOnCompletion {
                                // Both values are cleared only in the completion handler of the
                                // job that deleteEffect returns. The dialog therefore stays open
                                // until deletion finishes, and it closes even if the job fails or
                                // is cancelled.
                                deleteEffect = false
                                effectToDelete = null
                            }
                        }) {
                            Text(text = "Delete")
                        }
                    }, dismissButton = {
                        TextButton(onClick = {
                            deleteEffect = false
                            effectToDelete = null
                        }) {
                            Text(text = "Cancel")
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_outline_sentiment_neutral_24),
                            contentDescription = null
                        )
                    },
                    title = {
                        Text(text = "Delete Effect")
                    },
                    text = {
                        Text(text = "Are you sure you want to delete this effect?")
                    })
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                contentPadding = PaddingValues(start = 32.dp, top = 16.dp, end = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows are keyed by effect id, so each row's remembered date stays with its effect
                // when items are inserted, removed or reordered.
                items(
                    items = state.value,
                    key = {
                        it.id
                    }) { mood ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The date stays null until the day lookup emits, and the list item is
                        // given null in the meantime.
                        var date by remember {
                            mutableStateOf<String?>(null)
                        }
                        // Keyed on the whole Effect, so any change to it restarts the lookup.
                        // collectLatest lets each new emission replace the shown date. Parts are
                        // joined without zero padding, for example day 5 and month 3 give "5/3/"
                        // followed by the year.
                        LaunchedEffect(key1 = mood) {
                            viewModel.getDayById(mood.foreignKey).collectLatest {
                                date = "${it.day}/${it.month}/${it.year}"
                            }
                        }
                        // onDelete sets the target before the flag, so the dialog never opens
                        // without an effect to delete. onEdit puts the id into the route path, and
                        // onClick copies the description and shows a long toast.
                        EffectsListItem(
                            rate = mood.rate,
                            description = mood.description,
                            date = date,
                            hour = mood.hour,
                            minute = mood.minute,
                            onDelete = {
                                effectToDelete = mood
                                deleteEffect = true
                            },
                            onEdit = { navController.navigate("EditScreen/${mood.id}") },
                            onClick = {
                                clipboard.setText(AnnotatedString(mood.description))
                                Toast.makeText(context, "Description Copied!", Toast.LENGTH_LONG)
                                    .show()
                            }
                        )
                    }
                }
            }
        }
    }
}
