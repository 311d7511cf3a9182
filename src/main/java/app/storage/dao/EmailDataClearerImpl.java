/*
 * Empties the email_data table. deleteAll borrows a precompiled DELETE with no WHERE clause and
 * runs it in an explicit transaction through CoroutinesRoom.execute, suspending the caller until
 * it finishes. The insertion adapter carries the table's column list and binds nothing.
 */
package app.storage.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of {@link EmailDataClearer}. */
public final class EmailDataClearerImpl implements EmailDataClearer {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Object> insertAdapter;

  /**
   * Acquired and released around each call, so the compiled DELETE is reused.
   */
  private final SharedSQLiteStatement clearStatement;

  public EmailDataClearerImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Object>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL, which lets SQLite assign one.
        return "INSERT OR ABORT INTO `email_data` (`_id`,`email`,`date`,`received_time`,`sender`,`phone`,`subject`,`r_list`,`body`,`attachment_count`,`inline_image_count`,`markasread`,`dismissed`,`emailUID`,`messageId`,`vip_status`,`filter_status`,`real_pkg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // No insert goes through this DAO, so there is nothing to bind.
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM email_data";
        return query;
      }
    };
  }

  public static List<Class<?>> getDependencyClasses() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation)
  {
    // true runs the callable as a transactional write.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          // Deletes every row. An already empty table is not an error, and the returned row count
          // is ignored.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // A throw before setTransactionSuccessful makes endTransaction roll back. The statement
          // is released either way.
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
