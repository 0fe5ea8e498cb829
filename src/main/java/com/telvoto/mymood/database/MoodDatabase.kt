package com.telvoto.mymood.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telvoto.mymood.model.Day
import com.telvoto.mymood.model.Effect

@Database(entities = [Day::class, Effect::class], version = 2, exportSchema = false)
abstract class MoodDatabase : RoomDatabase() {
    abstract fun dao(): MoodDao
}

/**
 * Version 1 had no time on an effect; a blank hour and minute mean that no time was recorded.
 */
fun getMigration1to2() = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite can add a NOT NULL column to a table that already has rows only when the column
        // has a non-null default. ALTER TABLE adds one column per statement.
        db.execSQL("ALTER TABLE `Effect` ADD COLUMN `hour` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `Effect` ADD COLUMN `minute` TEXT NOT NULL DEFAULT ''")
    }
}
