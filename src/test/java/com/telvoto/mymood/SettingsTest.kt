/*
 * Drives the Settings screen and checks both what it shows and what ThemeDataStore holds. It tests
 * the theme choice, then a passcode that is set, demanded on the next launch and removed. Store
 * writes finish off the UI thread, so each check polls with waitUntil.
 */
package com.telvoto.mymood

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.utils.hashPasscode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingsTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Reads, from the test's side, the stored settings the app writes.
     */
    private val store = ThemeDataStore(ApplicationProvider.getApplicationContext())

    /**
     * Taps the key labelled with each character; for example, "1234" taps 1, 2, 3 and 4.
     */
    private fun type(keys: String) = keys.forEach { compose.click(it.toString()) }

    @Test
    fun themeChoiceIsStored() {
        compose.openTile("Settings")
        compose.click("Dark")
        compose.waitUntil(5_000) { runBlocking { store.getTheme.first() } == true }
        compose.click("Light")
        compose.waitUntil(5_000) { runBlocking { store.getTheme.first() } == false }
    }

    @Test
    fun passcodeIsSetAskedAtStartAndRemoved() {
        compose.openTile("Settings")
        compose.click("Set Passcode")
        type("1234")
        compose.click("Ok")
        compose.waitUntil(5_000) { runBlocking { store.hasPasscode.first() } == true }
        // The stored value must equal hashPasscode of the typed digits.
        assertEquals(hashPasscode("1234"), runBlocking { store.getPasscode.first() })
        compose.waitFor("Set Passcode")
        compose.onNodeWithText("Set Passcode").assertIsDisplayed()

        // A new start: the first activity goes, a new one is launched.
        compose.activityRule.scenario.close()
        // With a passcode stored, the new activity must open on the prompt.
        val restarted = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("Enter Your Passcode")
        // A wrong code is entered first, and the prompt must stay in place afterwards.
        type("1235")
        compose.click("Ok")
        // The code is checked on the settings store's thread, which waitForIdle does not wait for.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("*").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Enter Your Passcode").assertIsDisplayed()
        // The right code lets the app reach home, where the Settings tile is opened again.
        type("1234")
        compose.click("Ok")

        compose.openTile("Settings")
        compose.click("Set Passcode")
        compose.click("Remove Passcode")
        compose.waitUntil(5_000) { runBlocking { store.hasPasscode.first() } == false }
        assertEquals("", runBlocking { store.getPasscode.first() })
        compose.waitFor("Set Passcode")
        compose.onNodeWithText("Set Passcode").assertIsDisplayed()
        // This activity was launched outside the compose rule, so it is closed here.
        restarted.close()
    }
}
