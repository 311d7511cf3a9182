/*
 * Room implementation of two reads over personal_assistant_tbl_notification. countUnsent counts
 * rows with a NULL sent column and a timestamp strictly after the bound, across every package.
 * getUnsentNotifications adds a real_pkg equality and maps each matching row into a
 * PersonalAssistantNotificationDB. Both bind their arguments on the caller's thread, then run as
 * cancellable reads through CoroutinesRoom.execute, closing the cursor and releasing the query in
 * a finally block.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.PersonalAssistantNotificationDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class PersonalAssistantNotificationDaoImpl implements PersonalAssistantNotificationDao {
  private final RoomDatabase database;

  /**
   * Carries the table's column order only; its bind sets no placeholders.
   */
  private final EntityInsertionAdapter<PersonalAssistantNotificationDB> insertAdapter;

  public PersonalAssistantNotificationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PersonalAssistantNotificationDB>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 insert as NULL, leaving the key to SQLite.
        return "INSERT OR ABORT INTO `personal_assistant_tbl_notification` (`id`,`notification_id`,`pkg`,`ticker`,`title`,`text`,`notification_key`,`tag`,`timestamp`,`sent`,`sentForPersonalAssistantNotificationMode`,`real_pkg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PersonalAssistantNotificationDB entity) {
        // No insert goes through this DAO, so there is nothing to bind.
      }
    };
  }

  /**
   * Returns an empty list, since every column maps to int, Integer or String.
   */
  public static List<Class<?>> getDependencyClasses() {
    return Collections.emptyList();
  }

  @Override
  public Object countUnsent(final int timestamp, final Continuation<? super Integer> continuation) {
    // Unlike getUnsentNotifications, this query has no real_pkg filter. For example, unsent rows
    // at timestamps 5, 10 and 15 with a timestamp of 10 give 1, since only 15 is strictly greater.
    // Rows whose sent holds any value are never counted.
    final String _sql = "SELECT COUNT() FROM personal_assistant_tbl_notification WHERE sent IS NULL AND timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int bound widens to long for binding.
    _statement.bindLong(_argIndex, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT() returns one row even with no matches, so an empty table yields 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and releases the query even if reading the count throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUnsentNotifications(final String realPkg, final int timeFrom,
      final Continuation<? super List<PersonalAssistantNotificationDB>> continuation) {
    // The comparison is a strict >: timeFrom 1000 skips a row at 1000 and keeps one at 1001. Rows
    // with a NULL real_pkg or timestamp never match, and a null realPkg binds NULL, which matches
    // nothing and returns an empty list.
    final String _sql = "SELECT * FROM personal_assistant_tbl_notification WHERE real_pkg =? AND sent IS NULL AND timestamp > ?";
    // The 2 must equal the placeholder count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (realPkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, realPkg);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeFrom);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means read-only with no transaction; the signal lets a cancelled coroutine abort the
    // query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PersonalAssistantNotificationDB>>() {
      @Override
      public List<PersonalAssistantNotificationDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // A missing column throws IllegalArgumentException before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_key");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfSentForPersonalAssistantNotificationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sentForPersonalAssistantNotificationMode");
          final int _cursorIndexOfRealPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "real_pkg");
          // Presized to the match count; zero matches give an empty list, not null.
          final List<PersonalAssistantNotificationDB> _result = new ArrayList<PersonalAssistantNotificationDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonalAssistantNotificationDB _item;
            final int _tmpId;
            // id is the only column read as a primitive without a null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // notification_id and timestamp are boxed Integers, so NULL stays distinct from 0; the
            // other columns are Strings.
            final Integer _tmpNotification_id;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotification_id = null;
            } else {
              _tmpNotification_id = _cursor.getInt(_cursorIndexOfNotificationId);
            }
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final String _tmpTicker;
            if (_cursor.isNull(_cursorIndexOfTicker)) {
              _tmpTicker = null;
            } else {
              _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpNotification_key;
            if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
              _tmpNotification_key = null;
            } else {
              _tmpNotification_key = _cursor.getString(_cursorIndexOfNotificationKey);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final Integer _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            }
            // This is always null in results, because the WHERE clause keeps only rows where sent
            // IS NULL.
            final String _tmpSent;
            if (_cursor.isNull(_cursorIndexOfSent)) {
              _tmpSent = null;
            } else {
              _tmpSent = _cursor.getString(_cursorIndexOfSent);
            }
            // This column is not filtered by the query, so any stored value, or null, can appear.
            final String _tmpSentForPersonalAssistantNotificationMode;
            if (_cursor.isNull(_cursorIndexOfSentForPersonalAssistantNotificationMode)) {
              _tmpSentForPersonalAssistantNotificationMode = null;
            } else {
              _tmpSentForPersonalAssistantNotificationMode = _cursor.getString(_cursorIndexOfSentForPersonalAssistantNotificationMode);
            }
            final String _tmpReal_pkg;
            if (_cursor.isNull(_cursorIndexOfRealPkg)) {
              _tmpReal_pkg = null;
            } else {
              _tmpReal_pkg = _cursor.getString(_cursorIndexOfRealPkg);
            }
            // Twelve positional arguments; their order must track the entity constructor, or
            // adjacent String fields swap silently.
            _item = new PersonalAssistantNotificationDB(_tmpId,_tmpNotification_id,_tmpPkg,_tmpTicker,_tmpTitle,_tmpText,_tmpNotification_key,_tmpTag,_tmpTimestamp,_tmpSent,_tmpSentForPersonalAssistantNotificationMode,_tmpReal_pkg);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the query is returned to
          // Room's pool after its single use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
