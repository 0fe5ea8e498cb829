/*
 * Declares the Room operations on the Day and Effect tables, implemented by MoodDao_Impl. Methods
 * that return Flow run their query again whenever the table they read changes. Suspend methods run
 * once and return.
 */
package com.telvoto.mymood.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
interface MoodDao {
    /**
     * Newest first: rows are sorted by year, then month, then day, each descending.
     */
    @Query("SELECT * FROM Day ORDER BY year DESC, month DESC, day DESC")
    fun getAllDays(): Flow<List<Day>>

    @Query("SELECT * FROM Effect")
    fun getAllEffects(): Flow<List<Effect>>

    @Query("SELECT * FROM Day WHERE id = :id")
    fun getDayById(id: UUID): Flow<Day>

    /**
     * Returns null when no Day has that date. The lookup uses the three date columns, not the id.
     */
    @Query("SELECT * FROM Day WHERE year = :year AND month = :month AND day = :day")
    suspend fun getDayByDate(year: Int, month: Int, day: Int): Day?

    @Query("SELECT * FROM Effect WHERE id = :id")
    fun getEffectById(id: UUID): Flow<Effect>

    @Query("SELECT * FROM Effect WHERE foreignKey = :foreignKey")
    fun getEffectsByForeignKey(foreignKey: UUID): Flow<List<Effect>>

    @Insert
    suspend fun insertDay(day: Day)

    @Insert
    suspend fun insertEffect(effect: Effect)

    @Update
    suspend fun updateDay(day: Day)

    @Update
    suspend fun updateEffect(effect: Effect)

    @Delete
    suspend fun deleteDay(day: Day)

    @Delete
    suspend fun deleteEffect(effect: Effect)

    /**
     * deleteDay touches only the Day table, so Effect rows are removed through this call,
     * deleteEffect or deleteAllEffects.
     */
    @Query("DELETE FROM Effect WHERE foreignKey = :foreignKey")
    suspend fun deleteEffectsByForeignKey(foreignKey: UUID)

    @Query("DELETE FROM Day")
    suspend fun deleteAllDays()

    @Query("DELETE FROM Effect")
    suspend fun deleteAllEffects()
}
