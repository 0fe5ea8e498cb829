/*
 * Draws a line graph of mood effects and, below it, a list item for the point the user selects on
 * that graph. The graph's points come from the shared `days` list, and the graph's selection
 * listener writes the chosen points into `pointsList`. The next recomposition then reads
 * `pointsList` to look up the effect in `days` and its matching day in `allDays`. Each point's x
 * value is its one-based position in `days`, so both blocks depend on `days` keeping the same
 * order between drawing and selection.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.graph.GraphLine
import com.telvoto.mymood.graph.LineGraph
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import java.util.UUID

/**
 * Column that contains the graph of effects and the item of the selected effect.
 */

internal class DaysGraphOverviewColumnContent(
    private val days: SnapshotStateList<Pair<UUID, Effect>>,
    private val pointsList: SnapshotStateList<DataPoint>,
    private val allDays: List<Day>,
    private val navController: NavController
) {
    /**
     * Invoked like a function from a composable scope and emits the whole column of content.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Shared unit for the layout: line thickness is 8/4 = 2dp, graph spacing is 16dp, and the
        // hint row uses 8dp and 16dp padding.
        val baseSpacing = 8.dp
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The graph and its hint row are composed only when there is at least one effect to
            // plot.
            if (days.isNotEmpty()) {
                // Builds a single line whose x is index + 1 and whose y is 4 - rate, so the
                // plotted values are flipped. For example, rate 0 plots at y 4, rate 1 at y 3, and
                // rate 4 at y 0.
                val lines = listOf(
                    GraphLine.Line(
                        days.mapIndexed { index, pair ->
                            DataPoint(index + 1f, ((pair.second.rate - 4f) * (-1f)))
                        },
                        GraphLine.GraphConnection(
                            color = MaterialTheme.colorScheme.primary,
                            thickness = baseSpacing / 4
                        ),
                        GraphLine.GraphIntersection(
                            color = MaterialTheme.colorScheme.primary,
                            radius = 5.dp
                        ),
                        GraphLine.GraphHighlight(
                            color = MaterialTheme.colorScheme.tertiary,
                            radius = 7.dp
                        )
                    )
                )

                // The y axis asks for 5 steps, and its label lambda prints min + i * offset for i
                // from 0 to 4. For example, min 0 and offset 1 give labels 0 through 4. The
                // listener clears `pointsList` before adding the new points, so the list holds
                // only the current selection and never collects points from earlier selections.
                LineGraph(
                    GraphLine(
                        lines = lines,
                        selection = GraphLine.GraphSelection(
                            false,
                            GraphLine.GraphConnection(
                                color = MaterialTheme.colorScheme.primary,
                                thickness = baseSpacing / 4
                            )
                        ),
                        yAxis = GraphLine.YAxis(
                            5,
                            content = { min, offset, _ -> repeat(5) {
                                Text(
                                    (min + it * offset).toString(),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            } }
                        ),
                        spacing = baseSpacing * 2
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    selectionChangedListener = { _, points ->
                        pointsList.clear()
                        pointsList.addAll(points)
                    }
                )
                // Static row of hint labels, spread evenly across the width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = baseSpacing,
                            bottom = baseSpacing * 2,
                            start = baseSpacing,
                            end = baseSpacing
                        ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Zoom",
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.ExtraLight
                    )
                    Text(
                        text = "Pan",
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.ExtraLight
                    )
                    Text(
                        text = "* Double Tap and drag for selection",
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.ExtraLight
                    )
                }
            }
            // Only the first selected point is used. Its x is turned back into an index by
            // truncating and subtracting 1, so x = 3f reads `days[2]`.
            if (pointsList.isNotEmpty()) {
                val selectedEffect = days[pointsList[0].x.toInt() - 1].second
                // Finds the day whose id equals the pair's UUID. `first()` throws
                // NoSuchElementException when no day in `allDays` matches.
                val day = allDays.filter { it.id == days[pointsList[0].x.toInt() - 1].first }.first()
                val rate = selectedEffect.rate
                val min = selectedEffect.minute
                val hour = selectedEffect.hour
                // Pads day and month to two digits and the year to a width of four. For example,
                // day 5 and month 3 give "05/03/" followed by the year.
                val date = String.format("%02d/%02d/%4d", day.day, day.month, day.year)
                val description = selectedEffect.description
                EffectsListItem(
                    modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 32.dp),
                    rate = rate,
                    description = description,
                    date = date,
                    hour = hour,
                    minute = min,
                )
                {
                    // The trailing lambda is the item's click handler, and it opens the edit route
                    // with the selected effect's id appended.
                    navController.navigate("EditScreen/${selectedEffect.id}")
                }
            }
        }

    }

}
