/*
 * Shows a screen where the user sets a four-digit passcode on a number keyboard, with each typed
 * digit shown as an asterisk. Pressing Ok at exactly four digits hashes the digits, saves the hash
 * and a has-passcode flag in ThemeDataStore, then pops back. While that stored flag reads true, an
 * extra button overwrites the stored passcode, clears the flag and pops back.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.components.NumberKeyBoard
import com.telvoto.mymood.utils.hashPasscode
import kotlinx.coroutines.launch

@Composable
fun SetPinScreen(
    navController: NavController
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val passcodeManager = ThemeDataStore(context)

    // Starts as null so the remove button stays hidden until the stored flag is read; only a true
    // value shows it.
    val hasPasscode by passcodeManager.hasPasscode.collectAsState(initial = null)

    // Holds the digits typed so far; remember keeps them across recompositions.
    var value by remember {
        mutableStateOf("")
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Draws one asterisk per digit, so the digits themselves never appear on screen.
            repeat(value.length) { index ->
                Text(
                    text = "*",
                    modifier = Modifier.padding(end = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.headlineLarge
                )
            }
        }
        Text(
            "Enter Your Passcode"
        )

        // The passcode takes up to 4 digits; "Ok" only saves once all 4 are entered
        NumberKeyBoard(
            onClickAddToList = { passcodeText ->
                if (value.length < 4) {
                    // Deleting drops the last character: "123" takes indices 0..1 and becomes
                    // "12".
                    if (passcodeText == "del") {
                        if (value.isNotEmpty())
                            value = value.substring(0..value.length - 2)
                    } else if (passcodeText != "Ok") {
                        value += passcodeText
                    }
                } else if (value.length == 4) {
                    // At four digits only del and Ok act, so the value never grows past four
                    // characters.
                    if (passcodeText == "del") {
                        if (value.isNotEmpty())
                            value = value.substring(0..value.length - 2)
                    } else if (passcodeText == "Ok") {
                        scope.launch {
                            // Only the hash is stored, never the raw digits.
                            val hashedPassword = hashPasscode(value)
                            scope.launch {
                                // Saves the hash, then sets the flag, then pops back, in that
                                // order within one coroutine.
                                passcodeManager.savePasscode(hashedPassword)
                                passcodeManager.saveHasPasscode(true)
                                navController.popBackStack()
                            }
                        }
                    }
                }
            }
        )
        if (hasPasscode == true) {
            Button(
                onClick = {
                    scope.launch {
                        // Overwrites the stored passcode and sets the flag to false before
                        // leaving, so the remove button stays hidden on the next visit.
                        passcodeManager.savePasscode("")
                        passcodeManager.saveHasPasscode(false)
                        navController.popBackStack()
                    }
                }
            ) {
                RemovePasscodeButtonContent()
            }
        }
    }
}

@Composable
private fun RemovePasscodeButtonContent() {
    Text("Remove Passcode")
}
