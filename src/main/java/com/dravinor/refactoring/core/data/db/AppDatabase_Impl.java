/*
 * Concrete Room database that creates six tables on a new file, checks an existing file's tables
 * against expected column sets when it opens, and hands out DAO objects built on this database.
 * createOpenHelper wraps a delegate in a RoomOpenHelper, and the open-helper factory from the
 * configuration turns that into the SQLite helper. The delegate creates, drops and validates
 * tables and forwards lifecycle events to registered callbacks. Each DAO accessor builds its
 * implementation lazily, once, under double-checked locking on this object. clearAllTables empties
 * the same six tables that the invalidation tracker watches.
 */
package com.dravinor.refactoring.core.data.db;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.dao.EmptyDao;
import app.storage.dao.EmailAccountDao;
import app.storage.dao.EmailAccountDaoImpl;
import app.storage.dao.EmailDataClearer;
import app.storage.dao.EmailDataClearerImpl;
import app.storage.dao.NoTypeConverters;
import app.storage.dao.NotificationClearer;
import app.storage.dao.NotificationClearerImpl;
import app.storage.dao.PersonalAssistantEmailDao;
import app.storage.dao.PersonalAssistantEmailDaoImpl;
import app.storage.dao.PersonalAssistantNotificationDao;
import app.storage.dao.PersonalAssistantNotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO objects stay null until their accessor first runs. They are volatile so that a
   * thread reading outside the lock sees a fully built object once another thread has assigned it.
   */
  private volatile EmailDataClearer notificationDao;

  private volatile EmailAccountDao emailDataDao;

  private volatile NotificationClearer emailListDao;

  private volatile PersonalAssistantEmailDao blacklistDao;

  private volatile PersonalAssistantNotificationDao personalAssistantDao;

  /**
   * The unlocked read returns quickly once the field is set. The second null check inside
   * synchronized(this) stops two threads that both saw null from each building an
   * EmailDataClearerImpl. All five accessors share this lock, so each database object holds at
   * most one instance of each DAO.
   */
  @Override
  public EmailDataClearer notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new EmailDataClearerImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked construction as notificationDao(), building an EmailAccountDaoImpl
   * on first call.
   */
  @Override
  public EmailAccountDao emailDataDao() {
    if (emailDataDao != null) {
      return emailDataDao;
    } else {
      synchronized(this) {
        if(emailDataDao == null) {
          emailDataDao = new EmailAccountDaoImpl(this);
        }
        return emailDataDao;
      }
    }
  }

  /**
   * Uses the same pattern and builds a NotificationClearerImpl, even though the method is named
   * emailListDao.
   */
  @Override
  public NotificationClearer emailListDao() {
    if (emailListDao != null) {
      return emailListDao;
    } else {
      synchronized(this) {
        if(emailListDao == null) {
          emailListDao = new NotificationClearerImpl(this);
        }
        return emailListDao;
      }
    }
  }

  /**
   * Uses the same pattern and builds a PersonalAssistantEmailDaoImpl for the blacklistDao
   * accessor.
   */
  @Override
  public PersonalAssistantEmailDao blacklistDao() {
    if (blacklistDao != null) {
      return blacklistDao;
    } else {
      synchronized(this) {
        if(blacklistDao == null) {
          blacklistDao = new PersonalAssistantEmailDaoImpl(this);
        }
        return blacklistDao;
      }
    }
  }

  /**
   * Uses the same pattern and builds a PersonalAssistantNotificationDaoImpl on first call.
   */
  @Override
  public PersonalAssistantNotificationDao personalAssistantDao() {
    if (personalAssistantDao != null) {
      return personalAssistantDao;
    } else {
      synchronized(this) {
        if(personalAssistantDao == null) {
          personalAssistantDao = new PersonalAssistantNotificationDaoImpl(this);
        }
        return personalAssistantDao;
      }
    }
  }

  /**
   * Deletes every row from all six tables but keeps the tables. assertNotMainThread makes a call
   * on the main thread fail before any database work starts.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls the whole batch back, so no table is left
      // cleared while the others still hold rows.
      super.beginTransaction();
      // No foreign keys are declared, so the order of the DELETE statements is free. AUTOINCREMENT
      // ids are not reused: if the largest id was 50 before clearing, the next insert gets 51.
      _db.execSQL("DELETE FROM `tbl_notification`");
      _db.execSQL("DELETE FROM `email_list`");
      _db.execSQL("DELETE FROM `email_data`");
      _db.execSQL("DELETE FROM `text_blacklist`");
      _db.execSQL("DELETE FROM `personal_assistant_email_data`");
      _db.execSQL("DELETE FROM `personal_assistant_tbl_notification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This step runs in finally, so it happens after a rollback too. A FULL WAL checkpoint
      // writes the logged pages back into the main file, and VACUUM can then rebuild the file
      // without the space the deleted rows held.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. The step is therefore skipped while the
      // connection is still in one, for example when clearAllTables runs inside an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Both maps are empty because no shadow tables or views are declared. Only the six listed names
   * are known to the tracker, so a table added to createAllTables must also be added here before
   * it can be observed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_notification","email_list","email_data","text_blacklist","personal_assistant_email_data","personal_assistant_tbl_notification");
  }

  /**
   * Builds the SQLite open helper from three things: the delegate below, the configured context
   * and the configured database name. The actual helper comes from the factory held by the
   * configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 passed to Delegate is the schema version handed to Room. When a file carries another
    // version, RoomOpenHelper looks for migrations in the configuration and may fall back to
    // dropAllTables followed by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs when the file is new. IF NOT EXISTS skips tables that are already there. Only the
      // primary keys are NOT NULL, and every other column accepts null. Any column change here
      // must be mirrored in onValidateSchema, or opening an existing file will fail validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER, `pkg` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `notification_key` TEXT, `tag` TEXT, `timestamp` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `email_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `password` TEXT, `provider` TEXT, `server` TEXT, `email_len` TEXT, `active_status` TEXT, `domain` TEXT, `transport_domain` TEXT, `token` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `email_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `date` TEXT, `received_time` INTEGER, `sender` TEXT, `phone` TEXT, `subject` TEXT, `r_list` TEXT, `body` TEXT, `attachment_count` TEXT, `inline_image_count` TEXT, `markasread` TEXT, `dismissed` INTEGER, `emailUID` TEXT, `messageId` TEXT, `vip_status` TEXT, `filter_status` INTEGER, `real_pkg` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `text_blacklist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inserted_numbers` TEXT, `filterable_numbers` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_assistant_email_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `date` TEXT, `received_time` INTEGER, `sender` TEXT, `phone` TEXT, `subject` TEXT, `r_list` TEXT, `body` TEXT, `attachment_count` TEXT, `inline_image_count` TEXT, `markasread` TEXT, `dismissed` INTEGER, `emailUID` TEXT, `vip_status` TEXT, `filter_status` INTEGER, `sent` TEXT, `real_pkg` TEXT, `sentForPersonalAssistantNotificationMode` TEXT, `messageId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_assistant_tbl_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER, `pkg` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `notification_key` TEXT, `tag` TEXT, `timestamp` INTEGER, `sent` TEXT, `sentForPersonalAssistantNotificationMode` TEXT, `real_pkg` TEXT)");
        // room_master_table holds the same hash literal that is passed to RoomOpenHelper after
        // this delegate. RoomOpenHelper compares the stored value with it when opening, so the two
        // literals must stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a67bc76e661880f2f3e54d1d6d0b2a7a')");
      }

      // Drops all six tables, then calls onDestructiveMigration on each registered callback. The
      // null check skips notification when no callback list is set.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tbl_notification`");
        _db.execSQL("DROP TABLE IF EXISTS `email_list`");
        _db.execSQL("DROP TABLE IF EXISTS `email_data`");
        _db.execSQL("DROP TABLE IF EXISTS `text_blacklist`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_assistant_email_data`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_assistant_tbl_notification`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables and only forwards creation to the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database and starts the invalidation tracker on it before any callback
      // runs, so callbacks that use this database find both already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Drops any FTS content sync triggers before migration steps run, so that those steps do not
      // fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table found on disk with the expected columns.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments start with name, declared type, notNull, primary-key position and
        // default. Here id alone is NOT NULL at key position 1, and every other column has
        // position 0 and no default. The map capacity, 9, equals the column count.
        final HashMap<String, TableInfo.Column> _columnsTbl_notification = new HashMap<String, TableInfo.Column>(9);
        _columnsTbl_notification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbl_notification.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", false, 0, null, 1));
        _columnsTbl_notification.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("ticker", new TableInfo.Column("ticker", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("notification_key", new TableInfo.Column("notification_key", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbl_notification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbl_notification = new HashSet<TableInfo.Index>(0);
        // The expected TableInfo has no foreign keys and no indices. read loads what the file
        // actually holds, and equals fails on a missing, extra or differing column. The HashMap is
        // keyed by name, so column order is irrelevant here.
        final TableInfo _infoTbl_notification = new TableInfo("tbl_notification", _columnsTbl_notification, _foreignKeysTbl_notification, _indicesTbl_notification);
        final TableInfo _existingTbl_notification = TableInfo.read(_db, "tbl_notification");
        if (!_infoTbl_notification.equals(_existingTbl_notification)) {
          // Returns at the first table that does not match, leaving later tables unchecked. The
          // message names the table and its entity class and prints the expected and found
          // descriptions for RoomOpenHelper to report.
          return new RoomOpenHelper.ValidationResult(false, "tbl_notification(com.dravinor.refactoring.core.data.db.entity.NotificationDB).\n"
                  + " Expected:\n" + _infoTbl_notification + "\n"
                  + " Found:\n" + _existingTbl_notification);
        }
        // email_list expects 10 columns, with _id as the only NOT NULL column and sole key.
        final HashMap<String, TableInfo.Column> _columnsEmailList = new HashMap<String, TableInfo.Column>(10);
        _columnsEmailList.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEmailList.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("server", new TableInfo.Column("server", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("email_len", new TableInfo.Column("email_len", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("active_status", new TableInfo.Column("active_status", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("transport_domain", new TableInfo.Column("transport_domain", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailList = new TableInfo("email_list", _columnsEmailList, _foreignKeysEmailList, _indicesEmailList);
        final TableInfo _existingEmailList = TableInfo.read(_db, "email_list");
        if (!_infoEmailList.equals(_existingEmailList)) {
          return new RoomOpenHelper.ValidationResult(false, "email_list(com.dravinor.refactoring.core.data.db.entity.EmailListDB).\n"
                  + " Expected:\n" + _infoEmailList + "\n"
                  + " Found:\n" + _existingEmailList);
        }
        // email_data expects 18 columns, again keyed by _id.
        final HashMap<String, TableInfo.Column> _columnsEmailData = new HashMap<String, TableInfo.Column>(18);
        _columnsEmailData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEmailData.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("received_time", new TableInfo.Column("received_time", "INTEGER", false, 0, null, 1));
        _columnsEmailData.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("r_list", new TableInfo.Column("r_list", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("attachment_count", new TableInfo.Column("attachment_count", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("inline_image_count", new TableInfo.Column("inline_image_count", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("markasread", new TableInfo.Column("markasread", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", false, 0, null, 1));
        _columnsEmailData.put("emailUID", new TableInfo.Column("emailUID", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("vip_status", new TableInfo.Column("vip_status", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("filter_status", new TableInfo.Column("filter_status", "INTEGER", false, 0, null, 1));
        _columnsEmailData.put("real_pkg", new TableInfo.Column("real_pkg", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailData = new TableInfo("email_data", _columnsEmailData, _foreignKeysEmailData, _indicesEmailData);
        final TableInfo _existingEmailData = TableInfo.read(_db, "email_data");
        if (!_infoEmailData.equals(_existingEmailData)) {
          return new RoomOpenHelper.ValidationResult(false, "email_data(com.dravinor.refactoring.core.data.db.entity.EmailDataDB).\n"
                  + " Expected:\n" + _infoEmailData + "\n"
                  + " Found:\n" + _existingEmailData);
        }
        // text_blacklist expects 3 columns: the _id key and two nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsTextBlacklist = new HashMap<String, TableInfo.Column>(3);
        _columnsTextBlacklist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTextBlacklist.put("inserted_numbers", new TableInfo.Column("inserted_numbers", "TEXT", false, 0, null, 1));
        _columnsTextBlacklist.put("filterable_numbers", new TableInfo.Column("filterable_numbers", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextBlacklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextBlacklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextBlacklist = new TableInfo("text_blacklist", _columnsTextBlacklist, _foreignKeysTextBlacklist, _indicesTextBlacklist);
        final TableInfo _existingTextBlacklist = TableInfo.read(_db, "text_blacklist");
        if (!_infoTextBlacklist.equals(_existingTextBlacklist)) {
          return new RoomOpenHelper.ValidationResult(false, "text_blacklist(com.dravinor.refactoring.core.data.db.entity.BlackListDB).\n"
                  + " Expected:\n" + _infoTextBlacklist + "\n"
                  + " Found:\n" + _existingTextBlacklist);
        }
        // This table expects 20 columns: the 18 of email_data plus sent and
        // sentForPersonalAssistantNotificationMode. messageId sits last in its CREATE statement
        // but earlier in email_data's, which does not matter because columns are matched by name.
        final HashMap<String, TableInfo.Column> _columnsPersonalAssistantEmail = new HashMap<String, TableInfo.Column>(20);
        _columnsPersonalAssistantEmail.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsPersonalAssistantEmail.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("received_time", new TableInfo.Column("received_time", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("r_list", new TableInfo.Column("r_list", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("attachment_count", new TableInfo.Column("attachment_count", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("inline_image_count", new TableInfo.Column("inline_image_count", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("markasread", new TableInfo.Column("markasread", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("emailUID", new TableInfo.Column("emailUID", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("vip_status", new TableInfo.Column("vip_status", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("filter_status", new TableInfo.Column("filter_status", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("sent", new TableInfo.Column("sent", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("real_pkg", new TableInfo.Column("real_pkg", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("sentForPersonalAssistantNotificationMode", new TableInfo.Column("sentForPersonalAssistantNotificationMode", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalAssistantEmail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalAssistantEmail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalAssistantEmail = new TableInfo("personal_assistant_email_data", _columnsPersonalAssistantEmail, _foreignKeysPersonalAssistantEmail, _indicesPersonalAssistantEmail);
        final TableInfo _existingPersonalAssistantEmail = TableInfo.read(_db, "personal_assistant_email_data");
        if (!_infoPersonalAssistantEmail.equals(_existingPersonalAssistantEmail)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_assistant_email_data(com.dravinor.refactoring.core.data.db.entity.PersonalAssistantEmailDataDB).\n"
                  + " Expected:\n" + _infoPersonalAssistantEmail + "\n"
                  + " Found:\n" + _existingPersonalAssistantEmail);
        }
        // This table expects 12 columns: the 9 of tbl_notification plus sent,
        // sentForPersonalAssistantNotificationMode and real_pkg. Like tbl_notification, its key is
        // id rather than _id.
        final HashMap<String, TableInfo.Column> _columnsPersonalAssistantNotification = new HashMap<String, TableInfo.Column>(12);
        _columnsPersonalAssistantNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPersonalAssistantNotification.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("ticker", new TableInfo.Column("ticker", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("notification_key", new TableInfo.Column("notification_key", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("sent", new TableInfo.Column("sent", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("sentForPersonalAssistantNotificationMode", new TableInfo.Column("sentForPersonalAssistantNotificationMode", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("real_pkg", new TableInfo.Column("real_pkg", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalAssistantNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalAssistantNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalAssistantNotification = new TableInfo("personal_assistant_tbl_notification", _columnsPersonalAssistantNotification, _foreignKeysPersonalAssistantNotification, _indicesPersonalAssistantNotification);
        final TableInfo _existingPersonalAssistantNotification = TableInfo.read(_db, "personal_assistant_tbl_notification");
        if (!_infoPersonalAssistantNotification.equals(_existingPersonalAssistantNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_assistant_tbl_notification(com.dravinor.refactoring.core.data.db.entity.PersonalAssistantNotificationDB).\n"
                  + " Expected:\n" + _infoPersonalAssistantNotification + "\n"
                  + " Found:\n" + _existingPersonalAssistantNotification);
        }
        // Reached only when all six tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a67bc76e661880f2f3e54d1d6d0b2a7a", "55f88c172273d8e3306fa72f78fc4910");
    // The SQLite configuration takes the context and name from Room's configuration and uses the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper is created.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Returns an empty list, so this database contributes no automatic migration steps.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec instance has to be supplied.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Room reads this map to match each DAO type to the converter classes its implementation reports
   * through getDependencyClasses. A new map is built on each call.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry for each DAO type returned by the accessors above, plus EmptyDao. Adding a DAO
    // accessor without an entry here leaves its type out of this map.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EmptyDao.class, NoTypeConverters.getDependencyClasses());
    _typeConvertersMap.put(EmailDataClearer.class, EmailDataClearerImpl.getDependencyClasses());
    _typeConvertersMap.put(EmailAccountDao.class, EmailAccountDaoImpl.getDependencyClasses());
    _typeConvertersMap.put(NotificationClearer.class, NotificationClearerImpl.getDependencyClasses());
    _typeConvertersMap.put(PersonalAssistantEmailDao.class, PersonalAssistantEmailDaoImpl.getDependencyClasses());
    _typeConvertersMap.put(PersonalAssistantNotificationDao.class, PersonalAssistantNotificationDaoImpl.getDependencyClasses());
    return _typeConvertersMap;
  }
}
