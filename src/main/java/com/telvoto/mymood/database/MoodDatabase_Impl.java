/*
 * Implements the Room database over two tables, Day and Effect, at schema version 2. Room calls
 * createOpenHelper, whose delegate creates, drops, opens and validates those tables; opening
 * stores the connection, starts invalidation tracking, then runs any registered callbacks.
 * clearAllTables empties both tables in one transaction and then compacts the file. dao() lazily
 * builds one MoodDao_Impl that every caller then shares.
 */
package com.telvoto.mymood.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MoodDatabase_Impl extends MoodDatabase {
    /**
     * Volatile so the unlocked null check in dao() sees a fully built instance published by
     * another thread.
     */
    private volatile MoodDao _moodDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; RoomOpenHelper compares the two hash strings passed at the
        // end with the one stored in room_master_table to tell whether the file on disk holds this
        // schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // All columns are NOT NULL and both tables key on a TEXT id; Day stores rate as
                // TEXT while Effect stores it as INTEGER, and onValidateSchema must expect exactly
                // these types.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Day` (`id` TEXT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `red` TEXT NOT NULL, `green` TEXT NOT NULL, `blue` TEXT NOT NULL, `rate` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Effect` (`id` TEXT NOT NULL, `foreignKey` TEXT NOT NULL, `description` TEXT NOT NULL, `rate` INTEGER NOT NULL, `hour` TEXT NOT NULL, `minute` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 records the identity hash; INSERT OR REPLACE keeps a single
                // row even if creation runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39d76999903fc8e754edcea702939c06')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when a destructive migration discards old data, and the registered
                // callbacks are told only after both tables are gone.
                _db.execSQL("DROP TABLE IF EXISTS `Day`");
                _db.execSQL("DROP TABLE IF EXISTS `Effect`");
                // mCallbacks is null when no callback was registered, so each loop is guarded.
                if (MoodDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MoodDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MoodDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MoodDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before tracker setup and before user callbacks, so work
                // they start through this database finds it already open.
                MoodDatabase_Impl.this.mDatabase = _db;
                MoodDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MoodDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MoodDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears full-text sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag, primary-key position (1 for id,
                // 0 elsewhere), default value (none) and origin flag.
                HashMap<String, TableInfo.Column> _columnsDay = new HashMap<>(8);
                _columnsDay.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDay.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                _columnsDay.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                _columnsDay.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                _columnsDay.put("red", new TableInfo.Column("red", "TEXT", true, 0, null, 1));
                _columnsDay.put("green", new TableInfo.Column("green", "TEXT", true, 0, null, 1));
                _columnsDay.put("blue", new TableInfo.Column("blue", "TEXT", true, 0, null, 1));
                _columnsDay.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDay = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDay = new HashSet<>(0);
                TableInfo _infoDay = new TableInfo("Day", _columnsDay, _foreignKeysDay, _indicesDay);
                // Reads the table's actual layout from the open file; any mismatch, such as
                // Day.rate found as INTEGER, fails validation with both layouts in the message.
                TableInfo _existingDay = TableInfo.read(_db, "Day");
                if (!_infoDay.equals(_existingDay)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Day(com.telvoto.mymood.model.Day).\n Expected:\n" + _infoDay + "\n Found:\n" + _existingDay);
                }
                HashMap<String, TableInfo.Column> _columnsEffect = new HashMap<>(6);
                _columnsEffect.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsEffect.put("foreignKey", new TableInfo.Column("foreignKey", "TEXT", true, 0, null, 1));
                _columnsEffect.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsEffect.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0, null, 1));
                _columnsEffect.put("hour", new TableInfo.Column("hour", "TEXT", true, 0, null, 1));
                _columnsEffect.put("minute", new TableInfo.Column("minute", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysEffect = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesEffect = new HashSet<>(0);
                TableInfo _infoEffect = new TableInfo("Effect", _columnsEffect, _foreignKeysEffect, _indicesEffect);
                TableInfo _existingEffect = TableInfo.read(_db, "Effect");
                if (!_infoEffect.equals(_existingEffect)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Effect(com.telvoto.mymood.model.Effect).\n Expected:\n" + _infoEffect + "\n Found:\n" + _existingEffect);
                }
                // Both tables match what the code expects, so opening may proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "39d76999903fc8e754edcea702939c06", "e54ff33947f05503fd6843eef659232d");
        // Wraps openHelper as the callback of a low-level helper made by the configured factory,
        // under the configured database name.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty; changes to Day and Effect are
        // the ones observers can watch.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Day", "Effect");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since the deletes and VACUUM below block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Day`");
            _db.execSQL("DELETE FROM `Effect`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves write-ahead log pages into the main file first, and VACUUM is
            // skipped if an outer transaction is still open, because SQLite refuses VACUUM inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO to the type converters it needs so Room can check they were supplied.
        _typeConvertersMap.put(MoodDao.class, MoodDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so an empty set is returned.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are defined; any version change relies on migrations in the
        // configuration.
        return new ArrayList<>();
    }

    @Override
    public MoodDao dao() {
        // Fast path without the lock once the DAO exists.
        if (this._moodDao != null) {
            return this._moodDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null still create only one
            // DAO.
            if (this._moodDao == null) {
                this._moodDao = new MoodDao_Impl(this);
            }
            return this._moodDao;
        }
    }
}
