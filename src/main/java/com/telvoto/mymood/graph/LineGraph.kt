/*
 * Draws every line of a plot in a canvas, with y labels on the left and x labels below, and turns
 * touches into a selected x. All lines' points are merged to find the x and y ranges. shownX holds
 * the visible x window, and selectedX holds the chosen point's x; both reset when the points
 * change. xAt turns a touch position into a data x, and select snaps it to the nearest point and
 * tells the listener. Without drag selection, a hand-written gesture loop changes shownX through
 * show, or selects after a double tap. The Layout gives the chart whatever space the labels leave.
 */
package com.telvoto.mymood.graph

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws the lines of the plot with their axes: the y labels on the left, the x labels below. A tap
 * (or, where the selection allows it, a drag) selects the x of the nearest point; the listener
 * gets that x and every point on it, and those points are highlighted. Where it does not allow a
 * drag, the plot zooms, pans and selects by double tap and drag instead.
 */
@Composable
fun LineGraph(
    plot: GraphLine,
    modifier: Modifier = Modifier,
    selectionChangedListener: (xLine: Float, points: List<DataPoint>) -> Unit,
) {
    // Every line's points are merged, so the ranges, the nearest-point search and the reported
    // points all span every line.
    val points = plot.lines.flatMap { it.dataPoints }
    // This return must come before minOf and maxOf, which throw on an empty list. With no points
    // nothing is drawn and the listener is never called.
    if (points.isEmpty()) return
    // A range of one value is widened upwards, so a lone point sits at the lower edge.
    val minX = points.minOf { it.x }
    // For example, a lone x of 3 gives the range 3..4. xAt and toOffset divide by maxX - minX, so
    // it must never be zero.
    val maxX = points.maxOf { it.x }.let { if (it > minX) it else minX + 1f }
    val minY = points.minOf { it.y }
    // This keeps maxY - minY above zero, since toOffset divides by it.
    val maxY = points.maxOf { it.y }.let { if (it > minY) it else minY + 1f }
    // remember compares keys by equality, so a new list with equal points keeps the selection and
    // the shown range.
    var selectedX by remember(points) { mutableStateOf<Float?>(null) }
    // The x range shown: every point, until a plot without drag selection is zoomed or panned.
    var shownX by remember(points) { mutableStateOf(minX..maxX) }
    // The pointerInput blocks restart only when points or spacing change, so they read the
    // listener through this state to reach the latest one.
    val listener by rememberUpdatedState(selectionChangedListener)
    // The colour is read here in composition because the Canvas draw scope cannot read the theme.
    val axisColor = MaterialTheme.colorScheme.outline

    // Shows span from start on, never wider than the points' range nor outside it.
    val show: (Float, Float) -> Unit = { start, span ->
        val width = span.coerceAtMost(maxX - minX)
        val from = start.coerceAtMost(maxX - width).coerceAtLeast(minX)
        shownX = from..from + width
    }
    // This is the inverse of toOffset's x mapping. For example, with a width of 1000, an inset of
    // 20 and shownX 0..10, position 510 gives 490 / 960 * 10 ≈ 5.1. Positions inside the inset map
    // outside shownX.
    val xAt: (Float, Int, Float) -> Float = { position, width, inset ->
        shownX.start + (position - inset) / (width - 2 * inset) * (shownX.endInclusive - shownX.start)
    }
    // The search covers all points, including ones panned out of view. minBy keeps the first of
    // equally near points, and the listener gets every point whose x equals the chosen x exactly.
    // The listener fires on every call, even when the x has not changed.
    val select: (Float, Int, Float) -> Unit = { position, width, inset ->
        val x = xAt(position, width, inset)
        val nearest = points.minBy { abs(it.x - x) }.x
        selectedX = nearest
        listener(nearest, points.filter { it.x == nearest })
    }

    // The measure block destructures the three contents in this order: y labels, x labels, chart.
    // The list must keep that order.
    Layout(
        contents = listOf(
            { plot.yAxis.content(minY, labelOffset(minY, maxY, plot.yAxis.step), maxY) },
            { plot.xAxis?.let { it.content(minX, labelOffset(minX, maxX, it.unit), maxX) } },
            {
                // Taps always select. The size inside pointerInput is the chart's own size, so
                // touch positions and the width share one coordinate space.
                var chart = Modifier.pointerInput(points, plot.spacing) {
                    detectTapGestures { select(it.x, size.width, plot.spacing.toPx()) }
                }
                // dragEnabled chooses between two gesture modes: a drag selects, or the plot pans
                // and zooms and a double-tap drag selects.
                if (plot.selection.dragEnabled) {
                    chart = chart.pointerInput(points, plot.spacing) {
                        // The selection follows the finger on every drag move.
                        detectDragGestures(
                            onDragStart = { select(it.x, size.width, plot.spacing.toPx()) },
                        ) { change, _ -> select(change.position.x, size.width, plot.spacing.toPx()) }
                    }
                } else {
                    // A pinch zooms about its centre and one finger pans; the second touch of a
                    // double tap, held and dragged, selects under the finger instead.
                    chart = chart.clipToBounds().pointerInput(points, plot.spacing) {
                        // tapUp holds the release time of the last tap that did not move.
                        // Long.MIN_VALUE plus the timeout stays far below any uptime, so a first
                        // touch is never taken as a second tap.
                        var tapUp = Long.MIN_VALUE
                        awaitEachGesture {
                            val down = awaitFirstDown()
                            // A touch counts as the second tap when it lands within the double-tap
                            // timeout of the last tap's release. For example, with a timeout of
                            // 300, a release at 1000 and a down at 1200, 1200 < 1300, so it
                            // selects.
                            val selecting = down.uptimeMillis < tapUp + viewConfiguration.doubleTapTimeoutMillis
                            var moving = false
                            do {
                                val event = awaitPointerEvent()
                                // The first pointer drives the slop check and the selection. Later
                                // fingers matter only through the pinch.
                                val change = event.changes.first()
                                // Once true, moving stays true for the rest of the gesture. A
                                // second finger or travel past touch slop starts it.
                                moving = moving || event.changes.size > 1 ||
                                    (change.position - down.position).getDistance() > viewConfiguration.touchSlop
                                if (moving) {
                                    val inset = plot.spacing.toPx()
                                    // The span is taken before any change, so zoom and pan in one
                                    // event both use the same span.
                                    val span = shownX.endInclusive - shownX.start
                                    when {
                                        // A pinch keeps the data x under the centroid fixed. For
                                        // example, with shownX 0..10, a centroid at 5 and a zoom
                                        // of 2, the new start is 5 - 5 / 2 = 2.5 and the span is
                                        // 5, giving 2.5..7.5. show then caps the width at the full
                                        // range.
                                        event.changes.size > 1 -> {
                                            val center = xAt(event.calculateCentroid().x, size.width, inset)
                                            val zoom = event.calculateZoom()
                                            show(center - (center - shownX.start) / zoom, span / zoom)
                                        }
                                        // Here the finger moves as the second touch of a double
                                        // tap, so it selects instead of panning.
                                        selecting -> select(change.position.x, size.width, inset)
                                        else -> show(shownX.start - event.calculatePan().x / (size.width - 2 * inset) * span, span)
                                    }
                                    // Nothing is consumed before movement starts, so a still tap
                                    // reaches detectTapGestures. Consuming afterwards keeps that
                                    // detector from also treating the release as a tap.
                                    event.changes.forEach { it.consume() }
                                }
                            } while (event.changes.any { it.pressed })
                            // currentEvent is the release. A gesture that moved clears tapUp, so a
                            // pan or pinch never becomes the first tap of a double tap.
                            tapUp = if (moving) Long.MIN_VALUE else currentEvent.changes.first().uptimeMillis
                        }
                    }
                }
                // The canvas reads shownX and selectedX, so a change to either redraws it.
                Canvas(chart) {
                    val inset = plot.spacing.toPx()
                    // Only x follows shownX; y always spans minY..maxY and is flipped because
                    // canvas y grows downward. For example, with a height of 500, an inset of 20
                    // and y 0..4, y = 1 lands at 500 - 20 - 0.25 * 460 = 365.
                    val toOffset = { point: DataPoint ->
                        Offset(
                            inset + (point.x - shownX.start) / (shownX.endInclusive - shownX.start) * (size.width - 2 * inset),
                            size.height - inset - (point.y - minY) / (maxY - minY) * (size.height - 2 * inset),
                        )
                    }
                    // The axes lie on the chart's left and bottom edges, outside the inset.
                    drawLine(axisColor, Offset(0f, 0f), Offset(0f, size.height))
                    drawLine(axisColor, Offset(0f, size.height), Offset(size.width, size.height))
                    selectedX?.let {
                        // Only the x of this offset is used. minY just fills the y.
                        val x = toOffset(DataPoint(it, minY)).x
                        drawLine(
                            plot.selection.indicator.color,
                            Offset(x, 0f),
                            Offset(x, size.height),
                            plot.selection.indicator.thickness.toPx(),
                        )
                    }
                    // Lines are drawn in list order, so later lines paint over earlier ones.
                    // Points outside shownX are clipped only in the mode without drag, where
                    // clipToBounds is added.
                    plot.lines.forEach { line ->
                        val offsets = line.dataPoints.map(toOffset)
                        // Neighbours are joined in list order, so a line with one point draws no
                        // segment.
                        offsets.zipWithNext { start, end ->
                            drawLine(line.connection.color, start, end, line.connection.thickness.toPx())
                        }
                        line.dataPoints.forEachIndexed { i, point ->
                            drawCircle(line.intersection.color, line.intersection.radius.toPx(), offsets[i])
                            // The exact comparison works because selectedX is copied from a
                            // point's x.
                            if (point.x == selectedX) {
                                drawCircle(line.highlight.color, line.highlight.radius.toPx(), offsets[i])
                            }
                        }
                    }
                }
            },
        ),
        modifier = modifier,
    ) { (yLabels, xLabels, chart), constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // Loose constraints let each label take its natural size. Each content slot may emit any
        // number of labels.
        val yPlaceables = yLabels.map { it.measure(loose) }
        val xPlaceables = xLabels.map { it.measure(loose) }
        // The widest y label sets the left margin, or 0 when there are no y labels.
        val labelWidth = yPlaceables.maxOfOrNull { it.width } ?: 0
        val chartWidth = (constraints.maxWidth - labelWidth).coerceAtLeast(0)
        // The chart gets the height left after the tallest x label. coerceAtLeast keeps it from
        // going negative, which Constraints.fixed would reject.
        val chartHeight = (constraints.maxHeight - (xPlaceables.maxOfOrNull { it.height } ?: 0)).coerceAtLeast(0)
        // The chart slot emits only the Canvas, so first() is that canvas.
        val chartPlaceable = chart.first().measure(Constraints.fixed(chartWidth, chartHeight))
        val inset = plot.spacing.toPx()
        // The layout takes the full maximum size it is offered.
        layout(constraints.maxWidth, constraints.maxHeight) {
            chartPlaceable.place(labelWidth, 0)
            // Labels are centred on the positions of the values they stand for.
            yPlaceables.forEachIndexed { i, label ->
                val center = chartHeight - inset - fraction(i, yPlaceables.size) * (chartHeight - 2 * inset)
                // Y labels are right-aligned against the chart's left edge. Their spacing follows
                // how many labels the content emits, not step. For example, with a height of 500,
                // an inset of 20 and five labels, label 0 centres at 480 and label 4 at 20.
                label.place(labelWidth - label.width, (center - label.height / 2f).roundToInt())
            }
            xPlaceables.forEachIndexed { i, label ->
                val center = labelWidth + inset + fraction(i, xPlaceables.size) * (chartWidth - 2 * inset)
                // X labels sit just below the chart, spread across its width minus the insets.
                label.place((center - label.width / 2f).roundToInt(), chartHeight)
            }
        }
    }
}

/**
 * This gives the value step between neighbouring labels. For example, a range of 0..4 with 5
 * labels gives 1. One label or fewer gives 0.
 */
private fun labelOffset(min: Float, max: Float, count: Int) = if (count > 1) (max - min) / (count - 1) else 0f

/**
 * This spreads labels evenly from 0 to 1, and a single label sits at 0, the bottom or left.
 */
private fun fraction(index: Int, count: Int) = if (count > 1) index / (count - 1f) else 0f
