package com.telvoto.mymood.graph

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.StopKoinRule
import com.telvoto.mymood.openTile
import com.telvoto.mymood.waitFor
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.navigation.App
import com.telvoto.mymood.repository.MoodRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** Days graph overview, compare days and the LineGraph selection. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h900dp")
class GraphTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    /**
     * No activity here: each test sets App() as the content itself.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Two consecutive days, listed as "May 3 2024" and "May 4 2024".
     */
    private val dayA = Day(day = 3, month = 5, year = 2024, red = "", green = "", blue = "", rate = "")
    private val dayB = Day(day = 4, month = 5, year = 2024, red = "", green = "", blue = "", rate = "")

    // Day A's effects are both rate 4 (y 0); day B's rate 0 (y 4) widens the y labels to "4.0".
    private fun openWithDays(tile: String, withDayB: Boolean = true) {
        runBlocking {
            GlobalContext.get().get<MoodRepository>().run {
                insertDay(dayA)
                insertEffect(Effect(foreignKey = dayA.id, description = "a1", rate = 4, hour = "", minute = ""))
                insertEffect(Effect(foreignKey = dayA.id, description = "a2", rate = 4, hour = "", minute = ""))
                if (withDayB) {
                    insertDay(dayB)
                    insertEffect(Effect(foreignKey = dayB.id, description = "b1", rate = 0, hour = "", minute = ""))
                }
            }
        }
        compose.setContent { App() }
        // The scrollable home grid shows that home has composed before openTile runs.
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.openTile(tile)
        // Day A's row appears once the days list has loaded.
        compose.waitFor("May 3 2024")
    }

    /**
     * A date can show more than once, for example on a page; the first clickable match is the list
     * row.
     */
    private fun row(date: String) = compose.onAllNodes(hasText(date) and hasClickAction()).onFirst()

    private fun overviewWithBothDays() {
        openWithDays("Days Graph Overview")
        // Opens the day picker. Picking a day plots it, which the "Zoom" hint shows.
        compose.onNodeWithText("Select Days").performClick()
        row("May 3 2024").performClick()
        compose.waitFor("Zoom")
        row("May 4 2024").performClick()
        // "4.0" appears only once day B's rate 0 effect (y 4) is plotted.
        compose.waitFor("4.0")
    }

    // The chart starts right of the y labels and is 200dp high, 8dp above the hint row; its points
    // are inset by 16dp. This is the place at a fraction of the way from its left point to its right.
    private fun plotAt(fraction: Float): Offset = with(compose.density) {
        // The left edge of the plot is the right edge of the "4.0" label plus the 16dp inset.
        val left = compose.onNodeWithText("4.0").getBoundsInRoot().right + 16.dp
        // The chart reaches the screen's right edge, less the inset.
        val right = compose.onRoot().getBoundsInRoot().right - 16.dp
        // Zoom's top less the 8dp gap and half the 200dp height (8 + 100 = 108dp) is the chart's
        // vertical middle.
        Offset((left + (right - left) * fraction).toPx(), (compose.onNodeWithText("Zoom").getBoundsInRoot().top - 108.dp).toPx())
    }

    /** Only the selected effect's item is shown under the plot. */
    private fun assertShown(shown: String) {
        compose.onNodeWithText(shown).assertExists()
        listOf("a1", "a2", "b1").filter { it != shown }.forEach { compose.onAllNodesWithText(it).assertCountEquals(0) }
    }

    @Test
    fun overviewPlotsTheEffectsOfTheSelectedDaysInOrder() {
        overviewWithBothDays()
        // Three points: at the left edge, the middle and the right edge.
        listOf(0f to "a1", 0.5f to "a2", 1f to "b1").forEach { (fraction, shown) ->
            val place = plotAt(fraction)
            // Points at x 1, 2 and 3 sit at fractions 0, 0.5 and 1 of the span.
            compose.onRoot().performTouchInput { click(place) }
            assertShown(shown)
        }
    }

    // A rate 0 effect stored for day A while it is plotted: its y of 4 shows the "4.0" label.
    private fun storeA3() {
        runBlocking { GlobalContext.get().get<MoodRepository>().insertEffect(Effect(foreignKey = dayA.id, description = "a3", rate = 0, hour = "", minute = "")) }
        // The label shows that the new effect has replaced the plotted ones.
        compose.waitFor("4.0")
    }

    @Test
    fun overviewReplacesADaysEffectsWhenTheyChange() {
        openWithDays("Days Graph Overview")
        compose.onNodeWithText("Select Days").performClick()
        row("May 3 2024").performClick()
        compose.waitFor("Zoom")
        storeA3()
        // a1, a2, a3 once each: the middle is a2.
        val place = plotAt(0.5f)
        compose.onRoot().performTouchInput { click(place) }
        assertShown("a2")
    }

    @Test
    fun overviewSelectAllReplacesEffectsAndUnselectAllStopsLoading() {
        openWithDays("Days Graph Overview", withDayB = false)
        compose.onNodeWithText("Select Days").performClick()
        // Only day A is stored, so selecting all plots day A alone.
        compose.onNodeWithText("Select All Days").performClick()
        compose.waitFor("Zoom")
        storeA3()
        val place = plotAt(0.5f)
        compose.onRoot().performTouchInput { click(place) }
        assertShown("a2")
        compose.onNodeWithText("Unselect All Days").performClick()
        // The Zoom hint goes once no day is selected.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Zoom").fetchSemanticsNodes().isEmpty() }
        // An effect stored after the unselect plots nothing.
        runBlocking { GlobalContext.get().get<MoodRepository>().insertEffect(Effect(foreignKey = dayA.id, description = "a4", rate = 2, hour = "", minute = "")) }
        // waitForIdle does not wait for the database thread, so the sleep leaves time for any
        // emission that would plot again.
        Thread.sleep(500)
        compose.waitForIdle()
        compose.onAllNodesWithText("Zoom").assertCountEquals(0)
    }

    @Test
    fun overviewZoomsPansAndSelectsByDoubleTapAndDrag() {
        overviewWithBothDays()
        // x runs 1 (a1) to 3 (b1): 0.8 of the way is 2.6, nearest b1.
        val (at02, at025, at03, at08) = listOf(0.2f, 0.25f, 0.3f, 0.8f).map(::plotAt)
        // A sixth of the 0.2 to 0.8 span, which is a tenth of the plot width.
        val spread = Offset((at08.x - at02.x) / 6, 0f)
        compose.onRoot().performTouchInput { click(at08) }
        assertShown("b1")
        // Twice as close about x 1.5 shows 1.25 to 2.25, where 0.8 of the way is 2.05.
        compose.onRoot().performTouchInput { pinch(at025 - spread, at025 - spread * 2f, at025 + spread, at025 + spread * 2f) }
        // 2.05 is nearest a2 at x 2.
        compose.onRoot().performTouchInput { click(at08) }
        assertShown("a2")
        // Half the width to the left shows 1.75 to 2.75, where 0.8 of the way is 2.55.
        compose.onRoot().performTouchInput { advanceEventTime(1_000); swipe(at08, at03) }
        // 2.55 is nearest b1 at x 3.
        compose.onRoot().performTouchInput { click(at08) }
        assertShown("b1")
        // The selection follows the held second touch to 1.95, before it is lifted.
        compose.onRoot().performTouchInput { advanceEventTime(1_000); click(at08); down(at08); moveTo(at02) }
        // Checked while the finger is still down.
        assertShown("a2")
        compose.onRoot().performTouchInput { up() }
        // Lifting the finger keeps the last selection.
        assertShown("a2")
    }

    @Test
    fun compareShowsOnePagePerSelectedDay() {
        openWithDays("Compare Days")
        // Invokes the row's click action directly instead of touching its bounds.
        row("May 3 2024").performSemanticsAction(SemanticsActions.OnClick)
        row("May 4 2024").performSemanticsAction(SemanticsActions.OnClick)
        // One "Show Details" per page, so two selected days give two pages.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Show Details").fetchSemanticsNodes().size == 2 }
        // Choosing day A's row again unselects it.
        row("May 3 2024").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Show Details").fetchSemanticsNodes().size == 1 }
        // The sheet row and the one page left carry day B's date.
        compose.onAllNodesWithText("May 4 2024").assertCountEquals(2)
        compose.onAllNodesWithText("May 3 2024").assertCountEquals(1)
        // Day B's effects are on its page (its graph's lowest label) before its details open.
        compose.waitFor("4.0")
        compose.onNodeWithText("Show Details").performClick()
        compose.onNodeWithText("b1").assertExists()
    }

    @Test
    fun dragAndTapReportThePointsOnTheSelectedX() {
        // Set by the graph's callback to the chosen x and the points on it.
        var selected: Pair<Float, List<DataPoint>>? = null
        val connection = GraphLine.GraphConnection(Color.Red, 1.dp)
        // Both lines have points at x 1 and 2; only the first reaches x 3.
        fun line(vararg points: DataPoint) = GraphLine.Line(
            points.toList(), connection,
            GraphLine.GraphIntersection(Color.Red, 2.dp), GraphLine.GraphHighlight(Color.Blue, 3.dp),
        )
        compose.setContent {
            LineGraph(
                GraphLine(
                    lines = listOf(
                        line(DataPoint(1f, 0f), DataPoint(2f, 1f), DataPoint(3f, 0f)),
                        line(DataPoint(1f, 2f), DataPoint(2f, 3f)),
                    ),
                    selection = GraphLine.GraphSelection(indicator = connection),
                    yAxis = GraphLine.YAxis(step = 0) { _, _, _ -> },
                    spacing = 0.dp,
                ),
                Modifier.size(300.dp, 100.dp).testTag("graph"),
            ) { x, points -> selected = x to points }
        }
        // A swipe that ends at the right edge selects x 3, where only the first line has a point.
        compose.onNodeWithTag("graph").performTouchInput { swipe(Offset(10f, 50f), Offset(width - 1f, 50f)) }
        assertEquals(3f to listOf(DataPoint(3f, 0f)), selected)
        // The centre of the 300dp width is halfway from x 1 to x 3, so x 2; both lines have a
        // point there, reported in line order.
        compose.onNodeWithTag("graph").performTouchInput { click(center) }
        assertEquals(2f to listOf(DataPoint(2f, 1f), DataPoint(2f, 3f)), selected)
    }
}
