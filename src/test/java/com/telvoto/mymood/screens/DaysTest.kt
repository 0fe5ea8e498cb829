/*
 * Runs the main activity and drives the Saved Days screens: adding a picked date once, storing the
 * 1st of the month under a zone west of UTC, and listing and deleting a day's effects and
 * recording a new one. It also edits only the ticked fields of an effect and tests the day
 * settings' rate, colour, auto-rate and delete. Each test waits on the repository through until,
 * which polls a suspend condition for up to 5 s, and then on the screen. The fixtures give day1
 * walk and rain and day2 work, so a day's screen can be checked to leave out the other day's rows.
 */
package com.telvoto.mymood.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.MainActivity
import com.telvoto.mymood.StopKoinRule
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.click
import com.telvoto.mymood.openTile
import com.telvoto.mymood.waitFor
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import com.telvoto.mymood.utils.Calculate
import java.time.LocalDate
import java.time.LocalTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** Saved days, one day, record an effect, edit, day settings, each from its route. */
// Tall enough for the day settings' Delete button, which sits below the sliders.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class DaysTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so Koin is asked on each use rather than when the test object is built.
     */
    private val repo get() = GlobalContext.get().get<MoodRepository>()
    private val day1 = Day(day = 5, month = 3, year = 2024, red = "", green = "", blue = "", rate = "")
    private val day2 = Day(day = 6, month = 3, year = 2024, red = "", green = "", blue = "", rate = "")
    private val walk = Effect(foreignKey = day1.id, description = "walk", rate = 1, hour = "9", minute = "30")
    private val rain = Effect(foreignKey = day1.id, description = "rain", rate = 3, hour = "18", minute = "5")
    private val work = Effect(foreignKey = day2.id, description = "work", rate = 2, hour = "", minute = "")

    private fun store() = runBlocking {
        listOf(day1, day2).forEach { repo.insertDay(it) }
        listOf(walk, rain, work).forEach { repo.insertEffect(it) }
    }

    /**
     * waitUntil takes a plain lambda, so the suspend condition is run inside runBlocking on every
     * poll.
     */
    private fun until(cond: suspend () -> Boolean) = compose.waitUntil(5_000) { runBlocking { cond() } }

    /**
     * The last clickable node inside the dialog is taken to be the confirm button.
     */
    private fun confirmDialog() = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()

    private fun effects() = runBlocking { repo.allEffects.first() }

    @Test
    fun savedDaysAddsPickedDateOnce() {
        store()
        compose.openTile("Saved Days")
        compose.waitFor("Mar 6 2024")
        compose.onNodeWithText("Mar 5 2024").assertExists()
        compose.onNodeWithContentDescription("Add day").performClick()
        compose.click("OK")
        until { repo.allDays.first().size == 3 }
        // The new row is the only one whose id matches neither fixture.
        val added = runBlocking { repo.allDays.first() }.single { it.id != day1.id && it.id != day2.id }
        // Built from the stored row, in the same form as list rows such as "Mar 5 2024".
        val label = "${Calculate.calculateMonthName(added.month)} ${added.day} ${added.year}"
        compose.waitFor(label)
        // The same date again is not stored twice.
        compose.onNodeWithContentDescription("Add day").performClick()
        compose.click("OK")
        // A write that must not happen leaves nothing to wait on, so a fixed pause plus idle gives
        // a second insert time to land before counting.
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(3, runBlocking { repo.allDays.first() }.size)
    }

    @Test
    fun savedDaysStoresPickedDateOutsideUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val today = LocalDate.now()
            compose.openTile("Saved Days")
            compose.onNodeWithContentDescription("Add day").performClick()
            // The picker's cell for the 1st of this month, e.g. "Tuesday, December 1, 2026".
            compose.onNode(hasText(" 1, ${today.year}", substring = true)).performClick()
            compose.click("OK")
            until { repo.allDays.first().isNotEmpty() }
            val day = runBlocking { repo.allDays.first() }.single()
            // Under New York time the stored day must still be the 1st of this month, not the day
            // before.
            assertEquals(listOf(1, today.monthValue, today.year), listOf(day.day, day.month, day.year))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun dayListsItsEffectsDeletesAfterConfirmAndRecordsAnEffect() {
        store()
        compose.openTile("Saved Days")
        compose.click("Mar 5 2024")
        compose.waitFor("walk")
        // work belongs to day2, so day1's screen must not list it.
        compose.onNodeWithText("work").assertDoesNotExist()
        compose.onNode(hasContentDescription("Delete") and hasAnyAncestor(hasText("walk"))).performClick()
        confirmDialog()
        // Only walk is gone; rain and work are still stored.
        until { effects().map { it.description }.sorted() == listOf("rain", "work") }
        compose.onNodeWithText("rain").assertExists()

        compose.onNodeWithContentDescription("Small floating action button.").performClick()
        // The hour is read before saving and again after it, since the clock may pass an hour
        // between the two.
        val before = LocalTime.now().hour
        // Typed with a trailing space, yet the stored description is expected as "run" below.
        compose.onNodeWithText("Description").performTextInput("run ")
        // The form's only slider is set to 4, which must be saved as the rate.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        compose.onNodeWithContentDescription("Save effect").performClick()
        until { effects().any { it.description == "run" } }
        val run = effects().single { it.description == "run" }
        assertEquals(listOf(day1.id, 4), listOf(run.foreignKey, run.rate))
        assertTrue(run.hour.toInt() in setOf(before, LocalTime.now().hour))
        compose.click("run")
        // Tapping the new effect opens its edit screen.
        compose.waitFor("Edit Description")
    }

    @Test
    fun editChangesOnlyTickedFields() {
        store()
        compose.openTile("Saved Days")
        compose.click("Mar 5 2024")
        compose.click("walk")
        compose.click("Edit Description")
        compose.onNodeWithText("walk").performTextReplacement("swim")
        compose.click("Edit Rate")
        // Raises walk's rate from 1 to 2.
        compose.onNodeWithContentDescription("Increase rate").performClick()
        compose.onNodeWithContentDescription("Confirm changes").performClick()
        until { effects().any { it.description == "swim" } }
        // Only description and rate change; hour, minute and foreignKey keep their values, and
        // rain is untouched.
        assertEquals(walk.copy(description = "swim", rate = 2), effects().single { it.id == walk.id })
        assertEquals(rain, effects().single { it.id == rain.id })
        compose.waitFor("swim")
    }

    @Test
    fun daySettingsSavesRateColourAndDeleteRemovesDayWithEffects() {
        store()
        compose.openTile("Saved Days")
        // Both days must be listed before the buttons are indexed.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Day Settings").fetchSemanticsNodes().size == 2 }
        // Newest first: day2, then day1.
        compose.onAllNodesWithContentDescription("Day Settings")[1].performClick()
        compose.waitFor("Auto Rate Days")
        // The auto-rate switch; its on state is awaited before the sliders are used.
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Slider 0 is the rate and sliders 1 to 3 are red, green and blue, all stored as strings,
        // so 4f is saved as "4" and 10f as "10".
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        listOf(10f, 20f, 30f).forEachIndexed { i, v -> sliders[i + 1].performSemanticsAction(SemanticsActions.SetProgress) { it(v) } }
        // The done button is the one clickable without text, switch or slider.
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            !isToggleable() and SemanticsMatcher.keyNotDefined(SemanticsActions.SetProgress)).performClick()
        // Waits for the rate, then compares the whole row, so the colours are checked too.
        until { repo.allDays.first().single { it.id == day1.id }.rate == "4" }
        assertEquals(day1.copy(rate = "4", red = "10", green = "20", blue = "30"), runBlocking { repo.allDays.first() }.single { it.id == day1.id })
        // The switch is kept in ThemeDataStore, not in the day row.
        assertEquals(true, runBlocking { ThemeDataStore(compose.activity).getAutoRate.first() })

        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Day Settings").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithContentDescription("Day Settings")[0].performClick()
        compose.click("Delete")
        // The day and its work effect must both be gone.
        until { repo.allDays.first().map { it.id } == listOf(day1.id) && effects().none { it.foreignKey == day2.id } }
        assertEquals(setOf("walk", "rain"), effects().map { it.description }.toSet())
    }
}
