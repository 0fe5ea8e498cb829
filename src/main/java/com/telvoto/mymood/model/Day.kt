package com.telvoto.mymood.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.util.UUID

/**
 * One diary day. Rate and the colour channels are text, blank until the day settings set them.
 */
@Entity
data class Day(
    @PrimaryKey
    val id: UUID = UUID.randomUUID(),
    val day: Int,
    val month: Int,
    val year: Int,
    val red: String,
    val green: String,
    val blue: String,
    val rate: String,
) {
    /**
     * LocalDate.of throws DateTimeException when the stored fields do not form a real date, such
     * as day 31 of month 2.
     */
    val dateTime: LocalDate
        get() = LocalDate.of(year, month, day)
}
