package com.dravinor.refactoring.core.data.db;

import androidx.room.RoomDatabase;
import androidx.room.m_2;
import androidx.room.n0_2;
import androidx.room.t_2;

import app.storage.dao.DaoRegistry;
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

/**
 * Concrete database: creates, drops and validates six tables, and hands out one lazily created
 * instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These fields are volatile, so a DAO assigned under the lock is seen fully built by threads
   * that read it without the lock.
   */
  private volatile EmailDataClearer notificationDao;

  private volatile EmailAccountDao emailDataDao;

  private volatile NotificationClearer emailListDao;

  private volatile PersonalAssistantEmailDao blacklistDao;

  private volatile PersonalAssistantNotificationDao personalAssistantDao;

  /**
   * Double-checked lazy creation. The unlocked read serves every call after the first, and the
   * check under the lock keeps two threads from each building an instance. The other four
   * accessors follow the same pattern.
   */
  @Override
  public EmailDataClearer notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have assigned it after the first
        // check and before this thread entered synchronized.
        if(notificationDao == null) {
          notificationDao = new EmailDataClearerImpl(this);
        }
        return notificationDao;
      }
    }
  }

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
   * These six table names are the same set, in the same order, that a creates, b drops and g
   * validates.
   */
  @Override
  protected t_2 g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new t_2(this, _shadowTablesMap, _viewTables, "tbl_notification","email_list","email_data","text_blacklist","personal_assistant_email_data","personal_assistant_tbl_notification");
  }

  @Override
  protected p0.j_2 h(m_2 configuration) {
    // The first string after this callback is the same one a writes into room_master_table.
    // Changing one without the other leaves them different.
    final n0_2 _openCallback = new n0_2(configuration, new n0_2.a_2(17) {
      @Override
      public void a(p0.i_2 _db) {
        // Each statement uses IF NOT EXISTS, so tables already on disk are left untouched and only
        // missing ones are created. Column names and types here are checked again in g, so a
        // change in one place must be mirrored in the other or g reports a mismatch.
        _db.s("CREATE TABLE IF NOT EXISTS `tbl_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER, `pkg` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `notification_key` TEXT, `tag` TEXT, `timestamp` INTEGER)");
        _db.s("CREATE TABLE IF NOT EXISTS `email_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `password` TEXT, `provider` TEXT, `server` TEXT, `email_len` TEXT, `active_status` TEXT, `domain` TEXT, `transport_domain` TEXT, `token` TEXT)");
        _db.s("CREATE TABLE IF NOT EXISTS `email_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `date` TEXT, `received_time` INTEGER, `sender` TEXT, `phone` TEXT, `subject` TEXT, `r_list` TEXT, `body` TEXT, `attachment_count` TEXT, `inline_image_count` TEXT, `markasread` TEXT, `dismissed` INTEGER, `emailUID` TEXT, `messageId` TEXT, `vip_status` TEXT, `filter_status` INTEGER, `real_pkg` TEXT)");
        _db.s("CREATE TABLE IF NOT EXISTS `text_blacklist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inserted_numbers` TEXT, `filterable_numbers` TEXT)");
        _db.s("CREATE TABLE IF NOT EXISTS `personal_assistant_email_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `date` TEXT, `received_time` INTEGER, `sender` TEXT, `phone` TEXT, `subject` TEXT, `r_list` TEXT, `body` TEXT, `attachment_count` TEXT, `inline_image_count` TEXT, `markasread` TEXT, `dismissed` INTEGER, `emailUID` TEXT, `vip_status` TEXT, `filter_status` INTEGER, `sent` TEXT, `real_pkg` TEXT, `sentForPersonalAssistantNotificationMode` TEXT, `messageId` TEXT)");
        _db.s("CREATE TABLE IF NOT EXISTS `personal_assistant_tbl_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER, `pkg` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `notification_key` TEXT, `tag` TEXT, `timestamp` INTEGER, `sent` TEXT, `sentForPersonalAssistantNotificationMode` TEXT, `real_pkg` TEXT)");
        // id is the key and the insert is OR REPLACE, so repeated runs keep a single row with id
        // 42 rather than adding rows.
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a67bc76e661880f2f3e54d1d6d0b2a7a')");
      }

      @Override
      public void b(p0.i_2 _db) {
        // IF EXISTS lets this run on a file where some tables are already gone. All drops finish
        // before any h_4 entry is called.
        _db.s("DROP TABLE IF EXISTS `tbl_notification`");
        _db.s("DROP TABLE IF EXISTS `email_list`");
        _db.s("DROP TABLE IF EXISTS `email_data`");
        _db.s("DROP TABLE IF EXISTS `text_blacklist`");
        _db.s("DROP TABLE IF EXISTS `personal_assistant_email_data`");
        _db.s("DROP TABLE IF EXISTS `personal_assistant_tbl_notification`");
        // h_4 may be null, and then the loop is skipped. Its size is read once, so entries added
        // during the loop are not visited.
        if (AppDatabase_Impl.this.h_4 != null) {
          int _size = AppDatabase_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h_4.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(p0.i_2 _db) {
        // Only forwards to a on each h_4 entry. It does nothing when h_4 is null.
        if (AppDatabase_Impl.this.h_4 != null) {
          int _size = AppDatabase_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(p0.i_2 _db) {
        // a is assigned before v and the h_4 entries run, so both find it already set to _db.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.v(_db);
        if (AppDatabase_Impl.this.h_4 != null) {
          int _size = AppDatabase_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h_4.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(p0.i_2 _db) {
      }

      @Override
      public void f(p0.i_2 _db) {
        n0.c_2.b(_db);
      }

      // Compares each table found on disk with the expected columns.
      @Override
      protected n0_2.b_2 g(p0.i_2 _db) {
        // The initial capacity equals the column count: 9 here, then 10, 18, 3, 20 and 12 for the
        // other tables.
        final HashMap<String, n0.f_2.a_2> _columnsTbl_notification = new HashMap<String, n0.f_2.a_2>(9);
        // Only the key column carries true and 1, and every other column has false and 0. This
        // matches the CREATE statement, where id alone is PRIMARY KEY NOT NULL.
        _columnsTbl_notification.put("id", new n0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTbl_notification.put("notification_id", new n0.f_2.a_2("notification_id", "INTEGER", false, 0, null, 1));
        _columnsTbl_notification.put("pkg", new n0.f_2.a_2("pkg", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("ticker", new n0.f_2.a_2("ticker", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("title", new n0.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("text", new n0.f_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("notification_key", new n0.f_2.a_2("notification_key", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("tag", new n0.f_2.a_2("tag", "TEXT", false, 0, null, 1));
        _columnsTbl_notification.put("timestamp", new n0.f_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysTbl_notification = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesTbl_notification = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoTbl_notification = new n0.f_2("tbl_notification", _columnsTbl_notification, _foreignKeysTbl_notification, _indicesTbl_notification);
        final n0.f_2 _existingTbl_notification = n0.f_2.a(_db, "tbl_notification");
        // Returns at the first mismatch with both the expected and the found description, so later
        // tables are not checked in that call. The true result at the end is reached only when all
        // six tables match.
        if (!_infoTbl_notification.equals(_existingTbl_notification)) {
          return new n0_2.b_2(false, "tbl_notification(com.dravinor.refactoring.core.data.db.entity.NotificationDB).\n"
                  + " Expected:\n" + _infoTbl_notification + "\n"
                  + " Found:\n" + _existingTbl_notification);
        }
        final HashMap<String, n0.f_2.a_2> _columnsEmailList = new HashMap<String, n0.f_2.a_2>(10);
        _columnsEmailList.put("_id", new n0.f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsEmailList.put("email", new n0.f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("password", new n0.f_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("provider", new n0.f_2.a_2("provider", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("server", new n0.f_2.a_2("server", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("email_len", new n0.f_2.a_2("email_len", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("active_status", new n0.f_2.a_2("active_status", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("domain", new n0.f_2.a_2("domain", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("transport_domain", new n0.f_2.a_2("transport_domain", "TEXT", false, 0, null, 1));
        _columnsEmailList.put("token", new n0.f_2.a_2("token", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysEmailList = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesEmailList = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoEmailList = new n0.f_2("email_list", _columnsEmailList, _foreignKeysEmailList, _indicesEmailList);
        final n0.f_2 _existingEmailList = n0.f_2.a(_db, "email_list");
        if (!_infoEmailList.equals(_existingEmailList)) {
          return new n0_2.b_2(false, "email_list(com.dravinor.refactoring.core.data.db.entity.EmailListDB).\n"
                  + " Expected:\n" + _infoEmailList + "\n"
                  + " Found:\n" + _existingEmailList);
        }
        final HashMap<String, n0.f_2.a_2> _columnsEmailData = new HashMap<String, n0.f_2.a_2>(18);
        _columnsEmailData.put("_id", new n0.f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsEmailData.put("email", new n0.f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("date", new n0.f_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("received_time", new n0.f_2.a_2("received_time", "INTEGER", false, 0, null, 1));
        _columnsEmailData.put("sender", new n0.f_2.a_2("sender", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("phone", new n0.f_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("subject", new n0.f_2.a_2("subject", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("r_list", new n0.f_2.a_2("r_list", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("body", new n0.f_2.a_2("body", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("attachment_count", new n0.f_2.a_2("attachment_count", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("inline_image_count", new n0.f_2.a_2("inline_image_count", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("markasread", new n0.f_2.a_2("markasread", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("dismissed", new n0.f_2.a_2("dismissed", "INTEGER", false, 0, null, 1));
        _columnsEmailData.put("emailUID", new n0.f_2.a_2("emailUID", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("messageId", new n0.f_2.a_2("messageId", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("vip_status", new n0.f_2.a_2("vip_status", "TEXT", false, 0, null, 1));
        _columnsEmailData.put("filter_status", new n0.f_2.a_2("filter_status", "INTEGER", false, 0, null, 1));
        _columnsEmailData.put("real_pkg", new n0.f_2.a_2("real_pkg", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysEmailData = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesEmailData = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoEmailData = new n0.f_2("email_data", _columnsEmailData, _foreignKeysEmailData, _indicesEmailData);
        final n0.f_2 _existingEmailData = n0.f_2.a(_db, "email_data");
        if (!_infoEmailData.equals(_existingEmailData)) {
          return new n0_2.b_2(false, "email_data(com.dravinor.refactoring.core.data.db.entity.EmailDataDB).\n"
                  + " Expected:\n" + _infoEmailData + "\n"
                  + " Found:\n" + _existingEmailData);
        }
        final HashMap<String, n0.f_2.a_2> _columnsTextBlacklist = new HashMap<String, n0.f_2.a_2>(3);
        _columnsTextBlacklist.put("_id", new n0.f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsTextBlacklist.put("inserted_numbers", new n0.f_2.a_2("inserted_numbers", "TEXT", false, 0, null, 1));
        _columnsTextBlacklist.put("filterable_numbers", new n0.f_2.a_2("filterable_numbers", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysTextBlacklist = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesTextBlacklist = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoTextBlacklist = new n0.f_2("text_blacklist", _columnsTextBlacklist, _foreignKeysTextBlacklist, _indicesTextBlacklist);
        final n0.f_2 _existingTextBlacklist = n0.f_2.a(_db, "text_blacklist");
        if (!_infoTextBlacklist.equals(_existingTextBlacklist)) {
          return new n0_2.b_2(false, "text_blacklist(com.dravinor.refactoring.core.data.db.entity.BlackListDB).\n"
                  + " Expected:\n" + _infoTextBlacklist + "\n"
                  + " Found:\n" + _existingTextBlacklist);
        }
        // The same columns as email_data plus sent and sentForPersonalAssistantNotificationMode:
        // 18 + 2 = 20. The map is keyed by name, so messageId being listed last does not change
        // it.
        final HashMap<String, n0.f_2.a_2> _columnsPersonalAssistantEmail = new HashMap<String, n0.f_2.a_2>(20);
        _columnsPersonalAssistantEmail.put("_id", new n0.f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsPersonalAssistantEmail.put("email", new n0.f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("date", new n0.f_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("received_time", new n0.f_2.a_2("received_time", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("sender", new n0.f_2.a_2("sender", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("phone", new n0.f_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("subject", new n0.f_2.a_2("subject", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("r_list", new n0.f_2.a_2("r_list", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("body", new n0.f_2.a_2("body", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("attachment_count", new n0.f_2.a_2("attachment_count", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("inline_image_count", new n0.f_2.a_2("inline_image_count", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("markasread", new n0.f_2.a_2("markasread", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("dismissed", new n0.f_2.a_2("dismissed", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("emailUID", new n0.f_2.a_2("emailUID", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("vip_status", new n0.f_2.a_2("vip_status", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("filter_status", new n0.f_2.a_2("filter_status", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("sent", new n0.f_2.a_2("sent", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("real_pkg", new n0.f_2.a_2("real_pkg", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("sentForPersonalAssistantNotificationMode", new n0.f_2.a_2("sentForPersonalAssistantNotificationMode", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantEmail.put("messageId", new n0.f_2.a_2("messageId", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysPersonalAssistantEmail = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesPersonalAssistantEmail = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoPersonalAssistantEmail = new n0.f_2("personal_assistant_email_data", _columnsPersonalAssistantEmail, _foreignKeysPersonalAssistantEmail, _indicesPersonalAssistantEmail);
        final n0.f_2 _existingPersonalAssistantEmail = n0.f_2.a(_db, "personal_assistant_email_data");
        if (!_infoPersonalAssistantEmail.equals(_existingPersonalAssistantEmail)) {
          return new n0_2.b_2(false, "personal_assistant_email_data(com.dravinor.refactoring.core.data.db.entity.PersonalAssistantEmailDataDB).\n"
                  + " Expected:\n" + _infoPersonalAssistantEmail + "\n"
                  + " Found:\n" + _existingPersonalAssistantEmail);
        }
        // The nine columns of tbl_notification plus sent, sentForPersonalAssistantNotificationMode
        // and real_pkg: 9 + 3 = 12.
        final HashMap<String, n0.f_2.a_2> _columnsPersonalAssistantNotification = new HashMap<String, n0.f_2.a_2>(12);
        _columnsPersonalAssistantNotification.put("id", new n0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPersonalAssistantNotification.put("notification_id", new n0.f_2.a_2("notification_id", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("pkg", new n0.f_2.a_2("pkg", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("ticker", new n0.f_2.a_2("ticker", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("title", new n0.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("text", new n0.f_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("notification_key", new n0.f_2.a_2("notification_key", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("tag", new n0.f_2.a_2("tag", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("timestamp", new n0.f_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("sent", new n0.f_2.a_2("sent", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("sentForPersonalAssistantNotificationMode", new n0.f_2.a_2("sentForPersonalAssistantNotificationMode", "TEXT", false, 0, null, 1));
        _columnsPersonalAssistantNotification.put("real_pkg", new n0.f_2.a_2("real_pkg", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysPersonalAssistantNotification = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesPersonalAssistantNotification = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoPersonalAssistantNotification = new n0.f_2("personal_assistant_tbl_notification", _columnsPersonalAssistantNotification, _foreignKeysPersonalAssistantNotification, _indicesPersonalAssistantNotification);
        final n0.f_2 _existingPersonalAssistantNotification = n0.f_2.a(_db, "personal_assistant_tbl_notification");
        if (!_infoPersonalAssistantNotification.equals(_existingPersonalAssistantNotification)) {
          return new n0_2.b_2(false, "personal_assistant_tbl_notification(com.dravinor.refactoring.core.data.db.entity.PersonalAssistantNotificationDB).\n"
                  + " Expected:\n" + _infoPersonalAssistantNotification + "\n"
                  + " Found:\n" + _existingPersonalAssistantNotification);
        }
        return new n0_2.b_2(true, null);
      }
    }, "a67bc76e661880f2f3e54d1d6d0b2a7a", "55f88c172273d8e3306fa72f78fc4910");
    // _openCallback is attached here. Without it, none of the create, drop or check code above is
    // handed to the object built from configuration.a.
    final p0.j_2.b_2 _sqliteConfig = p0.j_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public List<m0.b_2> j(
      Map<Class<? extends m0.a_2>, m0.a_2> autoMigrationSpecs) {
    // Always an empty list, whatever autoMigrationSpecs holds.
    return Arrays.asList(new m0.b_2[0]);
  }

  @Override
  public Set<Class<? extends m0.a_2>> o() {
    // Returns a new, empty set on every call.
    final HashSet<Class<? extends m0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends m0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // One entry for each DAO type returned by the accessors above, plus DaoRegistry. Adding a DAO
    // accessor without an entry here leaves its type out of this map.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoRegistry.class, NoTypeConverters.getDependencyClasses());
    _typeConvertersMap.put(EmailDataClearer.class, EmailDataClearerImpl.getDependencyClasses());
    _typeConvertersMap.put(EmailAccountDao.class, EmailAccountDaoImpl.getDependencyClasses());
    _typeConvertersMap.put(NotificationClearer.class, NotificationClearerImpl.getDependencyClasses());
    _typeConvertersMap.put(PersonalAssistantEmailDao.class, PersonalAssistantEmailDaoImpl.getDependencyClasses());
    _typeConvertersMap.put(PersonalAssistantNotificationDao.class, PersonalAssistantNotificationDaoImpl.getDependencyClasses());
    return _typeConvertersMap;
  }
}
