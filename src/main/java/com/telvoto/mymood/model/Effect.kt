package com.telvoto.mymood.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One mood entry of a day; foreignKey is the id of that day. Hour and minute are blank when no
 * time was recorded.
 */
@Entity
data class Effect(
    @PrimaryKey
    val id: UUID = UUID.randomUUID(),
    val foreignKey: UUID,
    val description: String,
    val rate: Int,
    val hour: String,
    val minute: String,
)
