/*
 * Checks the Room-backed storage through MoodRepository taken from Koin. One test drives inserts,
 * lookups, updates and deletes for days and effects. The other writes a version 1 SQLite file by
 * hand and expects it to open at version 2 with its rows intact. Live queries are turned into
 * channels with produceIn, so each write can be awaited as a later emission through the until
 * helper.
 */
package com.telvoto.mymood.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.StopKoinRule
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.repository.MoodRepository
import java.util.UUID
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class MoodDatabaseTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    @After
    fun closeDatabase() {
        // Closes the database the test used, so its connection does not stay open into the next
        // test.
        GlobalContext.get().get<MoodDatabase>().close()
    }

    /** Receives until the Flow emits a wanted value; times out if the change never arrives. */
    private suspend fun <T> ReceiveChannel<T>.until(wanted: (T) -> Boolean): T =
        withTimeout(5_000) {
            // A Flow may emit intermediate or repeated values before the write lands, so those are
            // skipped; if the wanted value never comes, withTimeout throws after 5000 ms and the
            // test fails.
            var value = receive()
            while (!wanted(value)) value = receive()
            value
        }

    @Test
    fun storesReadsUpdatesAndDeletesDaysAndEffects() = runBlocking {
        val repo = GlobalContext.get().get<MoodRepository>()
        val day = Day(day = 3, month = 5, year = 2024, red = "", green = "", blue = "", rate = "")
        // A fresh id gives the copy its own primary key instead of sharing day's.
        val next = day.copy(id = UUID.randomUUID(), day = 4)
        repo.insertDay(day)
        repo.insertDay(next)
        // The later date comes first: May 4 is listed before May 3.
        assertEquals(listOf(next, day), repo.allDays.first())
        assertEquals(day, repo.getDayByDate(2024, 5, 3))
        // No row is stored for May 5, so the lookup returns null rather than throwing.
        assertNull(repo.getDayByDate(2024, 5, 5))

        val effect = Effect(foreignKey = day.id, description = "walk", rate = 3, hour = "08", minute = "05")
        // other belongs to next, so it must survive the later delete of day's effects.
        val other = effect.copy(id = UUID.randomUUID(), foreignKey = next.id)
        repo.insertEffect(effect)
        repo.insertEffect(other)
        assertEquals(effect, repo.getEffectById(effect.id).first())

        // produceIn starts collecting in runBlocking's scope, and runBlocking waits for its
        // children, so both channels are cancelled further down or the test would never end.
        val dayUpdates: ReceiveChannel<Day?> = repo.getDayById(day.id).produceIn(this)
        // The first emission is the row as it is stored now.
        assertEquals(day, dayUpdates.receive())
        val rated = day.copy(red = "255", green = "0", blue = "0", rate = "4")
        repo.updateDay(rated)
        dayUpdates.until { it == rated }

        val effects = repo.getEffectsByForeignKey(day.id).produceIn(this)
        assertEquals(listOf(effect), effects.receive())
        val edited = effect.copy(description = "run", rate = 1, hour = "", minute = "")
        repo.updateEffect(edited)
        effects.until { it == listOf(edited) }
        // Removes only the effects whose foreignKey is day.id; next's effect stays, as the
        // following assertion checks.
        repo.deleteEffectsByForeignKey(day.id)
        effects.until { it.isEmpty() }
        assertEquals(listOf(other), repo.allEffects.first())

        repo.deleteDay(rated)
        // Deleting the day makes the live lookup emit null.
        dayUpdates.until { it == null }
        assertEquals(listOf(next), repo.allDays.first())
        repo.deleteEffect(other)
        assertEquals(emptyList<Effect>(), repo.allEffects.first())
        dayUpdates.cancel()
        effects.cancel()

        // other is stored again so that deleteAllEffects has a row to remove.
        repo.insertEffect(other)
        repo.deleteAllEffects()
        repo.deleteAllDays()
        assertEquals(emptyList<Effect>(), repo.allEffects.first())
        assertEquals(emptyList<Day>(), repo.allDays.first())
    }

    @Test
    fun versionOneDatabaseOpensAtVersionTwoWithItsRows() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The database directory may not exist yet, so it is created before SQLite writes the
        // file.
        val file = context.getDatabasePath("MoodDatabase").apply { parentFile!!.mkdirs() }
        val dayId = UUID.randomUUID()
        val effectId = UUID.randomUUID()
        // use closes this raw connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `Day` (`id` TEXT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `red` TEXT NOT NULL, `green` TEXT NOT NULL, `blue` TEXT NOT NULL, `rate` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // This Effect table has no hour or minute columns, yet the repository must still read
            // the row, with both as empty strings, as checked below.
            db.execSQL("CREATE TABLE `Effect` (`id` TEXT NOT NULL, `foreignKey` TEXT NOT NULL, `description` TEXT NOT NULL, `rate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version-1-hash')")
            db.execSQL("INSERT INTO Day VALUES (?, 1, 2, 2023, '10', '20', '30', '2')", arrayOf(dayId.toString()))
            db.execSQL("INSERT INTO Effect VALUES (?, ?, 'tired', 1)", arrayOf(effectId.toString(), dayId.toString()))
            // user_version is the schema version SQLite keeps in the file; 1 here means Room has
            // to bring the file to its current version when it opens it.
            db.execSQL("PRAGMA user_version = 1")
        }

        // The repository is resolved only after the file is written, and its first query opens the
        // file.
        val repo = GlobalContext.get().get<MoodRepository>()
        assertEquals(listOf(Day(dayId, 1, 2, 2023, "10", "20", "30", "2")), repo.allDays.first())
        assertEquals(listOf(Effect(effectId, dayId, "tired", 1, "", "")), repo.allEffects.first())
        // The migrated database must report version 2.
        assertEquals(2, GlobalContext.get().get<MoodDatabase>().openHelper.readableDatabase.version)
    }
}
