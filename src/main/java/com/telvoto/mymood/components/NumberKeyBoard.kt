/*
 * Lays out a keypad of four rows of three 72 dp outlined buttons, built row by row from the key
 * lists. Each press is reported only as the key's string, so the caller decides what digits, "del"
 * and "Ok" do.
 */
package com.telvoto.mymood.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telvoto.mymood.R

/**
 * Digits, "del" and "Ok"; each key hands its text to onClickAddToList.
 */
@Composable
fun NumberKeyBoard(onClickAddToList: (String) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The last row places del left of 0 and Ok right of it. Each label is also the value sent
        // to the callback, so renaming a label changes what the caller receives.
        listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("del", "0", "Ok"))
            .forEach { keys ->
                Row(horizontalArrangement = Arrangement.Center) {
                    keys.forEach { key ->
                        OutlinedButton(
                            onClick = { onClickAddToList(key) },
                            modifier = Modifier
                                .padding(8.dp)
                                .size(72.dp)
                        ) {
                            // Only del gets an icon, the backspace drawable, with its key as
                            // content description. Every other key, Ok included, shows its text.
                            if (key == "del") {
                                Icon(painterResource(R.drawable.backspace), contentDescription = key)
                            } else {
                                Text(key)
                            }
                        }
                    }
                }
            }
    }
}
