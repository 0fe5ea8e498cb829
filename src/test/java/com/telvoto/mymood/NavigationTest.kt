/*
 * Checks under Robolectric that each home tile opens its screen and that About's link starts a
 * view intent. One day and one linked effect are stored first, so the list screens have something
 * to show.
 */
package com.telvoto.mymood

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NavigationTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun eachHomeTileOpensItsRoute() {
        // The id is not passed here; the effect below links to whatever id the day holds.
        val day = Day(day = 5, month = 3, year = 2024, red = "", green = "", blue = "", rate = "")
        runBlocking {
            // Inserts through the repository held by the app's running Koin context, blocking
            // until both rows are stored.
            GlobalContext.get().get<MoodRepository>().run {
                insertDay(day)
                insertEffect(Effect(foreignKey = day.id, description = "walk", rate = 1, hour = "", minute = ""))
            }
        }
        // Each tile maps to a text its screen shows; for example, Saved Days must show the stored
        // day as Mar 5 2024.
        mapOf(
            "Saved Days" to "Mar 5 2024",
            "All Effects" to "walk",
            "Compare Days" to "Select AllSays",
            "Days Graph Overview" to "Select All Days",
            "Settings" to "Set Passcode",
            "About" to "Write down Your mood changes, it will help!",
            "Donate" to "Donate",
        ).forEach { (tile, shown) ->
            compose.openTile(tile)
            compose.waitUntil(5_000) {
                // The Days Graph Overview tile title must also be gone. This proves navigation
                // happened when the target text, such as Donate, is also a tile title.
                compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText("Days Graph Overview").fetchSemanticsNodes().isEmpty()
            }
            Espresso.pressBack()
            // Waits until home is back, so the next openTile finds its tile.
            compose.waitFor(tile)
        }
    }

    @Test
    fun aboutLinkOpensBrowser() {
        compose.openTile("About")
        compose.onNodeWithContentDescription("github").performClick()
        // Robolectric records the intent instead of starting another app, and nextStartedActivity
        // returns it.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://profile.example/developer", intent.dataString)
    }
}
