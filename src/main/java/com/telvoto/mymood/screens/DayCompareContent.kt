/*
 * Draws several days' effects as one line graph and lists the effects found at a chosen graph
 * position. Each day's effect list becomes a line whose x is the effect's 1-based position, and a
 * graph selection overwrites the shared pointsList. The first selected point's x then picks the
 * effect at that position from every day long enough to have one. The graph and the list below it
 * are linked only through pointsList.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.graph.GraphLine
import com.telvoto.mymood.graph.GraphLine.GraphConnection
import com.telvoto.mymood.graph.GraphLine.GraphHighlight
import com.telvoto.mymood.graph.GraphLine.GraphIntersection
import com.telvoto.mymood.graph.GraphLine.GraphSelection
import com.telvoto.mymood.graph.GraphLine.Line
import com.telvoto.mymood.graph.GraphLine.YAxis
import com.telvoto.mymood.graph.LineGraph
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect

import java.util.UUID

/**
 * The y labels of the day graphs: five values from the lowest to the highest y.
 */
internal val GRAPH_YAxis: @Composable (Float, Float, Float) -> Unit = { min, offset, _ ->
    repeat(5) {
        // For it = 0..4 the label is min + it * offset, so min 0 and offset 1.5 give 0.0, 1.5,
        // 3.0, 4.5 and 6.0; the third parameter is ignored.
        Text((min + it * offset).toString(), style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Works wherever a composable (PaddingValues) -> Unit is expected; days and pointsList are
 * snapshot state, so writes to them trigger recomposition of this content.
 */
class DayCompareContent(
    private val days: SnapshotStateMap<UUID, List<Effect>>,
    private val pointsList: SnapshotStateList<DataPoint>,
    private val allDays: List<Day>,
    private val navController: NavController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The graph and its hint row appear only when at least one day has effects, but once
            // shown, every day gets a line, including days with no effects.
            if (days.filterValues { it.isNotEmpty() }.isNotEmpty()) {
                // Each effect at index i becomes a point with x = i + 1 and y = -(rate - 4), so
                // rate 1 plots at 3, rate 4 at 0 and rate 6 at -2.
                LineGraph(
                    GraphLine(
                        days.map { (_, effects) ->
                            Line(
                                effects.mapIndexed { i, effect -> DataPoint(i.toFloat() + 1, -(effect.rate - 4f)) },
                                GraphConnection(MaterialTheme.colorScheme.primary, 2.dp),
                                GraphIntersection(MaterialTheme.colorScheme.primary, 5.dp),
                                GraphHighlight(MaterialTheme.colorScheme.tertiary, 7.dp),
                            )
                        },
                        GraphSelection(
                            indicator = GraphConnection(MaterialTheme.colorScheme.primary, 2.dp)
                        ),
                        yAxis = YAxis(step = 5, content = GRAPH_YAxis),
                        spacing = 16.dp
                    ),
                    Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                ) { _, point ->
                    pointsList.clear()
                    // Clearing first keeps only the latest selection, so pointsList[0] below
                    // refers to the newest selection made on this graph.
                    pointsList.addAll(point)
                }
                // Hint labels for the graph's gestures; they are plain text with no actions
                // attached.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Zoom",
                        fontWeight = FontWeight.ExtraLight,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        "Pan",
                        fontWeight = FontWeight.ExtraLight,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        "* Double Tap and drag for selection",
                        fontWeight = FontWeight.ExtraLight,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            if (pointsList.isNotEmpty()) {
                // Rebuilt whenever the first selected point or the loaded days change.
                val dataSet = remember(pointsList[0], days.toMap()) {
                    // A selected x of 3 takes index 2 from each day with at least 3 effects and
                    // skips shorter days, so the list can hold fewer entries than there are days;
                    // x is truncated by toInt first.
                    mutableStateOf(
                        days.values.filter { it.size >= pointsList[0].x.toInt() }
                            .map { it[pointsList[0].x.toInt() - 1] }
                    )
                }
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Effect ids serve as LazyColumn keys, so they must be unique among the shown
                    // effects or the list throws.
                    items(dataSet.value.size, key = { dataSet.value[it].id }) {
                        // Builds the item content from the whole data set, then invokes it at once
                        // with this item scope and the item index.
                        EffectItemContent(dataSet.value, allDays, navController, days)(this, it)
                    }
                }
            }
        }
    }
}
