/*
 * Rebuilds Day and Effect objects from an exported XML file read through a content Uri, then hands
 * them to callbacks, so the caller decides how storage is changed. Elements are read with a pull
 * parser, one flat level under the MyMood root, and every attribute is required.
 */
package com.telvoto.mymood.utils

import android.content.Context
import android.net.Uri
import android.util.Xml
import android.widget.Toast
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Reads a file written by ExportManager. Only when the whole file parsed are the stored effects and
 * days deleted and the file's rows inserted, in that order; otherwise nothing changes and the user
 * is told.
 */
fun importDataFromUri(
    context: Context,
    uri: Uri,
    onInsertDay: (Day) -> Unit,
    onInsertEffect: (Effect) -> Unit,
    onDeleteAllDays: () -> Unit,
    onDeleteAllEffects: () -> Unit
) {
    // Rows are collected here first, so no callback runs until parsing has finished.
    val days = mutableListOf<Day>()
    val effects = mutableListOf<Effect>()
    try {
        // A null stream is turned into an exception, so the single catch below reports it like any
        // other failure.
        val stream = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        stream.use {
            val parser = Xml.newPullParser()
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(it, null)
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "MyMood")
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                // Any missing attribute aborts the whole import through the catch.
                fun value(name: String) = parser.getAttributeValue(null, name)
                    ?: throw XmlPullParserException("${parser.name} has no $name", parser, null)
                when (parser.name) {
                    "Day" -> days.add(
                        Day(
                            id = UUID.fromString(value("id")),
                            day = value("day").toInt(),
                            month = value("month").toInt(),
                            year = value("year").toInt(),
                            red = value("red"),
                            green = value("green"),
                            blue = value("blue"),
                            rate = value("rate")
                        )
                    )
                    "Effect" -> effects.add(
                        Effect(
                            id = UUID.fromString(value("id")),
                            foreignKey = UUID.fromString(value("foreignKey")),
                            description = value("description"),
                            rate = value("rate").toInt(),
                            hour = value("hour"),
                            minute = value("minute")
                        )
                    )
                    else -> throw XmlPullParserException("Unknown element ${parser.name}", parser, null)
                }
                // The name is kept before moving on because the very next tag must close this same
                // element, so a Day or Effect that holds text or child elements fails.
                val name = parser.name
                parser.nextTag()
                parser.require(XmlPullParser.END_TAG, null, name)
            }
            // The loop ends at the first end tag, and that tag must be the root's.
            parser.require(XmlPullParser.END_TAG, null, "MyMood")
        }
    } catch (e: Exception) {
        // Not readable or not an export of this version (a wrong number or id throws too).
        Toast.makeText(context, "Import failed: not a $EXPORT_FILE_NAME file", Toast.LENGTH_LONG).show()
        return
    }
    onDeleteAllEffects()
    onDeleteAllDays()
    // Days are inserted before effects, whose foreignKey holds a day's id.
    days.forEach(onInsertDay)
    effects.forEach(onInsertEffect)
}
