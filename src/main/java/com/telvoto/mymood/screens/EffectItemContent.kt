/*
 * Draws one row of a lazy list of effects: it takes the effect at the given index, finds the day
 * it belongs to, and shows its rate, description, formatted date and time, with a click that
 * navigates to that effect's edit route.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import java.util.UUID

class EffectItemContent(
    private val items: List<Effect>,
    private val allDays: List<Day>,
    private val navController: NavController,
    private val days: SnapshotStateMap<UUID, List<Effect>>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The day whose id is the first key in the map holding this effect
        val day = allDays.first { day ->
            val keyOfDay = days.filter { it.value.contains(item) }.keys.toList()[0]
            // Throws if no map entry contains the effect (empty key list) or if no day carries
            // that id.
            day.id == keyOfDay
        }

        EffectsListItem(
            rate = item.rate,
            description = item.description,
            date = String.format(
                "%02d/%02d/%4d",
                day.day,
                day.month,
                day.year
            ),
            hour = item.hour,
            minute = item.minute,
            onClick = { navController.navigate("EditScreen/${item.id}") }
        )
    }
}
