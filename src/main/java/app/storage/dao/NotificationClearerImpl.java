/*
 * Clears tbl_notification through one shared DELETE with no WHERE clause, executed in an explicit
 * transaction on Room's coroutine path. The insertion adapter lists the table's columns and binds
 * no values.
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

/** Room implementation of {@link NotificationClearer}. */
public final class NotificationClearerImpl implements NotificationClearer {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Object> insertAdapter;

  /**
   * Compiled once; deleteAll borrows it with acquire and gives it back with release.
   */
  private final SharedSQLiteStatement clearStatement;

  public NotificationClearerImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Object>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the key.
        return "INSERT OR ABORT INTO `tbl_notification` (`id`,`notification_id`,`pkg`,`ticker`,`title`,`text`,`notification_key`,`tag`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // No insert goes through this DAO, so there is nothing to bind.
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM tbl_notification";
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
    // The true flag makes this a write in a transaction context. The caller's continuation resumes
    // with Unit once the callable completes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          // With no WHERE clause, every notification row is removed; deleting zero rows is fine.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran. The release follows so
          // the statement stays reusable.
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
