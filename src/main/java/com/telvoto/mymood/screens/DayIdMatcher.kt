/*
 * Selects a day's effect pairs, those whose first element equals that day's id.
 */
package com.telvoto.mymood.screens

import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import java.util.UUID

class DayIdMatcher(private val day: Day) : (Pair<UUID, Effect>) -> Boolean {
    override fun invoke(entry: Pair<UUID, Effect>) = entry.first == day.id
}
