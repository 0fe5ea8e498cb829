package com.telvoto.mymood.graph

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * What LineGraph draws: the lines, the look of a selection, the axis labels and the spacing
 * between the chart's edges and its outermost points.
 */
class GraphLine(
    val lines: List<Line>,
    val selection: GraphSelection,
    val xAxis: XAxis? = null,
    val yAxis: YAxis,
    val spacing: Dp,
) {
    /** Points joined in list order, each drawn as an intersection and, when selected, highlighted. */
    class Line(
        val dataPoints: List<DataPoint>,
        val connection: GraphConnection,
        val intersection: GraphIntersection,
        val highlight: GraphHighlight,
    )

    /**
     * Segments join consecutive points of a line at this stroke width. The same class also gives
     * the selection indicator its colour and width.
     */
    class GraphConnection(val color: Color, val thickness: Dp)

    /**
     * A dot of this radius is drawn at every point, underneath any highlight.
     */
    class GraphIntersection(val color: Color, val radius: Dp)

    /**
     * Drawn after the intersection dot at each point on the selected x. It shows around that dot
     * only when its radius is the larger of the two.
     */
    class GraphHighlight(val color: Color, val radius: Dp)

    /**
     * A tap selects the points nearest to it; with dragEnabled a drag moves the selection too. The
     * indicator is the line drawn through the selected points.
     */
    class GraphSelection(val dragEnabled: Boolean = true, val indicator: GraphConnection)

    /**
     * Labels under the chart; content lays out unit labels, left to right, given the lowest x, the
     * x step between two labels and the highest x.
     */
    class XAxis(val unit: Int, val content: @Composable (min: Float, offset: Float, max: Float) -> Unit)

    /**
     * Labels left of the chart; content lays out step labels, bottom to top, given the lowest y, the
     * y step between two labels and the highest y.
     */
    class YAxis(val step: Int, val content: @Composable (min: Float, offset: Float, max: Float) -> Unit)
}
