/*
 * Passes each call straight to MoodDao and returns the dao's result unchanged. There are plain
 * lookups, suspending writes and deletes, and a lookup by date that suspends.
 */
package com.telvoto.mymood.repository

import com.telvoto.mymood.database.MoodDao
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import java.util.UUID

/**
 * The one way the view models reach the database.
 */
class MoodRepository(private val dao: MoodDao) {
    /**
     * These are read from the dao once, when the repository is built, and every access returns
     * that same value.
     */
    val allDays = dao.getAllDays()
    val allEffects = dao.getAllEffects()

    fun getDayById(id: UUID) = dao.getDayById(id)
    suspend fun getDayByDate(year: Int, month: Int, day: Int) = dao.getDayByDate(year, month, day)
    fun getEffectById(id: UUID) = dao.getEffectById(id)
    fun getEffectsByForeignKey(foreignKey: UUID) = dao.getEffectsByForeignKey(foreignKey)

    suspend fun insertDay(day: Day) = dao.insertDay(day)
    suspend fun insertEffect(effect: Effect) = dao.insertEffect(effect)
    suspend fun updateDay(day: Day) = dao.updateDay(day)
    suspend fun updateEffect(effect: Effect) = dao.updateEffect(effect)
    suspend fun deleteDay(day: Day) = dao.deleteDay(day)
    suspend fun deleteEffect(effect: Effect) = dao.deleteEffect(effect)
    /**
     * This removes the effects whose foreignKey is the given day id.
     */
    suspend fun deleteEffectsByForeignKey(foreignKey: UUID) = dao.deleteEffectsByForeignKey(foreignKey)
    suspend fun deleteAllDays() = dao.deleteAllDays()
    suspend fun deleteAllEffects() = dao.deleteAllEffects()
}
