/*
 * Shows a graph overview of days with a bottom sheet for choosing which days feed it, once the
 * view model's day list is loaded and non-empty. The day list comes from a flow on the view model.
 * Three remembered snapshot lists (selected ids, id–effect pairs and graph points) are shared
 * between the sheet's header, its day rows and the main column content, so edits made in one
 * recompose the others. The sheet's state is shared with the floating action button.
 */
package com.telvoto.mymood.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.graph.DataPoint
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import java.util.UUID

/**
 * Both opt-ins are needed: BottomSheetScaffold and the sheet state are experimental Material 3
 * APIs, and stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun DaysGraphOverviewScreen(
    navController: NavController,
    viewModel: DaysOverviewViewModel
) {
    // The initial value of null means nothing has been emitted yet. The check below treats it the
    // same as an empty list.
    val allDays: List<Day>? by viewModel.allDays.collectAsState(initial = null)
    // The scope is cancelled when this composable leaves the composition. It is handed to the
    // header, the rows and the FAB for launching coroutines.
    val scope = rememberCoroutineScope()
    // The MutableState itself is passed on, not its value, so the header can both read and write
    // it.
    var allDaysCheck = remember { mutableStateOf(false) }
    // The sheet only switches between hidden and expanded
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Hidden,
        confirmValueChange = { it != SheetValue.PartiallyExpanded },
        skipHiddenState = false
    )
    // This wraps the same sheetState, and it is also given to the FAB, so the button and the sheet
    // work on one shared sheet state.
    val bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // The remembered lists survive recomposition but are lost when the screen leaves the
    // composition.
    var selectedDays = remember { mutableStateListOf<UUID>() }
    var days = remember { mutableStateListOf<Pair<UUID, Effect>>() }
    var pointsList = remember { mutableStateListOf<DataPoint>() }
    // Until the first non-empty emission nothing is composed at all. The non-null assertions below
    // depend on this check.
    if (!allDays.isNullOrEmpty())
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header stays pinned at the top of the sheet while the day rows
                        // scroll under it.
                        stickyHeader {
                            StickyHeaderContent(
                                pointsList,
                                selectedDays,
                                allDays!!,
                                days,
                                allDaysCheck,
                                scope,
                                viewModel
                            )(this)
                        }


                        // Keying each row by the day's id keeps row identity when the list
                        // changes. Two days with the same id would make LazyColumn throw.
                        items(
                            count = allDays!!.size,
                            key = { idx -> allDays!![idx].id },
                        ) {
                            // The index `it` picks the day from allDays for this row.
                            DayItemsContent(
                                allDays!!,
                                selectedDays,
                                pointsList,
                                days,
                                scope,
                                viewModel
                            )(this, it)
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            scaffoldState = bottomSheetScaffoldState,
            sheetSwipeEnabled = true,
            containerColor = Color.Transparent
        ) {

            // The transparent container lets the background behind both scaffolds show through.
            Scaffold(
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                floatingActionButton = {
                    DaysGraphOverviewFabContent(
                        scope,
                        bottomSheetScaffoldState
                    )()
                },
            ) {
                // `it` is the inner Scaffold's padding, passed on so the content clears the FAB
                // area.
                DaysGraphOverviewColumnContent(days, pointsList, allDays!!, navController)(it)
            }
        }
}
