package com.telvoto.mymood.graph

import java.util.UUID

/**
 * One point of a graph line. dayId names the day the point stands for, where it stands for one.
 */
data class DataPoint(
    val x: Float,
    val y: Float,
    val dayId: UUID? = null,
)
