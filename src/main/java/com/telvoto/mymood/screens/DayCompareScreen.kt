/*
 * Builds a screen that compares the effects of several chosen days. A hidden bottom sheet lists
 * every day, and tapping a row selects or deselects it. Each selected day becomes one page in a
 * horizontal pager, which shows either a line graph or a list of that day's effects. Three
 * remembered state holders are kept in step by the click handlers: selectedItems holds the chosen
 * day ids, pointList holds one entry per day that drives the pager, and days maps each day id to
 * its loaded effects.
 */
package com.telvoto.mymood.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.components.EffectsListItem
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.graph.GraphLine
import com.telvoto.mymood.graph.LineGraph
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.utils.Calculate
import com.telvoto.mymood.viewmodels.DayCompareViewModel
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun DayCompareScreen(
    navController: NavController,
    viewModel: DayCompareViewModel,
) {
    val allDays: List<Day>? = viewModel.allDays.collectAsState(initial = null).value

    // True after the header button has selected every day. It picks that button's label and its
    // next action, and it keeps the button enabled while it is true.
    var allDaysCheck by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // The sheet starts hidden. skipHiddenState = false is needed so that Hidden is a legal
    // starting state.
    val scaffoldState =
        rememberBottomSheetScaffoldState(
            bottomSheetState =
                rememberStandardBottomSheetState(
                    SheetValue.Hidden,
                    skipHiddenState = false,
                    // The sheet is either fully expanded or hidden
                    confirmValueChange = {
                        it != SheetValue.PartiallyExpanded
                    },
                ),
        )
    // Maps a day id to the effects that loadEffects fetched for it. Each page reads its day's
    // entry, so a day that is selected but not yet loaded has no entry here.
    val days = remember { mutableStateMapOf<UUID, List<Effect>>() }

    // Holds the ids of the chosen days. Rows only read it, to decide their highlight; the click
    // handlers are what change it.
    val selectedItems: SnapshotStateList<UUID> = remember { mutableStateListOf<UUID>() }
    // The pager shows one page per entry, in list order. Each page looks up its day through the
    // entry's dayId, and the click handlers use that same dayId to find a day's entry.
    val pointList = remember { mutableStateListOf<DataPoint>() }

    if (allDays != null && allDays.isNotEmpty()) {
        BottomSheetScaffold(
            modifier = Modifier.fillMaxSize(),
            sheetContent = {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The sticky header keeps the select-all button visible while the day list
                    // scrolls beneath it.
                    stickyHeader {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .background(
                                        MaterialTheme.colorScheme.secondaryContainer,
                                    ).padding(vertical = 8.dp, horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The button is enabled while allDaysCheck is true, or while there are
                            // at most seven days. Selecting all therefore never goes past the
                            // seven that single taps allow. For example, with nine days the button
                            // stays disabled until something sets allDaysCheck.
                            Button(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(end = 8.dp),
                                onClick = {
                                    coroutineScope.launch {
                                        // The flag is flipped before the branch, so its new value
                                        // decides whether this click selects or clears.
                                        allDaysCheck = !allDaysCheck

                                        if (allDaysCheck) {
                                            // Days that are already selected are skipped, so a day
                                            // picked earlier by a tap gets no second point or
                                            // reload.
                                            allDays.forEach { day ->
                                                if (!selectedItems.contains(day.id)) {
                                                    selectedItems.add(day.id)
                                                    viewModel.addPoint(day.id, pointList)
                                                    // loadEffects suspends until the first emission. The
                                                    // loop therefore loads the days one after another,
                                                    // in the order of allDays, inside this single
                                                    // coroutine.
                                                    loadEffects(days, day.id, viewModel)
                                                }
                                            }
                                        } else {
                                            // For each day, only the first point with that day's
                                            // id is removed.
                                            allDays.forEach { day ->
                                                val point = pointList.stream().filter {
                                                    it.dayId == day.id
                                                }.findFirst()
                                                if (point.isPresent) {
                                                    pointList.remove(point.get())
                                                }
                                            }
                                            // After the points are gone, the selection and the
                                            // loaded effects are cleared in full, so all three
                                            // holders end up empty.
                                            selectedItems.clear()
                                            days.clear()
                                        }
                                    }
                                },
                                enabled = allDaysCheck || allDays.size <= 7,
                                content = {
                                    if (allDaysCheck) {
                                        Text(text = "Unselect All Days")
                                    } else {
                                        Text(text = "Select AllSays")
                                    }
                                },
                            )
                        }
                    }

                    // Rows are keyed by day id, so each row keeps its own animation state when
                    // allDays changes order or size.
                    items(
                        count = allDays.size,
                        key = {
                            allDays[it].id
                        },
                    ) { index ->
                        val currentItem = allDays[index]
                        // This reads the snapshot list, so the row recomposes when its day is
                        // selected or deselected.
                        val isSelected = selectedItems.contains(currentItem.id)
                        // The elevation animates between 0.dp and 4.dp as the selection changes,
                        // rather than jumping.
                        val rowElevation: Dp by animateDpAsState(
                            if (isSelected) 4.dp else 0.dp,
                            label = "",
                        )
                        // A selected row uses the theme's primary container color, and an
                        // unselected one uses white.
                        val rowColor =
                            if (isSelected) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.White
                            }
                        // A click toggles this day. The presence of its point in pointList, not
                        // selectedItems, decides which way the toggle goes.
                        Card(
                            modifier = Modifier.padding(all = 8.dp),
                            shape = RoundedCornerShape(4.dp),
                            elevation =
                                CardDefaults.cardElevation(
                                    defaultElevation = rowElevation,
                                ),
                            colors =
                                CardDefaults.cardColors(
                                    containerColor = rowColor,
                                ),
                            onClick = {
                                coroutineScope.launch {
                                    // This searches pointList for the entry whose dayId matches
                                    // the tapped row.
                                    val point = pointList.stream().filter {
                                        it.dayId == currentItem.id
                                    }.findFirst()

                                    // A day that has a point is deselected by removing it from all
                                    // three holders, so its page, its highlight and its effects
                                    // disappear together.
                                    if (point.isPresent) {
                                        pointList.remove(point.get())
                                        selectedItems.remove(point.get().dayId)
                                        days.remove(point.get().dayId)
                                    } else if (pointList.size < 7) {
                                        // The point is added first, so the page can appear before
                                        // the effects load. selectedItems is updated only after
                                        // loadEffects returns, so the row highlights once the
                                        // day's effects are stored.
                                        viewModel.addPoint(currentItem.id, pointList)
                                        loadEffects(days, currentItem.id, viewModel)
                                        selectedItems.add(currentItem.id)
                                    }
                                }
                            },
                            content = {
                                Row(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceAround,
                                ) {
                                    // The date text fills the row and is cut to one line, with an
                                    // ellipsis when it is too long.
                                    Text(
                                        modifier =
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(
                                                    horizontal = 8.dp,
                                                    vertical = 4.dp,
                                                ),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        textAlign = TextAlign.Center,
                                        style =
                                            MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                                        text = currentItem.dateTime.formatDateTime(),
                                        color =
                                            if (isSelected) {
                                                // Selected rows use the color paired with their
                                                // primary-container background, so the text
                                                // contrasts with the card.
                                                MaterialTheme.colorScheme.onPrimaryContainer
                                            } else {
                                                // Unselected rows draw black on a white card.
                                                Color.Black
                                            },
                                    )
                                }
                            },
                        )
                    }
                }
            },
            scaffoldState = scaffoldState,
            sheetSwipeEnabled = true,
            containerColor = Color.Transparent,
        ) {
            // The inner scaffold has a transparent container, so it adds only the floating button
            // and the padded content over the sheet scaffold.
            Scaffold(
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                floatingActionButton = {
                    FloatingActionButton(
                        onClick = {
                            coroutineScope.launch {
                                // expand() is a suspend call, so it runs in the remembered scope.
                                // It is the only way shown to open the sheet, which starts hidden.
                                scaffoldState.bottomSheetState.expand()
                            }
                        },
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.Add,
                                contentDescription = null,
                            )
                        },
                    )
                },
                content = { contentPadding ->

                    val pagerState =
                        rememberPagerState(
                            initialPage = 0,
                        ) { pointList.size }

                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(contentPadding),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The page count comes from the rememberPagerState lambda, pointList.size.
                        // Adding or removing a point therefore adds or removes a page, and with no
                        // days selected the pager is empty.
                        HorizontalPager(
                            state = pagerState,
                            contentPadding = PaddingValues(horizontal = 25.dp, vertical = 16.dp),
                            pageSize = PageSize.Fill,
                        ) { page ->
                            val day = allDays.find { it.id == pointList[page].dayId }
                            // The toggle is remembered inside the page content, so each page
                            // switches between graph and details on its own and starts in graph
                            // mode.
                            val isDetailsMode = remember { mutableStateOf(false) }
                            var modifierCard: Modifier = Modifier.fillMaxWidth()
                            var showDetailsBtnModifier: Modifier = Modifier.fillMaxWidth()

                            if (isDetailsMode.value) {
                                modifierCard = Modifier.fillMaxSize()
                                showDetailsBtnModifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                            }

                            // The card stacks the date, then the graph or the list, then a
                            // flexible spacer, then the mode button. Because of the spacer, the
                            // button sits at the card's bottom.
                            OutlinedCard(
                                modifier = modifierCard,
                                shape = RoundedCornerShape(4.dp),
                                colors =
                                CardDefaults.outlinedCardColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                                ),
                                content = {
                                    Spacer(modifier = Modifier.height(8.dp))
                                    Text(
                                        modifier =
                                            Modifier.fillMaxWidth(),
                                        style =
                                            MaterialTheme.typography.bodyLarge.copy(
                                                fontWeight = FontWeight.SemiBold,
                                            ),
                                        text = day!!.dateTime.formatDateTime(),
                                        textAlign = TextAlign.Center,
                                        color =
                                            MaterialTheme.colorScheme.onPrimaryContainer,
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))

                                    if (isDetailsMode.value) {
                                        // The details list reads this day's effects from the days
                                        // map.
                                        DayMoodsList(moods = days[day.id]!!)
                                    } else {
                                        // orEmpty() lets the graph draw with no points while the
                                        // day's effects are still loading.
                                        DayMoodsGraph(days[day.id].orEmpty())
                                    }

                                    Spacer(modifier = Modifier.weight(1f))

                                    OutlinedButton(
                                        modifier = showDetailsBtnModifier,
                                        onClick = {
                                            isDetailsMode.value = !isDetailsMode.value
                                        },
                                        content = {
                                            Text(
                                                text = if (isDetailsMode.value) "Show Graph" else "Show Details",
                                            )
                                        },
                                    )
                                },
                            )
                        }
                    }
                },
            )
        }
    }
}

/**
 * The effects of one day, in the details view of its page.
 */
@Composable
fun ColumnScope.DayMoodsList(moods: List<Effect>) {
    // weight(1f) takes the card's remaining height in the column, so the list scrolls inside the
    // card instead of pushing the button out of view.
    LazyColumn(
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
    ) {
        // Effects are keyed by their id. The date is passed as null, and only the hour and minute
        // come from the effect.
        items(moods, key = { it.id }) { effect ->
            EffectsListItem(
                rate = effect.rate,
                description = effect.description,
                date = null,
                hour = effect.hour,
                minute = effect.minute,
            )
        }
    }
}

/**
 * The graph of one day's effects in their order, the best rate at the top.
 */
@Composable
fun DayMoodsGraph(moods: List<Effect>) {
    // Each effect becomes a point with x equal to its position plus one, and y equal to 4 minus
    // its rate. For example, three effects with rates 3, 1 and 4 give the points (1, 1), (2, 3)
    // and (3, 0). The empty trailing lambda ignores both of the graph's callback arguments.
    LineGraph(
        GraphLine(
            lines = listOf(
                GraphLine.Line(
                    moods.mapIndexed { i, mood -> DataPoint(i + 1f, 4f - mood.rate) },
                    GraphLine.GraphConnection(MaterialTheme.colorScheme.primary, 2.dp),
                    GraphLine.GraphIntersection(MaterialTheme.colorScheme.primary, 5.dp),
                    GraphLine.GraphHighlight(MaterialTheme.colorScheme.tertiary, 7.dp),
                ),
            ),
            selection = GraphLine.GraphSelection(
                indicator = GraphLine.GraphConnection(MaterialTheme.colorScheme.primary, 2.dp),
            ),
            yAxis = GraphLine.YAxis(step = 5, content = GRAPH_YAxis),
            spacing = 16.dp,
        ),
        Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(horizontal = 8.dp),
    ) { _, _ -> }
}

/** The date as the day lists show it, for example "Mar 7 2024". */
fun LocalDate.formatDateTime(): String = "${Calculate.calculateMonthName(monthValue)} $dayOfMonth $year"
