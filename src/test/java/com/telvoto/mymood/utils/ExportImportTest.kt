/*
 * Round-trips data through ExportManager and importDataFromUri, with SettingsViewModel from Koin
 * used to store and read rows. The import gets the view model's add and delete-all methods as
 * callbacks, so its writes go through the view model. assertRows idles the main looper until the
 * stored sets match. One test exports, adds more rows and imports, expecting exactly the exported
 * rows back; the other imports a truncated file and expects a failure toast and no change.
 */
package com.telvoto.mymood.utils

import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvoto.mymood.StopKoinRule
import com.telvoto.mymood.database.MoodDatabase
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import com.telvoto.mymood.viewmodels.SettingsViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ExportImportTest {
    @get:Rule(order = 0)
    val stopKoin = StopKoinRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val viewModel = GlobalContext.get().get<SettingsViewModel>()

    @After
    fun closeDatabase() {
        GlobalContext.get().get<MoodDatabase>().close()
    }

    /**
     * Sets, so row order does not matter.
     */
    private fun rows() = runBlocking { viewModel.allDays.first().toSet() to viewModel.allEffects.first().toSet() }

    /** Runs the view model's queued writes until the stored rows are the wanted ones (5 s at most). */
    private fun assertRows(days: List<Day>, effects: List<Effect>) {
        val deadline = System.currentTimeMillis() + 5_000
        while (rows() != days.toSet() to effects.toSet() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(days.toSet() to effects.toSet(), rows())
    }

    private fun import(uri: Uri) = importDataFromUri(
        context, uri, viewModel::addDay, viewModel::addEffect, viewModel::deleteAllDays, viewModel::deleteAllEffects
    )

    private fun store(days: List<Day>, effects: List<Effect>) {
        days.forEach(viewModel::addDay)
        effects.forEach(viewModel::addEffect)
        assertRows(days, effects)
    }

    private val first = Day(day = 3, month = 5, year = 2024, red = "255", green = "0", blue = "10", rate = "2")
    private val second = Day(day = 4, month = 5, year = 2024, red = "", green = "", blue = "", rate = "")

    @Test
    fun exportedFileImportsBackExactlyItsRows() {
        val days = listOf(first, second)
        val effects = listOf(
            Effect(foreignKey = first.id, description = "walk & \"talk\" <home>\nthen tea", rate = 4, hour = "08", minute = "05"),
            Effect(foreignKey = first.id, description = "rain", rate = 1, hour = "", minute = ""),
            Effect(foreignKey = second.id, description = "", rate = 0, hour = "23", minute = "59")
        )
        store(days, effects)
        // Any permission request fails the test, so the export must write without asking.
        val noPermissionAsked = object : ActivityResultLauncher<String>() {
            override fun launch(input: String, options: ActivityOptionsCompat?) = fail("asked for $input")
            override fun unregister() {}
            override val contract = ActivityResultContracts.RequestPermission()
        }

        ExportManager(context).exportData(noPermissionAsked, days, effects)

        // The export goes to the public Downloads directory under this fixed name.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MyMoodExportedV3.xml")
        assertEquals("Data exported to ${file.path}", ShadowToast.getTextOfLatestToast())
        // Rows added after the export are replaced, not kept.
        val later = second.copy(id = java.util.UUID.randomUUID(), day = 9)
        val laterEffect = Effect(foreignKey = later.id, description = "x", rate = 2, hour = "", minute = "")
        viewModel.addDay(later)
        viewModel.addEffect(laterEffect)
        // The later rows are stored before the import, so it can be seen whether they are
        // replaced.
        assertRows(days + later, effects + laterEffect)

        import(Uri.fromFile(file))

        // Only the exported rows are left, so the import replaced the stored rows rather than
        // merging with them.
        assertRows(days, effects)
    }

    @Test
    fun malformedFileChangesNothing() {
        store(listOf(first), emptyList())
        val file = File(context.cacheDir, "broken.xml")
        // There is no closing MyMood tag, so the XML cannot be parsed to the end.
        file.writeText("<MyMood><Day id=\"${second.id}\" day=\"4\" month=\"5\" year=\"2024\" red=\"\" green=\"\" blue=\"\" rate=\"\" />")

        import(Uri.fromFile(file))

        assertEquals("Import failed: not a MyMoodExportedV3.xml file", ShadowToast.getTextOfLatestToast())
        // Lets any queued write run before the rows are read, so even a partial import would show
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(first) to emptySet<Effect>(), rows())
    }
}
