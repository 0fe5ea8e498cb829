/*
 * Shows one day's mood entries as a date header, a line graph of each entry's rate in list order
 * and, once a point is selected, a detail card for that entry. The screen collects two flows from
 * DayGraphViewModel, keyed by the same id parsed as a UUID: the day record and its list of
 * effects. Each effect becomes a DataPoint whose x is its 1-based position and whose y is its
 * rate. The graph's selection callback stores the chosen points in local state, and the first
 * point's x minus one indexes back into the effect list to drive the edit, copy and detail views.
 */
package com.telvoto.mymood.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.graph.GraphLine
import com.telvoto.mymood.graph.LineGraph
import com.telvoto.mymood.utils.Calculate
import com.telvoto.mymood.viewmodels.DayGraphViewModel
import java.util.UUID

@SuppressLint("MutableCollectionMutableState")
@Composable
fun DayGraphScreen(navController: NavController, id: String?, viewModel: DayGraphViewModel) {
    // id!! throws if the route supplied no id, and UUID.fromString throws on a malformed one. The
    // initial null keeps the date text hidden until the flow emits.
    val day = viewModel.getDay(UUID.fromString(id!!)).collectAsState(null)
    // The empty start value means the graph, hints and detail card are all skipped until effects
    // arrive. id needs no second !! because the line above already asserted it.
    val myMoodList = viewModel.getDayEffects(UUID.fromString(id)).collectAsState(emptyList())
    // remember keeps the current selection across recompositions; it starts empty, so no detail
    // card shows until the user selects a point.
    val selectedMoodList = remember {
        mutableStateOf<List<DataPoint>>(emptyList())
    }
    // Read during composition because composition locals cannot be read inside the copy button's
    // onClick lambda.
    val clipboardManager = LocalClipboardManager.current

    // Vertical scrolling lets the 200.dp graph plus the detail card fit on short screens.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Date
        if (day.value != null) {
            // Joins the month converted by Calculate.calculateMonthName with the day and year
            // numbers, separated by spaces. The !! relies on the null check just above.
            Text(
                text = "${Calculate.calculateMonthName(day.value!!.month)} ${day.value!!.day} ${day.value!!.year}",
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
        //Graph
        val largePadding = 16.dp
        val smallPadding = 8.dp
        val lineWidth = 2.dp
        // pointWidth also sets the corner radius of the copy button further down.
        val pointWidth = 5.dp
        val selectedPointSize = 7.dp
        // This value is both the step count handed to YAxis and the loop bound in its content
        // lambda, so one change updates both.
        val yAxisStep = 5

        // Everything below (graph, hints, selection details) exists only when the day has at least
        // one effect.
        if (myMoodList.value.isNotEmpty()) {
            val dataPoints = ArrayList<DataPoint>()
            // Adding at index equals appending, because index matches the current size. For rates
            // 4, 2 and 5 this gives points (1,4), (2,2) and (3,5). The 1-based x is why later
            // lookups subtract one.
            myMoodList.value.forEachIndexed { index, mood -> dataPoints.add(index, DataPoint(index + 1f, mood.rate.toFloat())) }
            // Builds a single line whose segments and points use the secondary color and whose
            // highlighted point uses tertiary. The selection indicator is drawn in primary.
            val lineGraph = GraphLine(
                lines = listOf(
                    GraphLine.Line(
                        dataPoints = dataPoints,
                        connection = GraphLine.GraphConnection(
                            color = MaterialTheme.colorScheme.secondary,
                            thickness = lineWidth
                        ),
                        intersection = GraphLine.GraphIntersection(
                            color = MaterialTheme.colorScheme.secondary,
                            radius = pointWidth
                        ),
                        highlight = GraphLine.GraphHighlight(
                            color = MaterialTheme.colorScheme.tertiary,
                            radius = selectedPointSize
                        )
                    )
                ),
                selection = GraphLine.GraphSelection(
                    indicator = GraphLine.GraphConnection(
                        color = MaterialTheme.colorScheme.primary,
                        thickness = lineWidth
                    )
                ),
                xAxis = GraphLine.XAxis(
                    unit = myMoodList.value.size,
                    content = { min, offset, _ ->
                        // One time label per effect
                        for (i in 0 until myMoodList.value.size) {
                            // Undoes the 1-based x to get a list index. For example, with min 1
                            // and offset 1, i = 2 gives 2*1+1 = 3, so index 2. toInt truncates,
                            // and the result must fall in 0 until size or the list lookup throws.
                            val index = (i * offset + min).toInt() - 1
                            // hour and minute are strings. A blank hour shows "No\nTime";
                            // otherwise both are parsed with toInt and zero-padded onto two lines,
                            // so hour "9" and minute "5" become "09:\n05". A non-numeric value
                            // throws.
                            Text(
                                text = if (myMoodList.value[index].hour.isNotBlank()) {
                                    "%02d:\n%02d".format(
                                        myMoodList.value[index].hour.toInt(),
                                        myMoodList.value[index].minute.toInt()
                                    )
                                } else {
                                    "No\nTime"
                                },
                                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                                fontWeight = FontWeight.Light,
                                textAlign = TextAlign.Center,
                                lineHeight = 12.sp
                            )
                        }
                    }
                ),
                yAxis = GraphLine.YAxis(
                    step = yAxisStep,
                    content = { min, offset, _ ->
                        for (step in 0 until yAxisStep) {
                            // Draws yAxisStep icons, each for the rate truncated from min + step *
                            // offset.
                            Calculate.calculateIconWithRate((step * offset + min).toInt(), 20.dp)
                        }
                    }
                ),
                spacing = largePadding
            )
            // The trailing lambda receives the currently selected points. Writing them into
            // selectedMoodList recomposes the detail section below.
            LineGraph(
                lineGraph,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            ) { _, points ->
                // You can handle selected values here
                selectedMoodList.value = points
            }
            //Instructions to use graph
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = smallPadding,
                        top = smallPadding,
                        end = smallPadding,
                        bottom = largePadding
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These labels are plain text; no gesture handling is attached to them here.
                Text(text = "Zoom", fontWeight = FontWeight.ExtraLight, style = MaterialTheme.typography.labelSmall)
                Text(text = "Pan", fontWeight = FontWeight.ExtraLight, style = MaterialTheme.typography.labelSmall)
                Text(text = "* Double Tap and drag for selection", fontWeight = FontWeight.ExtraLight, style = MaterialTheme.typography.labelSmall)
            }
            // The detail row and card appear only while something is selected. When several points
            // are selected, only the first one is used.
            if (selectedMoodList.value.isNotEmpty()) {
                // Maps the selected x back to its effect. For example, x = 3f becomes 3, then
                // index 2, the third effect. This depends on the 1-based positions assigned when
                // dataPoints was built.
                val effect = myMoodList.value[selectedMoodList.value[0].x.toInt() - 1]

                // Aligning to End places the edit and copy actions at the right edge above the
                // card.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = largePadding, vertical = smallPadding),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The route embeds the effect's id as "EditScreen/<id>".
                    // NavController.navigate throws if no destination in its graph matches that
                    // route.
                    IconButton(
                        onClick = { navController.navigate("EditScreen/${effect.id}") },
                        Modifier.padding(end = smallPadding)
                    ) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = "Edit",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    // Copies only the description text; the rate and time are not included.
                    OutlinedButton(
                        onClick = {
                            clipboardManager.setText(AnnotatedString(effect.description))
                        },
                        shape = RoundedCornerShape(pointWidth)
                    ) {
                        Icon(
                            imageVector = Icons.Default.ContentCopy,
                            contentDescription = "Copy",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                // The card shows the selected effect's rate icon at 64.dp, its description and, if
                // present, its time.
                ElevatedCard(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = smallPadding),
                    shape = RoundedCornerShape(15.dp)
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(smallPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //Knowing Details
                        Calculate.calculateIconWithRate(effect.rate, 64.dp)
                        // Lets the user select part of the description, while the copy button
                        // above copies the whole text.
                        SelectionContainer {
                            Text(
                                text = effect.description,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.tertiary,
                                modifier = Modifier
                                    .padding(horizontal = largePadding, vertical = smallPadding)
                            )
                        }
                        // Uses the same blank-hour rule as the axis labels: no time line when hour
                        // is blank. Otherwise it is formatted on one line, so hour "14" and minute
                        // "7" become "Time: 14:07".
                        if (effect.hour.isNotBlank()) {
                            Text(
                                text = "Time: ${
                                    "%02d:%02d".format(
                                        effect.hour.toInt(),
                                        effect.minute.toInt()
                                    )
                                }",
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.tertiary,
                                modifier = Modifier
                                    .padding(horizontal = largePadding, vertical = smallPadding)
                            )
                        }
                    }
                }
            }
        }
    }
}
