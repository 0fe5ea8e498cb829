/*
 * Serializes the given day and effect lists into one XML file in the public Downloads folder and
 * reports the outcome in a long toast. The attribute names match what importDataFromUri reads
 * back. Values are written as text: ids as UUID strings, numbers through toString. On older
 * Android the storage permission check runs first and may end the call before anything is written.
 */
package com.telvoto.mymood.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Xml
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import java.io.File
import java.io.IOException

/**
 * The name is fixed, so each export replaces the previous file; the import's error message shows
 * it too.
 */
const val EXPORT_FILE_NAME = "MyMoodExportedV3.xml"

/**
 * Writes every day and effect to MyMoodExportedV3.xml in the public Downloads folder: a MyMood root
 * holding one Day element and one Effect element per row, each column as an attribute.
 */
class ExportManager(private val context: Context) {

    /**
     * Below Android 11 the storage permission is asked for first; the export then needs another
     * click once it is granted.
     */
    fun exportData(
        permissionLauncher: ActivityResultLauncher<String>,
        listDay: List<Day>,
        listEffects: List<Effect>
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Returns without writing or showing a toast; the lists passed in are not kept, so the
            // export must be started again.
            return
        }
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(folder, EXPORT_FILE_NAME)
        val message = try {
            // The result of mkdirs is ignored: if the folder is missing, outputStream throws, and
            // the IOException catch reports it.
            folder.mkdirs()
            // outputStream truncates any old file, and use closes the stream even when serializing
            // throws.
            file.outputStream().use { stream ->
                val serializer = Xml.newSerializer()
                serializer.setOutput(stream, "UTF-8")
                serializer.startDocument("UTF-8", true)
                serializer.startTag(null, "MyMood")
                for (day in listDay) {
                    serializer.startTag(null, "Day")
                    // A day of 5 March 2024 is written as day="5" month="3" year="2024"; the
                    // import turns these back into numbers with toInt.
                    serializer.attribute(null, "id", day.id.toString())
                    serializer.attribute(null, "day", day.day.toString())
                    serializer.attribute(null, "month", day.month.toString())
                    serializer.attribute(null, "year", day.year.toString())
                    serializer.attribute(null, "red", day.red)
                    serializer.attribute(null, "green", day.green)
                    serializer.attribute(null, "blue", day.blue)
                    serializer.attribute(null, "rate", day.rate)
                    serializer.endTag(null, "Day")
                }
                for (effect in listEffects) {
                    serializer.startTag(null, "Effect")
                    serializer.attribute(null, "id", effect.id.toString())
                    serializer.attribute(null, "foreignKey", effect.foreignKey.toString())
                    serializer.attribute(null, "description", effect.description)
                    serializer.attribute(null, "rate", effect.rate.toString())
                    serializer.attribute(null, "hour", effect.hour)
                    serializer.attribute(null, "minute", effect.minute)
                    serializer.endTag(null, "Effect")
                }
                serializer.endTag(null, "MyMood")
                // Closes any open tags and flushes the serializer's buffer before use closes the
                // stream.
                serializer.endDocument()
            }
            "Data exported to ${file.path}"
        } catch (e: IOException) {
            "Export failed: ${e.message}"
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
