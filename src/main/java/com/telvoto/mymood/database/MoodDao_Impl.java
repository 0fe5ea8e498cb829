/*
 * Implements MoodDao on one RoomDatabase. The constructor builds a statement adapter for each
 * insert, update and delete. The suspend methods run those adapters inside a transaction through
 * CoroutinesRoom.execute. Each read binds its arguments to a RoomSQLiteQuery and reads a cursor in
 * a Callable. CoroutinesRoom.createFlow reruns that Callable whenever a listed table changes,
 * while getDayByDate runs it only once. Rows become Day or Effect objects by looking up column
 * indexes by name and parsing id text back with UUID.fromString.
 */
package com.telvoto.mymood.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvoto.mymood.model.Day;
import com.telvoto.mymood.model.Effect;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * In the form Room's annotation processor generates for {@link MoodDao}. Ids and foreign keys are
 * stored as the text of the UUID, matching the TEXT columns created in {@link MoodDatabase_Impl}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodDao_Impl implements MoodDao {
  // Every adapter, statement and query in this class runs against this database, which also
  // provides the transactions the write methods open.
  private final RoomDatabase __db;

  // Both insertion adapters hold the INSERT text and copy an entity's fields into its placeholders
  // on each insert call.
  private final EntityInsertionAdapter<Day> __insertionAdapterOfDay;

  private final EntityInsertionAdapter<Effect> __insertionAdapterOfEffect;

  // Deletion adapters match on id only, and update adapters rewrite every column of the row with
  // that id.
  private final EntityDeletionOrUpdateAdapter<Day> __deletionAdapterOfDay;

  private final EntityDeletionOrUpdateAdapter<Effect> __deletionAdapterOfEffect;

  private final EntityDeletionOrUpdateAdapter<Day> __updateAdapterOfDay;

  private final EntityDeletionOrUpdateAdapter<Effect> __updateAdapterOfEffect;

  // These three statements take no entity. They are acquired, executed and released around each
  // call of their method.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEffectsByForeignKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDays;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEffects;

  // Nothing is sent to the database here. Each anonymous adapter only supplies its SQL through
  // createQuery and its binding through bind.
  public MoodDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDay = new EntityInsertionAdapter<Day>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If a row breaks a table constraint, OR ABORT cancels this statement, and the exception
        // reaches the caller of insertDay.
        return "INSERT OR ABORT INTO `Day` (`id`,`day`,`month`,`year`,`red`,`green`,`blue`,`rate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Day entity) {
        // Placeholders follow the column list: 1 is the id as UUID text, 2 to 4 are day, month and
        // year as integers, and 5 to 8 are red, green, blue and rate as text.
        statement.bindString(1, entity.getId().toString());
        statement.bindLong(2, entity.getDay());
        statement.bindLong(3, entity.getMonth());
        statement.bindLong(4, entity.getYear());
        statement.bindString(5, entity.getRed());
        statement.bindString(6, entity.getGreen());
        statement.bindString(7, entity.getBlue());
        statement.bindString(8, entity.getRate());
      }
    };
    this.__insertionAdapterOfEffect = new EntityInsertionAdapter<Effect>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Effect` (`id`,`foreignKey`,`description`,`rate`,`hour`,`minute`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Effect entity) {
        // rate is bound as an integer at position 4, while hour and minute go in as text at 5 and
        // 6.
        statement.bindString(1, entity.getId().toString());
        // foreignKey is stored in the same UUID text form that getEffectsByForeignKey and
        // deleteEffectsByForeignKey bind. A lookup matches only when both sides use UUID.toString.
        statement.bindString(2, entity.getForeignKey().toString());
        statement.bindString(3, entity.getDescription());
        statement.bindLong(4, entity.getRate());
        statement.bindString(5, entity.getHour());
        statement.bindString(6, entity.getMinute());
      }
    };
    this.__deletionAdapterOfDay = new EntityDeletionOrUpdateAdapter<Day>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id decides which row goes. Other fields of the passed Day are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `Day` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Day entity) {
        statement.bindString(1, entity.getId().toString());
      }
    };
    this.__deletionAdapterOfEffect = new EntityDeletionOrUpdateAdapter<Effect>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Effect` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Effect entity) {
        statement.bindString(1, entity.getId().toString());
      }
    };
    this.__updateAdapterOfDay = new EntityDeletionOrUpdateAdapter<Day>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is set, id included, and the row is found by the entity's own id. A Day
        // whose id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Day` SET `id` = ?,`day` = ?,`month` = ?,`year` = ?,`red` = ?,`green` = ?,`blue` = ?,`rate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Day entity) {
        statement.bindString(1, entity.getId().toString());
        statement.bindLong(2, entity.getDay());
        statement.bindLong(3, entity.getMonth());
        statement.bindLong(4, entity.getYear());
        statement.bindString(5, entity.getRed());
        statement.bindString(6, entity.getGreen());
        statement.bindString(7, entity.getBlue());
        statement.bindString(8, entity.getRate());
        // Position 9 feeds the WHERE clause. Since position 1 binds the same id, the row keeps its
        // key.
        statement.bindString(9, entity.getId().toString());
      }
    };
    this.__updateAdapterOfEffect = new EntityDeletionOrUpdateAdapter<Effect>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This has the same shape as the Day update, with the WHERE id bound at position 7 after
        // the six columns.
        return "UPDATE OR ABORT `Effect` SET `id` = ?,`foreignKey` = ?,`description` = ?,`rate` = ?,`hour` = ?,`minute` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Effect entity) {
        statement.bindString(1, entity.getId().toString());
        statement.bindString(2, entity.getForeignKey().toString());
        statement.bindString(3, entity.getDescription());
        statement.bindLong(4, entity.getRate());
        statement.bindString(5, entity.getHour());
        statement.bindString(6, entity.getMinute());
        statement.bindString(7, entity.getId().toString());
      }
    };
    // A shared statement is reused across calls. Every acquire must be paired with a release,
    // which the methods below do in finally blocks.
    this.__preparedStmtOfDeleteEffectsByForeignKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Effect WHERE foreignKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDays = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Day";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEffects = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Effect";
        return _query;
      }
    };
  }

  // true asks CoroutinesRoom to run the Callable as a transaction on the database's write path.
  // The coroutine suspends until it finishes and then returns Unit.
  @Override
  public Object insertDay(final Day day, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful runs only after insert returns. If the insert throws,
        // endTransaction in finally rolls the transaction back, and the exception propagates to
        // the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDay.insert(day);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This follows the same transaction pattern as insertDay, applied to the Effect table.
  @Override
  public Object insertEffect(final Effect effect, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEffect.insert(effect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes only the Day row whose id matches. The Effect table is not touched here.
  @Override
  public Object deleteDay(final Day day, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDay.handle(day);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the one Effect row whose id matches. A missing id leaves the table unchanged.
  @Override
  public Object deleteEffect(final Effect effect, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEffect.handle(effect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The stored row is replaced with every field of the given Day, so it should carry all its
  // current values, not only the changed ones.
  @Override
  public Object updateDay(final Day day, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDay.handle(day);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This rewrites the whole Effect row with the matching id, in one transaction.
  @Override
  public Object updateEffect(final Effect effect, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEffect.handle(effect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The argument is bound before the transaction begins. The outer finally releases the shared
  // statement even when the delete or the transaction throws.
  @Override
  public Object deleteEffectsByForeignKey(final UUID foreignKey, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEffectsByForeignKey.acquire();
        int _argIndex = 1;
        // The key is compared as UUID text, matching how insertEffect stores foreignKey.
        _stmt.bindString(_argIndex, foreignKey.toString());
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEffectsByForeignKey.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the Day table in one statement with no arguments. Its transaction is separate from the
  // one in deleteAllEffects.
  @Override
  public Object deleteAllDays(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDays.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllDays.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the Effect table. When run together with deleteAllDays, each table is cleared in its
  // own transaction.
  @Override
  public Object deleteAllEffects(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEffects.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllEffects.release(_stmt);
        }
      }
    }, $completion);
  }

  // The query is acquired once per call, before the flow starts. The Callable runs again each time
  // Room reports a change to Day, so collectors receive a fresh list after every write to that
  // table.
  @Override
  public Flow<List<Day>> getAllDays() {
    final String _sql = "SELECT * FROM Day ORDER BY year DESC, month DESC, day DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each read outside a transaction. The table array decides what triggers a rerun,
    // so writes to Effect do not refresh this list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Day"}, new Callable<List<Day>>() {
      @Override
      @NonNull
      public List<Day> call() throws Exception {
        // A new cursor is opened on every rerun and closed in finally. The statement is kept for
        // the next pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking indexes up by name keeps the mapping right whatever column order SELECT *
          // returns. A missing column makes the read throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
          final int _cursorIndexOfGreen = CursorUtil.getColumnIndexOrThrow(_cursor, "green");
          final int _cursorIndexOfBlue = CursorUtil.getColumnIndexOrThrow(_cursor, "blue");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          // getCount presizes the list. An empty table gives an empty list, not null.
          final List<Day> _result = new ArrayList<Day>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Day _item;
            // The id is parsed back with UUID.fromString, which throws on text that is not in UUID
            // form. That exception reaches the flow's collector.
            _item = new Day(UUID.fromString(_cursor.getString(_cursorIndexOfId)), _cursor.getInt(_cursorIndexOfDay), _cursor.getInt(_cursorIndexOfMonth), _cursor.getInt(_cursorIndexOfYear), _cursor.getString(_cursorIndexOfRed), _cursor.getString(_cursorIndexOfGreen), _cursor.getString(_cursorIndexOfBlue), _cursor.getString(_cursorIndexOfRate));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement returns to Room's pool only when this Callable is garbage collected, because
      // the flow may rerun the query any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // With no ORDER BY, rows come in whatever order SQLite returns them.
  @Override
  public Flow<List<Effect>> getAllEffects() {
    final String _sql = "SELECT * FROM Effect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to Effect trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Effect"}, new Callable<List<Effect>>() {
      @Override
      @NonNull
      public List<Effect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfForeignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignKey");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final List<Effect> _result = new ArrayList<Effect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Effect _item;
            _item = new Effect(UUID.fromString(_cursor.getString(_cursorIndexOfId)), UUID.fromString(_cursor.getString(_cursorIndexOfForeignKey)), _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfRate), _cursor.getString(_cursorIndexOfHour), _cursor.getString(_cursorIndexOfMinute));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is bound once, so every rerun looks up the same row.
  @Override
  public Flow<Day> getDayById(final UUID id) {
    final String _sql = "SELECT * FROM Day WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id.toString());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Day"}, new Callable<Day>() {
      @Override
      @Nullable
      public Day call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
          final int _cursorIndexOfGreen = CursorUtil.getColumnIndexOrThrow(_cursor, "green");
          final int _cursorIndexOfBlue = CursorUtil.getColumnIndexOrThrow(_cursor, "blue");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final Day _result;
          // Only the first row is read. When no row matches, for example after that Day is
          // deleted, this pass emits null.
          if (_cursor.moveToFirst()) {
            _result = new Day(UUID.fromString(_cursor.getString(_cursorIndexOfId)), _cursor.getInt(_cursorIndexOfDay), _cursor.getInt(_cursorIndexOfMonth), _cursor.getInt(_cursorIndexOfYear), _cursor.getString(_cursorIndexOfRed), _cursor.getString(_cursorIndexOfGreen), _cursor.getString(_cursorIndexOfBlue), _cursor.getString(_cursorIndexOfRate));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This read runs once. The cancellation signal lets cancelling the calling coroutine cancel a
  // query that is still running.
  @Override
  public Object getDayByDate(final int year, final int month, final int day, final Continuation<? super Day> $completion) {
    final String _sql = "SELECT * FROM Day WHERE year = ? AND month = ? AND day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Day>() {
      @Override
      @Nullable
      public Day call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
          final int _cursorIndexOfGreen = CursorUtil.getColumnIndexOrThrow(_cursor, "green");
          final int _cursorIndexOfBlue = CursorUtil.getColumnIndexOrThrow(_cursor, "blue");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final Day _result;
          // With no matching date the result is null. If several Days share the date, only the
          // first row SQLite returns is used.
          if (_cursor.moveToFirst()) {
            _result = new Day(UUID.fromString(_cursor.getString(_cursorIndexOfId)), _cursor.getInt(_cursorIndexOfDay), _cursor.getInt(_cursorIndexOfMonth), _cursor.getInt(_cursorIndexOfYear), _cursor.getString(_cursorIndexOfRed), _cursor.getString(_cursorIndexOfGreen), _cursor.getString(_cursorIndexOfBlue), _cursor.getString(_cursorIndexOfRate));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after its single read, unlike the flow reads, which
          // keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // This has the same shape as getDayById over Effect. It reruns on Effect changes and emits null
  // once the row is gone.
  @Override
  public Flow<Effect> getEffectById(final UUID id) {
    final String _sql = "SELECT * FROM Effect WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id.toString());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Effect"}, new Callable<Effect>() {
      @Override
      @Nullable
      public Effect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfForeignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignKey");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final Effect _result;
          if (_cursor.moveToFirst()) {
            _result = new Effect(UUID.fromString(_cursor.getString(_cursorIndexOfId)), UUID.fromString(_cursor.getString(_cursorIndexOfForeignKey)), _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfRate), _cursor.getString(_cursorIndexOfHour), _cursor.getString(_cursorIndexOfMinute));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The key is bound once as UUID text. Each rerun after an Effect change returns the current
  // matches for that key, possibly an empty list.
  @Override
  public Flow<List<Effect>> getEffectsByForeignKey(final UUID foreignKey) {
    final String _sql = "SELECT * FROM Effect WHERE foreignKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, foreignKey.toString());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Effect"}, new Callable<List<Effect>>() {
      @Override
      @NonNull
      public List<Effect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfForeignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignKey");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final List<Effect> _result = new ArrayList<Effect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Effect _item;
            _item = new Effect(UUID.fromString(_cursor.getString(_cursorIndexOfId)), UUID.fromString(_cursor.getString(_cursorIndexOfForeignKey)), _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfRate), _cursor.getString(_cursorIndexOfHour), _cursor.getString(_cursorIndexOfMinute));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because UUIDs are converted by hand with toString and UUID.fromString
  // throughout this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
