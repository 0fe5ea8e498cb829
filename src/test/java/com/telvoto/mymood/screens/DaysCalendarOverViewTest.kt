/*
 * Shows DaysCalendarOverView directly, with a nav controller and its Koin-resolved argument, under
 * New York's time zone. One effect is stored on the 1st of this month and one on the 1st of the
 * previous month. Picking a date opens a sheet with that day's effects; the test closes and
 * reopens the same day, then switches month and picks the other day, expecting only its effect.
 * The default zone is restored in finally.
 */
package com.telvoto.mymood.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.StopKoinRule
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The calendar overview shows the effects of the picked day. */
@RunWith(AndroidJUnit4::class)
class DaysCalendarOverViewTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    // The picker's cell for the 1st of that month, e.g. "Tuesday, December 1, 2026".
    private fun pick(date: LocalDate) = compose.onNode(hasText("${date.month.getDisplayName(TextStyle.FULL, Locale.US)} 1, ${date.year}", substring = true))
        .performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Existence is checked first, so the wait sees false while the node is absent instead of
     * throwing from isDisplayed.
     */
    private fun displayed(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() && compose.onNodeWithText(text).isDisplayed()

    @Test
    fun pickedDayShowsItsEffectsWestOfUtcAgainAfterCloseAndAnotherDaysAfterIt() {
        val zone = TimeZone.getDefault()
        // A zone behind UTC, where a picker date held as UTC midnight would read as the previous
        // day in local time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val first = LocalDate.now().withDayOfMonth(1)
            // The previous month is reached below through the picker's month arrow.
            val before = first.minusMonths(1)
            val repo = GlobalContext.get().get<MoodRepository>()
            listOf(first to "walk", before to "work").forEach { (date, text) ->
                val day = Day(day = 1, month = date.monthValue, year = date.year, red = "", green = "", blue = "", rate = "")
                runBlocking {
                    repo.insertDay(day)
                    repo.insertEffect(Effect(foreignKey = day.id, description = text, rate = 1, hour = "", minute = ""))
                }
            }
            compose.setContent { DaysCalendarOverView(rememberNavController(), GlobalContext.get().get()) }
            pick(first)
            compose.waitUntil(5_000) { displayed("walk") }
            // Closed, then picked again, the same day opens once more.
            compose.onNodeWithContentDescription("Close").performSemanticsAction(SemanticsActions.OnClick)
            // The sheet must really close first, or the next pick would not be a reopen.
            compose.waitUntil(5_000) { !displayed("walk") }
            pick(first)
            compose.waitUntil(5_000) { displayed("walk") }
            // Another day picked while the sheet is open shows its own effects.
            compose.onNodeWithContentDescription("Change to previous month").performSemanticsAction(SemanticsActions.OnClick)
            pick(before)
            // walk must be gone as well, so the sheet cannot just add the new day's effects to the
            // old ones.
            compose.waitUntil(5_000) { displayed("work") && !displayed("walk") }
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
