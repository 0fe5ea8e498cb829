/*
 * Shows a date picker limited to today and earlier, and when a day is picked, loads that day's
 * recorded effects from the view model and opens a bottom sheet listing them. A pick moves through
 * a chain of effects. The picker's selected millis become a Date, the Date is split into day,
 * month and year, those fetch the day record, and the record's id fetches its effects, whose
 * arrival expands the sheet. Each effect can be edited on another screen or copied as text.
 * Clearing the picker's selection from the sheet's close button runs the same chain back to null.
 */
package com.telvoto.mymood.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.navigation.Screens
import com.telvoto.mymood.viewmodels.CalendarOverViewViewModel
import java.util.Calendar
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DaysCalendarOverView(navController: NavController,viewModel: CalendarOverViewViewModel){
    // Back removes this screen from the navigation stack.
    BackHandler {

        navController.popBackStack()
    }
    // Used by the close button, whose click handler cannot call the suspending hide() directly.
    val scope = rememberCoroutineScope()
    // The picker state keeps the validator from its first composition, so it compares against
    // the time this screen was opened, not a later recomposition.
    val calendar = Calendar.getInstance()
    // Clipboard that the Copy buttons write each effect's formatted text to.
    val cm= LocalClipboardManager.current
    val selectedDate = remember {mutableStateOf<Date?>(null)}
    // Keyed on the selected date, so day, month and year are recreated from it on every pick.
    // The picker gives the date at UTC midnight, so it is read in UTC in every time zone.
    val utcDate = selectedDate.value?.toInstant()?.atZone(ZoneOffset.UTC)
    val day = remember (selectedDate.value){mutableStateOf(utcDate?.dayOfMonth)}
    // The month counts from 1. Example: March is stored as 3.
    val month = remember (selectedDate.value){ mutableStateOf(utcDate?.monthValue) }
    val year = remember (selectedDate.value){mutableStateOf(utcDate?.year)}
    // Null until a read for the picked date finishes, and null again after the selection is
    // cleared.
    val dayRecord = remember { mutableStateOf<Day?>(null) }
    val efList = remember { mutableStateOf<List<Effect>?>(null) }
    val datePickerState =   rememberDatePickerState(initialDisplayMode = DisplayMode.Picker,
        // only today and earlier can be picked: the date's UTC midnight is compared with the
        // local time read as UTC
        selectableDates = object : SelectableDates {
            // Adding the zone offset turns the local wall-clock time into a value read as UTC.
            // Example: at 23:00 in a UTC+2 zone, now is 21:00 UTC; adding 2 hours gives 23:00 that
            // day, so that day's midnight passes and the next day's does not.
            override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis <= calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis)
        })
    // Reading the state here recomposes the screen on each pick and gives the effect below its
    // key.
    val selectDate=datePickerState.selectedDateMillis
   // Runs again whenever the selected millis change, including the change to null made by the
   // close button.
   LaunchedEffect(selectDate){
       if(datePickerState.selectedDateMillis!=null) {
           selectedDate.value=Date(datePickerState.selectedDateMillis!!)
       } else{
           selectedDate.value=null
           day.value = null
           month.value = null
           year.value = null
       }
    }
    // Fetches the stored day for the picked date; the launched coroutine is a child of this
    // effect, so it is cancelled with it when the date parts change again.
    LaunchedEffect(day.value, month.value, year.value) {
        launch {
            // When day becomes null, the record is cleared too, so picking the same day again
            // loads it afresh and opens the sheet. The sheet is closed by the close button.
            if (day.value != null)
                // All three parts come from the same date, so month and year are set whenever day
                // is.
                dayRecord.value= viewModel.readDayForDate(year.value!!, month.value!!, day.value!!)
            else
                dayRecord.value = null
        }
    }
    // Second step of the chain: the record's id selects its effects, and a missing record leaves
    // the list null, so the sheet is not opened.
    LaunchedEffect(dayRecord.value){
        launch{
            if(dayRecord.value!=null)
                efList.value=viewModel.getEffectsForDate(dayRecord.value!!.id)

            else
                efList.value=null
        }
    }
    // The sheet starts hidden, keeping the hidden state lets hide() return it there, and every
    // state change is accepted.
    val bottomSheetState = rememberStandardBottomSheetState(initialValue = SheetValue.Hidden,confirmValueChange = { true }, skipHiddenState = false)
   val scaffoldstate = rememberBottomSheetScaffoldState(bottomSheetState)
    // Opens the sheet once effects for the selected day are loaded
    LaunchedEffect(efList.value){
        launch {
            if(efList.value!=null)
                scaffoldstate.bottomSheetState.expand()
        }
    }
    // Dragging and the handle are turned off, so the sheet leaves only through the close button.
    // Its content is drawn only when at least one effect is loaded.
    BottomSheetScaffold(sheetContent = {
       if(!efList.value.isNullOrEmpty()){
           Column(modifier = Modifier
               .fillMaxWidth()
               .verticalScroll(state = rememberScrollState()),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.CenterHorizontally) {
               Row(modifier = Modifier.fillMaxWidth(),
                   verticalAlignment = Alignment.CenterVertically,
                   horizontalArrangement = Arrangement.End) {
                   // Hides the sheet and clears the picker selection. The cleared millis null the
                   // date parts, then the record, then the effect list, which empties the sheet.
                   IconButton(onClick = {
                       scope.launch{
                           scaffoldstate.bottomSheetState.hide()
                       }
                       datePickerState.selectedDateMillis = null
                   },modifier = Modifier.padding(end = 8.dp)){
                       Icon(imageVector = Icons.Outlined.Close, contentDescription = "Close", tint = Color.Red)
                   }
               }
               // Each effect gets a row with edit and copy actions above a card with its text.
               efList.value!!.forEach { item ->
                   Row(modifier = Modifier
                       .fillMaxWidth()
                       .padding(horizontal = 16.dp, vertical = 8.dp),
                       verticalAlignment = Alignment.CenterVertically,
                       horizontalArrangement = Arrangement.End){
                       // Opens the effect's editing screen with its id appended to the route;
                       // launchSingleTop avoids stacking a second copy of that screen when it is
                       // already on top.
                       IconButton(onClick = {navController.navigate(Screens.EFNW.route+"/${item.id}"){launchSingleTop=true} },modifier = Modifier.padding(end = 8.dp)){

                               Icon(imageVector = Icons.Outlined.Edit, contentDescription = null, tint = MaterialTheme.colorScheme.primary)

                       }
                       // Copies the same text the card shows, built fresh from the item.
                       OutlinedButton(onClick = { cm.setText(highlightedText(item))}, shape = RoundedCornerShape(5.dp)) {
                           Text(text = "Copy")
                       }
                   }
                   ElevatedCard(
                       modifier = Modifier
                           .fillMaxWidth()
                           .padding(horizontal = 32.dp, vertical = 8.dp),
                       shape = RoundedCornerShape(15.dp),
                   ) {
                       Column(modifier = Modifier.padding(16.dp),
                           verticalArrangement = Arrangement.Top,
                           horizontalAlignment = Alignment.CenterHorizontally) {
                           // Keyed on the item, so the text is rebuilt when another day's
                           // effects take this position.
                           val hTxt = remember(item) {
                               mutableStateOf(highlightedText(item))
                           }
                           // Appending an AnnotatedString keeps its bold time span.
                           Text(text = buildAnnotatedString { append(hTxt.value) })
                       }
                   }
               }
           }
       }

    }, scaffoldState = scaffoldstate,
        sheetShape = RoundedCornerShape(15.dp),
        sheetDragHandle = null,
        sheetSwipeEnabled = false,
        modifier = Modifier.fillMaxSize()) {
        DatePicker(
            state = datePickerState,
            modifier = Modifier.padding(vertical = 32.dp),
            title = null,
            showModeToggle = false
        )

    }
}

/**
 * The effect's time (when one was recorded) in bold above its description.
 */
private fun highlightedText(effect: Effect) = buildAnnotatedString {
    // A blank hour means no time was recorded, so only the description is shown.
    if (effect.hour.isNotBlank()) {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            // Both parts are padded to two digits, and a blank minute counts as zero. Example:
            // hour "7" and minute "" give "07:00". Each part must parse as an integer, or toInt
            // throws NumberFormatException.
            append("%02d:%02d".format(effect.hour.toInt(), effect.minute.ifBlank { "0" }.toInt()))
        }
        // Puts the description on the line below the time.
        append("\n")
    }
    append(effect.description)
}
