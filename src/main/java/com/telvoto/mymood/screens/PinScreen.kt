/*
 * Shows a passcode entry screen. Keys from NumberKeyBoard build a string held in Compose state,
 * which is drawn only as one asterisk per character. Once four characters are entered, "Ok"
 * launches a coroutine that checks the string with verifyPasscode. On success it navigates to
 * MainScreen; on failure it clears the entry.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.telvoto.mymood.components.NumberKeyBoard
import com.telvoto.mymood.utils.verifyPasscode
import kotlinx.coroutines.launch

@Composable
fun PinScreen(navController: NavController){

    val context = LocalContext.current
    // Verification runs in a coroutine from this scope, which is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // remember keeps the entry across recompositions but not across configuration changes.
    var passcode by remember {
        mutableStateOf("")
    }

    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {


        Row(Modifier.fillMaxWidth().padding(bottom = 8.dp),verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // Draws one asterisk per entered character, so the digits themselves are never shown.
            repeat(passcode.length){
                Text(text = "*",modifier = Modifier.padding(end = 10.dp), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.headlineLarge)
            }
        }

        Text("Enter Your Passcode")

        NumberKeyBoard() { enteredText ->
            when{
                // Below four characters, any key other than "del" or "Ok" is appended. This caps
                // the length at four, because digits pressed at four fall through to the next
                // branch and are ignored.
                passcode.length<4->{
                    if(enteredText == "del"){
                        if(passcode.length>0){
                            // This drops the last character. For "123" the range is 0..1, giving
                            // "12".
                            passcode = passcode.substring(0..passcode.length-2)
                        }
                    }else if(enteredText == "Ok"){
                        // Ok is ignored until four digits have been entered
                    }else{
                        passcode += enteredText
                    }
                }
                passcode.length == 4->{
                    if (enteredText == "del"){
                        if (passcode.length > 0) {
                            passcode = passcode.substring(0..passcode.length - 2)
                        }
                    }else if(enteredText == "Ok") {
                        scope.launch {
                            if (verifyPasscode(context, passcode)) {
                                navController.navigate("MainScreen") {
                                    // Removing PinScreen from the back stack keeps Back on
                                    // MainScreen from returning here. launchSingleTop avoids
                                    // stacking a second MainScreen.
                                    popUpTo("PinScreen") { inclusive= true }
                                    launchSingleTop = true
                                }
                            }else{
                                // A rejected passcode clears the whole entry, so the user starts
                                // again from zero digits.
                                passcode = ""
                            }
                        }
                    }
                }
            }
        }
    }


}
