/*
 * Room implementation of the assistant email lookup. getUnsentEmails binds a package name and a
 * time bound into a SELECT. The SELECT keeps rows whose real_pkg matches, whose sent column is
 * NULL and whose received_time is strictly later, and runs as a cancellable read through
 * CoroutinesRoom.execute. Inside the callable, each row is mapped column by column into a
 * PersonalAssistantEmailDataDB, with SQL NULLs kept as nulls. The insertion adapter declares the
 * table's column list and binds nothing.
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

import db.PersonalAssistantEmailDataDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class PersonalAssistantEmailDaoImpl implements PersonalAssistantEmailDao {
  /**
   * The query runs against this database, and the adapter is built on it.
   */
  private final RoomDatabase database;

  /**
   * Declares the table's column order; its bind leaves every placeholder unset.
   */
  private final EntityInsertionAdapter<PersonalAssistantEmailDataDB> insertAdapter;

  public PersonalAssistantEmailDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PersonalAssistantEmailDataDB>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an _id of 0 as NULL, so SQLite generates the key.
        return "INSERT OR ABORT INTO `personal_assistant_email_data` (`_id`,`email`,`date`,`received_time`,`sender`,`phone`,`subject`,`r_list`,`body`,`attachment_count`,`inline_image_count`,`markasread`,`dismissed`,`emailUID`,`vip_status`,`filter_status`,`sent`,`real_pkg`,`sentForPersonalAssistantNotificationMode`,`messageId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PersonalAssistantEmailDataDB entity) {
        // No insert goes through this DAO, so there is nothing to bind.
      }
    };
  }

  /**
   * No type converters are needed: columns map only to int, Integer or String.
   */
  public static List<Class<?>> getDependencyClasses() {
    return Collections.emptyList();
  }

  @Override
  public Object getUnsentEmails(final String realPkg, final int timeFrom,
      final Continuation<? super List<PersonalAssistantEmailDataDB>> continuation) {
    // The comparison is a strict >, so a row whose received_time equals timeFrom is skipped:
    // timeFrom 1000 drops 1000 and keeps 1001. A row whose received_time or real_pkg is NULL never
    // matches, and any non-NULL sent value, even an empty string, excludes the row.
    final String _sql = "SELECT * FROM personal_assistant_email_data WHERE real_pkg =? AND sent IS NULL AND received_time > ?";
    // The 2 must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null realPkg binds NULL. Because real_pkg = NULL is never true, the result is an empty
    // list.
    if (realPkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, realPkg);
    }
    _argIndex = 2;
    // The int widens to a long without change, so a negative timeFrom matches every non-NULL time
    // above it.
    _statement.bindLong(_argIndex, timeFrom);
    // Both arguments are already bound at this point, on the caller's thread, before any work is
    // queued.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read outside a transaction; the signal lets cancelling the coroutine
    // stop the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PersonalAssistantEmailDataDB>>() {
      @Override
      public List<PersonalAssistantEmailDataDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each lookup throws IllegalArgumentException when a column is missing, so a schema
          // change fails before the first row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfRList = CursorUtil.getColumnIndexOrThrow(_cursor, "r_list");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_count");
          final int _cursorIndexOfInlineImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inline_image_count");
          final int _cursorIndexOfMarkasread = CursorUtil.getColumnIndexOrThrow(_cursor, "markasread");
          final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
          final int _cursorIndexOfEmailUID = CursorUtil.getColumnIndexOrThrow(_cursor, "emailUID");
          final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_status");
          final int _cursorIndexOfFilterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_status");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfRealPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "real_pkg");
          final int _cursorIndexOfSentForPersonalAssistantNotificationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sentForPersonalAssistantNotificationMode");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          // Presized to the match count; no matches give an empty list.
          final List<PersonalAssistantEmailDataDB> _result = new ArrayList<PersonalAssistantEmailDataDB>(_cursor.getCount());
          // moveToNext starts before the first row, so each match is visited exactly once, in
          // cursor order.
          while (_cursor.moveToNext()) {
            final PersonalAssistantEmailDataDB _item;
            final int _tmpId;
            // _id is the only column read without a null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // date is kept as text exactly as stored; no parsing happens here.
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            // received_time, dismissed and filter_status come back as nullable Integer through
            // getInt. Every other column except _id is a String.
            final Integer _tmpReceived_time;
            if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
              _tmpReceived_time = null;
            } else {
              _tmpReceived_time = _cursor.getInt(_cursorIndexOfReceivedTime);
            }
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpR_list;
            if (_cursor.isNull(_cursorIndexOfRList)) {
              _tmpR_list = null;
            } else {
              _tmpR_list = _cursor.getString(_cursorIndexOfRList);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            // attachment_count and inline_image_count are read as text, so a stored integer such
            // as 3 comes back as "3".
            final String _tmpAttachment_count;
            if (_cursor.isNull(_cursorIndexOfAttachmentCount)) {
              _tmpAttachment_count = null;
            } else {
              _tmpAttachment_count = _cursor.getString(_cursorIndexOfAttachmentCount);
            }
            final String _tmpInline_image_count;
            if (_cursor.isNull(_cursorIndexOfInlineImageCount)) {
              _tmpInline_image_count = null;
            } else {
              _tmpInline_image_count = _cursor.getString(_cursorIndexOfInlineImageCount);
            }
            final String _tmpMarkasread;
            if (_cursor.isNull(_cursorIndexOfMarkasread)) {
              _tmpMarkasread = null;
            } else {
              _tmpMarkasread = _cursor.getString(_cursorIndexOfMarkasread);
            }
            // Boxing keeps NULL distinct from 0 for dismissed.
            final Integer _tmpDismissed;
            if (_cursor.isNull(_cursorIndexOfDismissed)) {
              _tmpDismissed = null;
            } else {
              _tmpDismissed = _cursor.getInt(_cursorIndexOfDismissed);
            }
            final String _tmpEmailUID;
            if (_cursor.isNull(_cursorIndexOfEmailUID)) {
              _tmpEmailUID = null;
            } else {
              _tmpEmailUID = _cursor.getString(_cursorIndexOfEmailUID);
            }
            final String _tmpVip_status;
            if (_cursor.isNull(_cursorIndexOfVipStatus)) {
              _tmpVip_status = null;
            } else {
              _tmpVip_status = _cursor.getString(_cursorIndexOfVipStatus);
            }
            final Integer _tmpFilter_status;
            if (_cursor.isNull(_cursorIndexOfFilterStatus)) {
              _tmpFilter_status = null;
            } else {
              _tmpFilter_status = _cursor.getInt(_cursorIndexOfFilterStatus);
            }
            // This is always null in returned rows, because the WHERE clause keeps only rows where
            // sent IS NULL.
            final String _tmpSent;
            if (_cursor.isNull(_cursorIndexOfSent)) {
              _tmpSent = null;
            } else {
              _tmpSent = _cursor.getString(_cursorIndexOfSent);
            }
            final String _tmpReal_pkg;
            if (_cursor.isNull(_cursorIndexOfRealPkg)) {
              _tmpReal_pkg = null;
            } else {
              _tmpReal_pkg = _cursor.getString(_cursorIndexOfRealPkg);
            }
            // This column is not filtered by the query, so rows may carry any value here,
            // including null.
            final String _tmpSentForPersonalAssistantNotificationMode;
            if (_cursor.isNull(_cursorIndexOfSentForPersonalAssistantNotificationMode)) {
              _tmpSentForPersonalAssistantNotificationMode = null;
            } else {
              _tmpSentForPersonalAssistantNotificationMode = _cursor.getString(_cursorIndexOfSentForPersonalAssistantNotificationMode);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            // Twenty positional arguments, several of them adjacent Strings. They must follow the
            // entity constructor's order exactly, or fields swap without error.
            _item = new PersonalAssistantEmailDataDB(_tmpId,_tmpEmail,_tmpDate,_tmpReceived_time,_tmpSender,_tmpPhone,_tmpSubject,_tmpR_list,_tmpBody,_tmpAttachment_count,_tmpInline_image_count,_tmpMarkasread,_tmpDismissed,_tmpEmailUID,_tmpVip_status,_tmpFilter_status,_tmpSent,_tmpReal_pkg,_tmpSentForPersonalAssistantNotificationMode,_tmpMessageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws. The cursor is closed, and the query, acquired outside
          // the callable, is released here, so it serves a single execution.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
