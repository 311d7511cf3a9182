/*
 * Room implementation of the account DAO. Deletion binds the given string into a shared,
 * precompiled DELETE keyed on the email column and runs it in an explicit transaction. Listing
 * runs SELECT * and copies each row into an EmailListDB, keeping SQL NULLs as Java nulls. Both
 * operations go through CoroutinesRoom.execute, which suspends the caller's continuation until the
 * callable finishes.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.EmailListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class EmailAccountDaoImpl implements EmailAccountDao {
  /**
   * Every statement and query in this class runs against this database, and the adapter is built
   * on it too.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<EmailListDB> insertAdapter;

  /**
   * Compiled once and lent out by acquire and release. Each acquire must be matched by a release,
   * or the statement cannot be reused.
   */
  private final SharedSQLiteStatement deleteStatement;

  public EmailAccountDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<EmailListDB>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an _id of 0 as NULL so SQLite picks the row id itself; any other id
        // is stored as given.
        return "INSERT OR ABORT INTO `email_list` (`_id`,`email`,`password`,`provider`,`server`,`email_len`,`active_status`,`domain`,`transport_domain`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EmailListDB entity) {
        // No insert goes through this DAO, so there is nothing to bind.
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM email_list WHERE email =?";
        return query;
      }
    };
  }

  /**
   * Returns an empty list because no type converters are needed: every column maps to an int or a
   * String.
   */
  public static List<Class<?>> getDependencyClasses() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAccount(final String acc, final Continuation<? super Unit> continuation)
  {
    // The true flag runs this callable as a write inside a transaction context.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        // A null acc binds NULL. Because email = NULL is never true in SQL, the call deletes
        // nothing rather than failing.
        if (acc == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, acc);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The finally block still returns the statement.
        database.beginTransaction();
        try {
          // The count of deleted rows is discarded. Several rows with the same email are all
          // removed, and finding no match is not an error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllAccounts(final Continuation<? super List<EmailListDB>> continuation)
  {
    final String _sql = "SELECT * FROM email_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read outside a transaction. Cancelling the caller's coroutine can
    // cancel the query through the signal.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<EmailListDB>>() {
      @Override
      public List<EmailListDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema mismatch fails before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
          final int _cursorIndexOfEmailLen = CursorUtil.getColumnIndexOrThrow(_cursor, "email_len");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfTransportDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_domain");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<EmailListDB> _result = new ArrayList<EmailListDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EmailListDB _item;
            final int _tmpId;
            // _id is the only column read with no null check, as a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEmail;
            // Every other column is checked first, so SQL NULL comes back as Java null instead of
            // a default value.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpServer;
            if (_cursor.isNull(_cursorIndexOfServer)) {
              _tmpServer = null;
            } else {
              _tmpServer = _cursor.getString(_cursorIndexOfServer);
            }
            // Read as text even if stored as a number; SQLite returns the decimal form, so 12
            // becomes "12".
            final String _tmpEmail_len;
            if (_cursor.isNull(_cursorIndexOfEmailLen)) {
              _tmpEmail_len = null;
            } else {
              _tmpEmail_len = _cursor.getString(_cursorIndexOfEmailLen);
            }
            final String _tmpActive_status;
            if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
              _tmpActive_status = null;
            } else {
              _tmpActive_status = _cursor.getString(_cursorIndexOfActiveStatus);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpTransport_domain;
            if (_cursor.isNull(_cursorIndexOfTransportDomain)) {
              _tmpTransport_domain = null;
            } else {
              _tmpTransport_domain = _cursor.getString(_cursorIndexOfTransportDomain);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            // The arguments are positional and mostly Strings, so a reordered constructor would
            // swap fields without any error.
            _item = new EmailListDB(_tmpId,_tmpEmail,_tmpPassword,_tmpProvider,_tmpServer,_tmpEmail_len,_tmpActive_status,_tmpDomain,_tmpTransport_domain,_tmpToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          // These run even if mapping throws. The query was acquired outside the callable and is
          // released here, so it serves one execution.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
