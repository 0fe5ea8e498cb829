package com.telvoto.mymood

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.utils.hashPasscode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val store get() = ThemeDataStore(compose.activity)

    private fun waitFor(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun type(keys: String) = keys.forEach { compose.onNodeWithText(it.toString()).performClick() }

    @Test
    fun themeChoiceIsStored() {
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Dark").performClick()
        compose.waitForIdle()
        assertEquals(true, runBlocking { store.getTheme.first() })
        compose.onNodeWithText("Light").performClick()
        compose.waitForIdle()
        assertEquals(false, runBlocking { store.getTheme.first() })
    }

    @Test
    fun passcodeIsSetAskedAtStartAndRemoved() {
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Set Passcode").performClick()
        type("1234")
        compose.onNodeWithText("Ok").performClick()
        waitFor("Set Passcode")
        assertEquals(hashPasscode("1234"), runBlocking { store.getPasscode.first() })
        assertEquals(true, runBlocking { store.hasPasscode.first() })

        compose.activityRule.scenario.recreate()
        waitFor("Enter Your Passcode")
        type("1235")
        compose.onNodeWithText("Ok").performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText("*").assertCountEquals(0)
        compose.onNodeWithText("Enter Your Passcode").assertIsDisplayed()
        type("1234")
        compose.onNodeWithText("Ok").performClick()
        waitFor("Saved Days")

        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Set Passcode").performClick()
        compose.onNodeWithText("Remove Passcode").performClick()
        waitFor("Set Passcode")
        assertEquals(false, runBlocking { store.hasPasscode.first() })
        assertEquals("", runBlocking { store.getPasscode.first() })
    }
}
