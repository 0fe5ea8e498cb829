/*
 * Shows a saved day as a card. SavedDayItem chooses how to draw the rate icon and passes it as a
 * composable lambda to SavedDayItemWAVG. SavedDayItemWAVG lays out that icon, a "month-name day
 * year" title and a settings button. A tap on the card and a tap on the button call separate
 * callbacks.
 */
package com.telvoto.mymood.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvoto.mymood.utils.Calculate

/**
 * A saved day with its own rate and colour. A colour channel of -1 (unset) shows the rate icon in
 * its mood colour.
 */
@Composable
fun SavedDayItem(
    day: Int,
    month: Int,
    year: Int,
    rate: Int,
    red: Int,
    green: Int,
    blue: Int,
    onSettings: () -> Unit,
    onClick: () -> Unit,
) {
    SavedDayItemWAVG(day, month, year, {
        // One negative channel is enough to fall back to the mood colour. For example, red 200,
        // green -1, blue 50 ignores all three channels and draws the plain rate icon.
        if (red < 0 || green < 0 || blue < 0)
            Calculate.calculateIconWithRate(rate, 40.dp)
        else
            Calculate.calculateIconWithRate(rate, 40.dp, red, green, blue)
    }, onSettings, onClick)
}

/**
 * A saved day whose rate icon is drawn by the caller (the average rate of its effects).
 */
@Composable
fun SavedDayItemWAVG(
    day: Int,
    month: Int,
    year: Int,
    icon: @Composable () -> Unit,
    onSettings: () -> Unit,
    onClick: () -> Unit,
) {
    ElevatedCard(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(15.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The caller's lambda runs here, inside the row, so whatever it draws sits left of the
            // title.
            icon()
            // The month number goes through Calculate.calculateMonthName. The day is shown
            // unpadded, followed by the year, all separated by single spaces.
            Text(
                text = "${Calculate.calculateMonthName(month)} $day $year",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // The button stays at the row's end because the weighted title fills the width between
            // it and the icon.
            IconButton(onClick = onSettings) { Icon(Icons.Outlined.Settings, "Day Settings") }
        }
    }
}
