/*
 * Runs the main activity with two days, each holding one effect, opens the All Effects tile and
 * checks that each effect is listed with its day's date. The walk effect is then deleted through
 * its Delete button and the dialog's confirm. It must leave the repository first and then the
 * screen, while rain stays.
 */
package com.telvoto.mymood.screens

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.MainActivity
import com.telvoto.mymood.StopKoinRule
import com.telvoto.mymood.openTile
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Every effect with its day's date; deleting one after the confirm leaves the other. */
@RunWith(AndroidJUnit4::class)
class AllEffectsScreenTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun listsEffectsWithDatesAndDeletesOne() {
        val repo = GlobalContext.get().get<MoodRepository>()
        // Dates show as zero-padded day/month/year, so 5 March 2024 is expected as "05/03/2024"
        // and 16 November 2023 as "16/11/2023".
        val day1 = Day(day = 5, month = 3, year = 2024, red = "", green = "", blue = "", rate = "")
        val day2 = Day(day = 16, month = 11, year = 2023, red = "", green = "", blue = "", rate = "")
        runBlocking {
            repo.insertDay(day1)
            repo.insertDay(day2)
            repo.insertEffect(Effect(foreignKey = day1.id, description = "walk", rate = 1, hour = "9", minute = "30"))
            repo.insertEffect(Effect(foreignKey = day2.id, description = "rain", rate = 3, hour = "", minute = ""))
        }
        compose.openTile("All Effects")
        // A node holding both texts means the description and date sit in one merged row; the wait
        // covers the list loading from the Flow.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("rain") and hasText("16/11/2023")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("walk") and hasText("05/03/2024")).assertExists()
        // The Delete button is matched inside walk's row, so rain's button is not hit.
        compose.onNode(hasContentDescription("Delete") and hasAnyAncestor(hasText("walk"))).performClick()
        // The last clickable node in the dialog is taken as the confirm button.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        // The repository is checked before the list, so a row that only vanished from the screen
        // would not pass.
        compose.waitUntil(5_000) { runBlocking { repo.allEffects.first().map { it.description } == listOf("rain") } }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("walk").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("rain").assertExists()
    }
}
