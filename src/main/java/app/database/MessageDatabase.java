package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLAllNotificationsServiceMessage;
import com.dravinor.model.app.MLFacebookServiceMessage;
import com.dravinor.model.app.MLSkypeServiceMessage;
import com.dravinor.model.app.MLTelegramServiceMessage;
import com.dravinor.model.app.MLTextServiceMessage;
import com.dravinor.model.app.MLVoiceServiceMessage;
import com.dravinor.model.app.MLWhatsAppServiceMessage;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.services.notification.model.MLNotificationItem;
import com.dravinor.services.notification.model.MLPackageNotifications;

import org.greenrobot.eventbus.EventBus;

import account.Account2;

import app.core.AppConstants;
import app.core.ErrorLogger;

import app.device.DeviceUtils;

import app.log.Logger2;

import events.DataCollectedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageDatabase extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 17;
    // Database Name
    private final static String DATABASE_NAME = "MultipleAccounts";

    private static final String TAG = "ML_DATABASE";

    // Tables
    private static final String TABLE_EMAIL_LIST = "email_list";
    private static final String TABLE_EMAIL_DATA = "email_data";
    private static final String TABLE_TEXT_BLACKLIST = "text_blacklist";
    private static final String TABLE_MMS_MESSAGE = "mms_message";
    private static final String TABLE_NOTIFICATION = "tbl_notification";
    private static final String TABLE_PERSONAL_ASSISTANT_EMAIL_DATA = "personal_assistant_email_data";
    private static final String TABLE_PERSONAL_ASSISTANT_NOTIFICATION = "personal_assistant_tbl_notification";

    // Columns
    private static final String KEY_ID = "_id";
    private static final String KEY_NOTIFICATION_DB_ID = "id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_SERVER = "server";
    private static final String KEY_EMAIL_LEN = "email_len";
    private static final String KEY_ACTIVE_STATUS = "active_status";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_TRANSPORT_DOMAIN = "transport_domain";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_DATE = "date";
    private static final String KEY_RECEIVED_TIME = "received_time";
    private static final String KEY_SENDER = "sender";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_R_LIST = "r_list";
    private static final String KEY_BODY = "body";
    private static final String KEY_ATTACHMENT_COUNT = "attachment_count";
    private static final String KEY_INLINE_IMAGE_COUNT = "inline_image_count";
    private static final String KEY_MARK_AS_NEW_STATUS = "markasread";
    private static final String KEY_DISMISSED = "dismissed";
    private static final String KEY_EMAIL_UID = "emailUID";
    private static final String KEY_PA_MSG_ID = "messageId";
    private static final String KEY_VIP_STATUS = "vip_status";
    private static final String KEY_FILTER_STATUS = "filter_status";
    private static final String KEY_SENT = "sent";
    private static final String KEY_PA_REAL_PKG = "real_pkg";
    private static final String KEY_SENT_FOR_PERSONAL_ASSISTANT_NOTIFICATION_MODE = "sentForPersonalAssistantNotificationMode";
    private static final String KEY_NOTIFICATION_ID = "notification_id";
    private static final String KEY_PACKAGE = "pkg";
    private static final String KEY_TICKER = "ticker";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_NOTIFICATION_KEY = "notification_key";
    private static final String KEY_NOTIFICATION_TAG = "tag";
    private static final String KEY_TIMESTAMP = "timestamp";

    private SQLiteDatabase database;
    private Context context;

    private static MessageDatabase instance;
    private ArrayList<Account2> cachedAccounts = new ArrayList<>();

    protected static final String projection[] = {
            "rowid", "*"
    };

    private MessageDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Logger2.debug("ML_APP", "Init database");
        database = this.getWritableDatabase();
    }

    public static MessageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context);
        }
        instance.context = context;
        return instance;
    }

    private void clearAccountCache() {
        cachedAccounts.clear();
    }

    private void createEmailListTable(SQLiteDatabase db) {
        String createTable = "create table if not exists email_list" + "(_id INTEGER PRIMARY KEY autoincrement NOT NULL, "
                + "email TEXT,"
                + "password TEXT,"
                + "provider TEXT,"
                + "server TEXT, "
                + "email_len TEXT, "
                + "active_status TEXT, "
                + "domain TEXT,"
                + "transport_domain TEXT, "
                + "token TEXT)";
        db.execSQL(createTable);
    }

    private void createEmailDataTable(SQLiteDatabase db) {
        String createTable = "create table if not exists email_data" + "(_id integer PRIMARY KEY autoincrement NOT NULL, "
                + "email text,"
                + "date text,"
                + "received_time integer, "
                + "sender text,"
                + "phone text, "
                + "subject text,"
                + "r_list text,"
                + "body text,"
                + "attachment_count text,"
                + "inline_image_count text,"
                + "markasread text,"
                + "dismissed integer,"
                + "emailUID text,"
                + "messageId text, "
                + "vip_status text,"
                + "filter_status integer, "
                + "real_pkg text)";

        db.execSQL(createTable);
    }

    private void createNotificationTable(SQLiteDatabase db) {
        String tbl_notification = "create table if not exists tbl_notification"
                + "(id INTEGER PRIMARY KEY autoincrement NOT NULL, "
                + "notification_id INTEGER, "
                + "pkg TEXT, "
                + "ticker TEXT, "
                + "title TEXT, "
                + "text TEXT, "
                + "notification_key TEXT, "
                + "tag TEXT, "
                + "timestamp INTEGER)";
        db.execSQL(tbl_notification);
    }

    private void createTextBlacklistTable(SQLiteDatabase db) {
        String createText = "create table if not exists text_blacklist(_id INTEGER PRIMARY KEY autoincrement NOT NULL, inserted_numbers TEXT,filterable_numbers TEXT)";
        db.execSQL(createText);
    }

    private void createPersonalAssistantEmailTable(SQLiteDatabase db) {
        String personalAssistant = "create table if not exists personal_assistant_email_data(_id INTEGER PRIMARY KEY autoincrement NOT NULL, email TEXT,date TEXT,received_time INTEGER, sender TEXT,phone TEXT, subject TEXT,r_list TEXT,body TEXT,attachment_count TEXT,inline_image_count TEXT,markasread TEXT,dismissed INTEGER,emailUID TEXT,messageId TEXT, vip_status TEXT,filter_status INTEGER, sent TEXT, real_pkg TEXT, sentForPersonalAssistantNotificationMode TEXT)";
        db.execSQL(personalAssistant);
    }

    private void createPersonalAssistantNotificationTable(SQLiteDatabase db) {
        String table = "create table if not exists " + "personal_assistant_tbl_notification" + "(id INTEGER PRIMARY KEY autoincrement NOT NULL, "
                + "notification_id INTEGER, "
                + "pkg TEXT, "
                + "real_pkg TEXT, "
                + "ticker TEXT, "
                + "title TEXT, "
                + "text TEXT, "
                + "notification_key TEXT, "
                + "tag TEXT, "
                + "timestamp INTEGER, "
                + "sent TEXT, "
                + "sentForPersonalAssistantNotificationMode TEXT)";
        db.execSQL(table);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createEmailListTable(db);
        createEmailDataTable(db);
        createNotificationTable(db);
        createTextBlacklistTable(db);

        createPersonalAssistantEmailTable(db);
        createPersonalAssistantNotificationTable(db);
    }

    // Method is called during an upgrade of the database,
    // e.g. if you increase the database version
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS text_message");
        db.execSQL("DROP TABLE IF EXISTS mms_message");
        db.execSQL("DROP TABLE IF EXISTS email_data");
        db.execSQL("DROP TABLE IF EXISTS tbl_notification");

        createEmailDataTable(db);
        createNotificationTable(db);

        clearAccountCache();

        while (oldVersion < newVersion) {
            applyUpgradeStep(db, oldVersion);
            oldVersion++;
        }
    }

    private void applyUpgradeStep(SQLiteDatabase db, int oldVersion) {
        switch (oldVersion) {
            case 8:
                String updateTable = String.format(Locale.getDefault(), "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_EMAIL_LIST, KEY_SERVER);
                db.execSQL(updateTable);
                break;
            case 11:
                addTransportDomainColumn(db);
                break;
            case 12:
                createPersonalAssistantEmailTable(db);
                createPersonalAssistantNotificationTable(db);
                break;
            case 13:
                addPersonalAssistantColumns(db);
                break;
            case 15:
                rebuildTables(db);
                break;
        }
    }

    private void rebuildTables(SQLiteDatabase db) {
        try {
            String tempEmailListTableName = "email_list_to_remove";
            db.execSQL(String.format(Locale.getDefault(), "ALTER TABLE %s RENAME TO %s", TABLE_EMAIL_LIST, tempEmailListTableName));

            createEmailListTable(db);
            String emailListTransport = "INSERT INTO " + TABLE_EMAIL_LIST +
                    " (_id,email ,password, provider, server,email_len ,active_status ,domain,transport_domain, token) " +
                    "SELECT _id,email ,password, provider, server,email_len ,active_status ,domain,transport_domain, token " +
                    "FROM " + tempEmailListTableName;
            db.execSQL(emailListTransport);
            db.execSQL("DROP TABLE " + tempEmailListTableName);


            String tempBlacklistTableName = "text_blacklist_old";
            db.execSQL(String.format(Locale.getDefault(), "ALTER TABLE %s RENAME TO %s", TABLE_TEXT_BLACKLIST, tempBlacklistTableName));
            createTextBlacklistTable(db);
            String insertQuery = "INSERT INTO " + TABLE_TEXT_BLACKLIST +
                    " (_id, inserted_numbers, filterable_numbers) " +
                    "SELECT _id, inserted_numbers, filterable_numbers FROM " + tempBlacklistTableName;
            db.execSQL(insertQuery);
            db.execSQL("DROP TABLE " + tempBlacklistTableName);

            Locale locale = Locale.getDefault();
            String personalAssistantEmailTable_old = "personal_assistant_email_data_old";
            db.execSQL(String.format(locale, "ALTER TABLE %s RENAME TO %s", TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, personalAssistantEmailTable_old));
            createPersonalAssistantEmailTable(db);
            db.execSQL("INSERT INTO " + TABLE_PERSONAL_ASSISTANT_EMAIL_DATA
                    + " (_id, email, date, received_time, sender, phone, subject, r_list, body, attachment_count, inline_image_count, markasread, dismissed, emailUID, messageId, vip_status, filter_status, sent, real_pkg, sentForPersonalAssistantNotificationMode)"
                    + " SELECT _id, email, date, received_time, sender, phone, subject, r_list, body, attachment_count, inline_image_count,markasread, dismissed, emailUID, messageId, vip_status, filter_status, sent, real_pkg, sentForPersonalAssistantNotificationMode"
                    + " FROM " + personalAssistantEmailTable_old);
            db.execSQL("DROP TABLE " + personalAssistantEmailTable_old);

            String personalAssistantNotificationOld = "personal_assistant_tbl_notification_old";
            db.execSQL(String.format(locale, "ALTER TABLE %s RENAME TO %s", TABLE_PERSONAL_ASSISTANT_NOTIFICATION, personalAssistantNotificationOld));
            createPersonalAssistantNotificationTable(db);
            db.execSQL("INSERT INTO " + TABLE_PERSONAL_ASSISTANT_NOTIFICATION
                    + " (id, notification_id, pkg, real_pkg, ticker, title, text, notification_key, tag, timestamp, sent, sentForPersonalAssistantNotificationMode)"
                    + "SELECT rowid, notification_id, pkg, real_pkg, ticker, title, text, 'key', tag, timestamp, sent, sentForPersonalAssistantNotificationMode"
                    + " FROM " + personalAssistantNotificationOld);
            db.execSQL("DROP TABLE " + personalAssistantNotificationOld);

        } catch (Exception e) {
            ErrorLogger.logError(TAG, e);
        }
    }

    private void addTransportDomainColumn(SQLiteDatabase db) {
        String updateTable = String.format(Locale.getDefault(), "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_EMAIL_LIST, KEY_TRANSPORT_DOMAIN);
        db.execSQL(updateTable);
    }

    private void addPersonalAssistantColumns(SQLiteDatabase db) {
        try {
            Locale l = Locale.getDefault();
            String updateTable = String.format(l, "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, KEY_PA_REAL_PKG);
            db.execSQL(updateTable);

            updateTable = String.format(l, "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, KEY_SENT_FOR_PERSONAL_ASSISTANT_NOTIFICATION_MODE);
            db.execSQL(updateTable);

            updateTable = String.format(l, "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, KEY_PA_MSG_ID);
            db.execSQL(updateTable);

            updateTable = String.format(l, "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_PERSONAL_ASSISTANT_NOTIFICATION, KEY_SENT_FOR_PERSONAL_ASSISTANT_NOTIFICATION_MODE);
            db.execSQL(updateTable);

            updateTable = String.format(l, "ALTER TABLE %s ADD COLUMN %s TEXT", TABLE_PERSONAL_ASSISTANT_NOTIFICATION, KEY_PA_REAL_PKG);
            db.execSQL(updateTable);
        } catch (SQLiteException e) {
            ErrorLogger.logError(TAG, e);
        }
    }

    public void insertAccount(String email, String password, String provider,
                              String emailLength, String active_status, String domain, String transport_domain,
                              String server, String token) {

        if (hasAccount(email))
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_EMAIL, email);
        values.put(KEY_PASSWORD, password);
        values.put(KEY_PROVIDER, provider);
        values.put(KEY_EMAIL_LEN, emailLength);
        values.put(KEY_ACTIVE_STATUS, active_status);
        values.put(KEY_DOMAIN, domain);
        values.put(KEY_TRANSPORT_DOMAIN, transport_domain);
        values.put(KEY_SERVER, server);
        values.put(KEY_TOKEN, token);

        database.insert(TABLE_EMAIL_LIST, null, values);
        cachedAccounts.clear();
    }

    public void updateAccountStatus(String email, String status) {

        ContentValues values = new ContentValues();
        values.put(KEY_ACTIVE_STATUS, status);
        database.update(TABLE_EMAIL_LIST, values, KEY_EMAIL + "=?", new String[]{String.valueOf(email)});
        clearAccountCache();
    }

    /**
     * Stores a refreshed access token for the account with this address.
     */
    public void updateAccountToken(String email, String token) {

        ContentValues values = new ContentValues();
        values.put(KEY_TOKEN, token);
        database.update(TABLE_EMAIL_LIST, values, KEY_EMAIL + "=?", new String[]{String.valueOf(email)});
        clearAccountCache();
    }

    public void deleteAccount(String email) {
        database.delete(TABLE_EMAIL_LIST, KEY_EMAIL + "=?", new String[]{String.valueOf(email)});
        clearAccountCache();
    }

    public boolean hasAccount(String email) {

        boolean hasAccount = false;
        String query = "SELECT * FROM " + TABLE_EMAIL_LIST;
        Cursor cursor = database.rawQuery(query, null);
        int count = cursor.getCount();
        if (count != 0) {
            while (cursor.moveToNext()) {
                String emailValue = cursor.getString(cursor.getColumnIndex(KEY_EMAIL));
                if (emailValue.equalsIgnoreCase(email)) {
                    hasAccount = true;
                }
            }
        }
        cursor.close();

        return hasAccount;
    }

    public void insertEmailMessage(String table, MLEmailServiceMessage message) {

        ContentValues values = toContentValues(message);
        database.insertOrThrow(table, null, values);
        EventBus.getDefault().post(new DataCollectedEvent());
    }

    public boolean saveEmailMessage(MLEmailServiceMessage message) {
        return saveEmailMessageTo(TABLE_EMAIL_DATA, message);
    }

    public boolean saveEmailMessageTo(String table, MLEmailServiceMessage message) {

        if (table.equals(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA) && !DeviceUtils.isReadInboxCommand(context)) {
            if (MLApp.getInstance().getSessionStartTime() < message.getTimestamp()) {
                MLApp.getInstance().setSessionStartTime(message.getTimestamp());
            }
        }
        MLBaseServiceMessage existingMessage = getEmailMessageByUid(table, message.getEmailUID());
        if (existingMessage != null) {
            if (table.equals(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA)) {
                deleteByEmailUid(table, message.getEmailUID());
                insertEmailMessage(table, message);
                return false;
            }
            message.setMarkAsNew(existingMessage.isMarkAsNew());
            updateEmailInTable(table, message);
        } else {
            insertEmailMessage(table, message);
            return true;
        }
        return false;
    }

    public void markEmailSentByUid(String uid) {
        ContentValues values = new ContentValues();
        values.put(KEY_SENT, "true");
        database.update(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, values, KEY_EMAIL_UID + "=?", new String[]{String.valueOf(uid)});
    }

    public void markEmailSentByReceivedTime(String emailReceivedTime) {
        ContentValues values = new ContentValues();
        values.put(KEY_SENT, "true");
        database.update(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, values, KEY_RECEIVED_TIME + "=?", new String[]{String.valueOf(emailReceivedTime)});
    }

    public void markEmailSentForModeByUid(String uid) {
        ContentValues values = new ContentValues();
        values.put(KEY_SENT_FOR_PERSONAL_ASSISTANT_NOTIFICATION_MODE, "true");
        database.update(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, values, KEY_EMAIL_UID + "=?", new String[]{String.valueOf(uid)});
    }

    public void markNotificationModeSentByTimestamp(String notificationTime) {
        ContentValues values = new ContentValues();
        values.put(KEY_SENT_FOR_PERSONAL_ASSISTANT_NOTIFICATION_MODE, "true");
        database.update(TABLE_PERSONAL_ASSISTANT_NOTIFICATION, values, KEY_TIMESTAMP + "=?", new String[]{String.valueOf(notificationTime)});
    }

    public void markNotificationSent(String notificationId) {
        ContentValues values = new ContentValues();
        values.put(KEY_SENT, "true");
        database.update(TABLE_PERSONAL_ASSISTANT_NOTIFICATION, values, KEY_TIMESTAMP + "=?", new String[]{String.valueOf(notificationId)});
    }

    public void updateEmailData(MLEmailServiceMessage message) {
        updateEmailInTable(TABLE_EMAIL_DATA, message);
    }

    public void updateEmailInTable(String table, MLEmailServiceMessage message) {
        try {
            ContentValues values = toContentValues(message);
            database.update(table, values, KEY_EMAIL_UID + "=?", new String[]{message.getEmailUID()});

            values.clear();
            refreshEmailMessage(table, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteEmailDataByEmail(String email) {
        deleteByEmail(TABLE_EMAIL_DATA, email);
    }

    public void deleteByEmail(String table, String email) {
        database.delete(table, "email=?", new String[]{String.valueOf(email)});
    }

    public void deleteEmailDataByUid(String uid) {
        deleteByEmailUid(TABLE_EMAIL_DATA, uid);
    }


    public void deleteByEmailUid(String table, String uid) {
        database.delete(table, "emailUID=?", new String[]{String.valueOf(uid)});
        EventBus.getDefault().post(new DataCollectedEvent());
    }

    public void clearEmailData() {
        clearEmailTable(TABLE_EMAIL_DATA);
    }

    public void clearPersonalAssistantData() {
        clearTable(TABLE_PERSONAL_ASSISTANT_NOTIFICATION);
        clearTable(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA);
        clearEmailData();
        clearNotifications();
        EventBus.getDefault().post(new DataCollectedEvent());
    }

    public void deleteOldEmailData(long timestamp) {
        deleteBeforeDate(TABLE_EMAIL_DATA, timestamp);
    }

    public void deleteExpiredItems() {
        long expiredTime = System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000);
        database.delete(TABLE_PERSONAL_ASSISTANT_NOTIFICATION, KEY_TIMESTAMP + "<=" + expiredTime, null);
        database.delete(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, KEY_RECEIVED_TIME + "<=" + expiredTime, null);
        EventBus.getDefault().post(new DataCollectedEvent());
    }

    public void deleteBeforeDate(String table, long date) {
        database.delete(table, KEY_DATE + "<=" + date, null);
        EventBus.getDefault().post(new DataCollectedEvent());
    }


    public void deleteMmsMessage(String messageId) {
        deleteById(TABLE_MMS_MESSAGE, messageId);
    }

    public void deleteById(String table, String id) {
        database.delete(table, KEY_ID + "=?", new String[]{String.valueOf(id)});
    }

    public MLEmailServiceMessage refreshEmailMessage(String table, MLEmailServiceMessage message) {
        Cursor cEmail = null;
        try {
            cEmail = database.query(table, projection,
                    KEY_EMAIL_UID + "=?", new String[]{message.getEmailUID()}, null, null, null);
            if (cEmail != null) {
                if (cEmail.moveToFirst()) {
                    readEmailMessage(cEmail, message);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cEmail != null) {
                cEmail.close();
            }
        }
        return message;
    }

    public String getDefaultEmail() {
        Account2 account = getDefaultAccount();
        if (account != null) {
            return account.getUserId();
        }
        return null;
    }

    public Account2 getDefaultAccount() {
        if (!cachedAccounts.isEmpty()) {
            return cachedAccounts.get(0);
        }
        ArrayList<Account2> accounts = MessageDatabase.getInstance(MLApp.getInstance()).getActiveAccounts();
        if (accounts != null && accounts.size() > 0) {
            return accounts.get(0);
        }
        return null;
    }

    public ArrayList<Account2> getAllAccounts() {
        ArrayList<Account2> accountList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_EMAIL_LIST;
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Account2 account = new Account2();
                readAccount(cursor, account);
                accountList.add(account);
            }
        }
        cursor.close();
        return accountList;
    }

    public ArrayList<Account2> getActiveAccounts() {
        if (cachedAccounts.isEmpty()) {
            ArrayList<Account2> accounts = new ArrayList<>();

            String selectQuery = "SELECT * FROM " + TABLE_EMAIL_LIST + " where " + KEY_ACTIVE_STATUS + " ='" + AppConstants.lastError + "'";
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    Account2 account = new Account2();
                    readAccount(cursor, account);
                    accounts.add(account);
                }
            }
            cursor.close();
            cachedAccounts = accounts;
        }

        return (ArrayList<Account2>) cachedAccounts.clone();
    }

    public ArrayList<Account2> getAccountsByEmail(String email) {
        String selectQuery = "SELECT * FROM " + TABLE_EMAIL_LIST + " where " + KEY_EMAIL + " =?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(email)});
        ArrayList<Account2> accounts = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Account2 account = new Account2();
                readAccount(cursor, account);
                accounts.add(account);
            }
        }
        cursor.close();
        return accounts;
    }

    public ArrayList<MLEmailServiceMessage> getEmailData() {
        return getEmailMessages(TABLE_EMAIL_DATA);
    }

    public ArrayList<MLEmailServiceMessage> getEmailMessages(String table) {

        ArrayList<MLEmailServiceMessage> emailDataList = new ArrayList<>();
        String selectQuery;
        if (table.equals(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA)) {
            selectQuery = "SELECT * FROM " + table + " where " + KEY_SENT + " IS NULL";
        } else {
            selectQuery = "SELECT * FROM " + table;
        }

        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                MLEmailServiceMessage emailDataItem = new MLEmailServiceMessage(context);
                readEmailMessage(cursor, emailDataItem);
                emailDataList.add(emailDataItem);
                if (table.equals(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA)) {
                }
            }
        }
        cursor.close();
        return emailDataList;
    }

    public ArrayList<MLEmailServiceMessage> getEmailMessagesByEmail(String table, String email) {

        ArrayList<MLEmailServiceMessage> emailDataList = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + table + " where " + KEY_EMAIL + " =?";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(email)});
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                MLEmailServiceMessage emailDataItem = new MLEmailServiceMessage(context);
                readEmailMessage(cursor, emailDataItem);
                emailDataList.add(emailDataItem);
            }
        }
        cursor.close();
        return emailDataList;
    }


    public MLEmailServiceMessage getEmailMessageByUid(String table, String uid) {

        MLEmailServiceMessage emailData = null;
        Cursor cursor = null;
        try {
            cursor = database.query(table, null, KEY_EMAIL_UID + "=?",
                    new String[]{uid}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                emailData = new MLEmailServiceMessage(context);
                readEmailMessage(cursor, emailData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return emailData;
    }

    private ContentValues toContentValues(MLEmailServiceMessage message) {
        String email = message.getRecipientAddress();
        String date = message.getFormattedTimestamp();
        long receivedTimestamp = message.getReceivedTimestamp();
        String sender = message.getSuperUserName();
        String phone = message.getPhoneNumber();
        String subject = message.getMessage();
        String rList = message.getRecipientListString();
        String body = message.getBody();
        String attachmentCount = String.valueOf(message.getAttachmentCount());
        String inlineImageCount = String.valueOf(message.getInlineImageCount());
        String emailUID = message.getEmailUID();
        String messageId = message.getMessageId();
        String vipStatus = message.getVipStatus();
        int filterStatus = message.getFilterStatus();
        String realPkg = message.getRealPkg();

        ContentValues values = new ContentValues();
        values.put(KEY_EMAIL, email);
        values.put(KEY_DATE, date);
        values.put(KEY_RECEIVED_TIME, receivedTimestamp);
        values.put(KEY_SENDER, sender);
        values.put(KEY_PHONE, phone);
        values.put(KEY_SUBJECT, subject);
        values.put(KEY_R_LIST, rList);
        values.put(KEY_BODY, body);
        values.put(KEY_ATTACHMENT_COUNT, attachmentCount);
        values.put(KEY_INLINE_IMAGE_COUNT, inlineImageCount);
        values.put(KEY_MARK_AS_NEW_STATUS, message.isMarkAsNew());
        values.put(KEY_DISMISSED, message.isDismissed() ? 1 : 0);
        values.put(KEY_EMAIL_UID, emailUID);
        values.put(KEY_PA_MSG_ID, messageId);
        values.put(KEY_VIP_STATUS, vipStatus);
        values.put(KEY_FILTER_STATUS, filterStatus);
        values.put(KEY_PA_REAL_PKG, realPkg);

        return values;
    }

    private void readAccount(Cursor cursor, Account2 account) {
        String email = cursor.getString(cursor.getColumnIndex(KEY_EMAIL));
        String password = cursor.getString(cursor.getColumnIndex(KEY_PASSWORD));
        String provider = cursor.getString(cursor.getColumnIndex(KEY_PROVIDER));
        cursor.getString(cursor.getColumnIndex(KEY_EMAIL_LEN));
        String activeStatus = cursor.getString(cursor.getColumnIndex(KEY_ACTIVE_STATUS));
        String domain = cursor.getString(cursor.getColumnIndex(KEY_DOMAIN));
        String transportDomain = cursor.getString(cursor.getColumnIndex(KEY_TRANSPORT_DOMAIN));
        String server = cursor.getString(cursor.getColumnIndex(KEY_SERVER));
        String token = cursor.getString(cursor.getColumnIndex(KEY_TOKEN));

        account.setUserId(email);
        account.setEmail(password);
        account.setProviderKey(provider);
        account.setToken(activeStatus);
        account.setServerHost(domain);
        account.setDomain(transportDomain);
        account.setPassword(server);
        account.setSecretKey(token);
    }

    private void readEmailMessage(Cursor cursor, MLEmailServiceMessage emailDataItem) {
        String indexId = cursor.getString(cursor.getColumnIndex(KEY_ID));
        String email = cursor.getString(cursor.getColumnIndex(KEY_EMAIL));
        String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));
        long receivedTimestamp = cursor.getLong(cursor.getColumnIndex(KEY_RECEIVED_TIME));
        String sender = cursor.getString(cursor.getColumnIndex(KEY_SENDER));
        String phone = cursor.getString(cursor.getColumnIndex(KEY_PHONE));
        String subject = cursor.getString(cursor.getColumnIndex(KEY_SUBJECT));
        String rList = cursor.getString(cursor.getColumnIndex(KEY_R_LIST));
        String body = cursor.getString(cursor.getColumnIndex(KEY_BODY));
        String attachmentCount = cursor.getString(cursor.getColumnIndex(KEY_ATTACHMENT_COUNT));
        String inlineImageCount = cursor.getString(cursor.getColumnIndex(KEY_INLINE_IMAGE_COUNT));
        boolean markAsRead = getBooleanColumn(cursor, KEY_MARK_AS_NEW_STATUS);
        boolean dismissed = getBooleanColumn(cursor, KEY_DISMISSED);
        String emailUID = cursor.getString(cursor.getColumnIndex(KEY_EMAIL_UID));
        String messageId = cursor.getString(cursor.getColumnIndex(KEY_PA_MSG_ID));
        String vipStatus = cursor.getString(cursor.getColumnIndex(KEY_VIP_STATUS));
        int filterStatus = cursor.getInt(cursor.getColumnIndex(KEY_FILTER_STATUS));

        emailDataItem.setRecipientAddress(email);
        emailDataItem.setTimestampFromText(date);
        emailDataItem.setReceivedTimestamp(receivedTimestamp);
        emailDataItem.setUserInfo(sender);
        emailDataItem.setPhoneNumber(phone);
        emailDataItem.setMessage(subject);
        emailDataItem.setMarkAsNew(markAsRead);
        emailDataItem.setDismissed(dismissed);
        emailDataItem.setRecipientListString(rList);
        emailDataItem.setBody(body, false);
        emailDataItem.setAttachmentCount(Integer.parseInt(attachmentCount));
        emailDataItem.setInlineImageCounter(Integer.parseInt(inlineImageCount));
        emailDataItem.setDBId(indexId);
        emailDataItem.setEmailUID(emailUID);
        emailDataItem.setMessageId(messageId);
        emailDataItem.setVipStatus(vipStatus);
        emailDataItem.setFilterStatus(filterStatus);
    }

    // Notifications
    public synchronized ArrayList<MLPackageNotifications> getNotifications(String table) {
        return loadNotifications(table, false);
    }

    public synchronized MLPackageNotifications getNotificationsForPackage(String table, String packageName) {
        Cursor cursor = null;
        MLPackageNotifications packageNotifications = new MLPackageNotifications();
        try {
            if (table.equals(TABLE_PERSONAL_ASSISTANT_NOTIFICATION)) {
                cursor = database.query(table, projection, KEY_PACKAGE + "=? AND " + KEY_SENT + " IS NULL", new String[]{packageName}, null, null, KEY_PACKAGE + " ASC");
            } else {
                cursor = database.query(table, projection, KEY_PACKAGE + "=?",
                        new String[]{packageName}, null, null, KEY_PACKAGE + " ASC");
            }
            if (cursor != null) {
                boolean hasNext = cursor.moveToFirst();
                while (hasNext) {
                    MLNotificationItem item = new MLNotificationItem();
                    readNotificationItem(cursor, item);
                    packageNotifications.add(item);
                    if (table.equals(TABLE_PERSONAL_ASSISTANT_NOTIFICATION)) {
                    }
                    hasNext = cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return packageNotifications;
    }

    public synchronized MLNotificationItem getNotificationByTimestamp(String timestamp) {
        String selectQuery = "SELECT * FROM " + TABLE_PERSONAL_ASSISTANT_NOTIFICATION + " where " + KEY_TIMESTAMP + " =?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(timestamp)});
        MLNotificationItem item = new MLNotificationItem();
        if (cursor != null) {
            cursor.moveToFirst();
            readNotificationItem(cursor, item);
        }
        return item;
    }

    public synchronized List<MLBaseServiceMessage> getServiceMessagesForPackage(String packageName) {
        Cursor cursor = null;
        List<MLBaseServiceMessage> messages = new ArrayList<>();
        String defaultSmsPackage = MLTextServiceMessage.getDefaultSmsPackage();
        try {
            // only items from the last three hours
            cursor = database.query(TABLE_PERSONAL_ASSISTANT_NOTIFICATION, projection,
                    KEY_PA_REAL_PKG + "=? AND " + KEY_SENT + " IS NULL AND " + KEY_TIMESTAMP + ">?",
                    new String[]{packageName, String.valueOf(System.currentTimeMillis() - 10800000L)}, null, null, KEY_PA_REAL_PKG + " ASC");
            if (cursor != null) {
                boolean hasNext = cursor.moveToFirst();
                while (hasNext) {
                    MLNotificationItem item = new MLNotificationItem();
                    readNotificationItem(cursor, item);
                    if (item.realPkg.equals("com.whatsapp")) {
                        messages.add(new MLWhatsAppServiceMessage(context, item));
                    } else if (item.realPkg.equals("com.facebook.orca")) {
                        messages.add(new MLFacebookServiceMessage(context, item));
                    } else if (item.realPkg.equals("com.skype.raider")) {
                        messages.add(new MLSkypeServiceMessage(context, item));
                    } else if (item.realPkg.equals("org.telegram.messenger")) {
                        messages.add(new MLTelegramServiceMessage(context, item));
                    } else if (item.realPkg.equals("com.google.android.apps.googlevoice")) {
                        messages.add(new MLVoiceServiceMessage(context, item));
                    } else if (item.realPkg.equals(defaultSmsPackage)) {
                        messages.add(new MLTextServiceMessage(context, item));
                    } else {
                        messages.add(new MLAllNotificationsServiceMessage(context, item));
                    }

                    hasNext = cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        messages.addAll(getUnsentEmailsForPackage(packageName));
        return messages;
    }

    public List<MLBaseServiceMessage> getUnsentEmailsForPackage(String packageName) {
        List<MLBaseServiceMessage> emails = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, projection,
                    KEY_PA_REAL_PKG + "=? AND " + KEY_SENT + " IS NULL AND " + KEY_RECEIVED_TIME + ">?",
                    new String[]{packageName, String.valueOf(System.currentTimeMillis() - 10800000L)}, null, null, KEY_PA_REAL_PKG + " ASC");

            if (cursor != null) {
                boolean hasNext = cursor.moveToFirst();
                while (hasNext) {
                    MLEmailServiceMessage email = new MLEmailServiceMessage(context);
                    readEmailMessage(cursor, email);
                    emails.add(email);
                    hasNext = cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return emails;
    }

    public synchronized ArrayList<MLPackageNotifications> loadNotifications(String table, boolean recentOnly) {
        Cursor cursor = null;
        ArrayList<MLPackageNotifications> result = new ArrayList<>();
        try {
            if (!table.equals(TABLE_PERSONAL_ASSISTANT_NOTIFICATION)) {
                cursor = database.query(table, projection, null, null, null, null, "pkg ASC");
            } else {
                if (recentOnly) {
                    cursor = database.query(table, projection, "timestamp>? AND sent IS NULL",
                            new String[]{String.valueOf(System.currentTimeMillis() - 10800000L)}, null, null, "pkg ASC");
                } else {
                    cursor = database.query(table, projection, KEY_SENT + " IS NULL", null, null, null, "pkg ASC");
                }
            }
            if ((cursor != null)) {
                MLPackageNotifications pn = null;
                boolean hasNext = cursor.moveToFirst();
                while (hasNext) {
                    MLNotificationItem item = new MLNotificationItem();
                    readNotificationItem(cursor, item);

                    // rows are sorted by package, so a new package starts a new group
                    if (pn == null) {
                        pn = new MLPackageNotifications();
                        result.add(pn);
                    } else {
                        if (!pn.getPackageName().equals(item.pkg)) {
                            pn = new MLPackageNotifications();
                            result.add(pn);
                        }
                    }
                    pn.add(item);

                    if (table.equals(TABLE_PERSONAL_ASSISTANT_NOTIFICATION)) {
                    }

                    hasNext = cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void readNotificationItem(Cursor cursor, MLNotificationItem item) {
        item.id = getIntColumn(cursor, KEY_NOTIFICATION_DB_ID);
        item.notificationId = getIntColumn(cursor, KEY_NOTIFICATION_ID);
        item.pkg = getStringColumn(cursor, KEY_PACKAGE);
        item.realPkg = getStringColumn(cursor, KEY_PA_REAL_PKG);
        item.ticker = getStringColumn(cursor, KEY_TICKER);
        item.title = getStringColumn(cursor, KEY_TITLE);
        item.text = getStringColumn(cursor, KEY_TEXT);
        item.key = getStringColumn(cursor, KEY_NOTIFICATION_KEY);
        item.tag = getStringColumn(cursor, KEY_NOTIFICATION_TAG);
        item.timestamp = getLongColumn(cursor, KEY_TIMESTAMP);
    }

    public synchronized boolean insertNotification(MLNotificationItem item) {
        return insertNotificationInto(TABLE_NOTIFICATION, item);
    }

    public synchronized boolean removeNotification(long dbId) {
        return removeNotificationFrom(TABLE_NOTIFICATION, dbId);
    }


    public synchronized boolean insertNotificationInto(String table, MLNotificationItem item) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NOTIFICATION_ID, item.notificationId);
            values.put(KEY_PACKAGE, item.pkg);
            if (table.equals(TABLE_PERSONAL_ASSISTANT_NOTIFICATION)) {
                values.put(KEY_PA_REAL_PKG, item.realPkg);
            }
            values.put(KEY_TICKER, item.ticker);
            values.put(KEY_TITLE, item.title);
            values.put(KEY_TEXT, item.text);
            values.put(KEY_NOTIFICATION_KEY, item.key);
            values.put(KEY_NOTIFICATION_TAG, item.tag);
            values.put(KEY_TIMESTAMP, item.timestamp);
            item.id = database.insert(table, null, values);
            values.clear();
            if (table.equals(TABLE_PERSONAL_ASSISTANT_NOTIFICATION)) {
                EventBus.getDefault().post(new DataCollectedEvent());
            }
            Logger2.verbose("ML_APP", "Add Notification: " + item.toString());

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public synchronized boolean removeNotificationFrom(String table, long dbId) {
        try {
            database.delete(table, KEY_NOTIFICATION_DB_ID + "=?", new String[]{("" + dbId)});
            EventBus.getDefault().post(new DataCollectedEvent());
            Logger2.verbose("ML_APP", "Remove Notification: dbId = " + dbId);

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }

    public synchronized boolean removeNotificationByKey(String table, String packageName, String key) {
        try {
            database.delete(table, KEY_PA_REAL_PKG + "=? AND " + KEY_NOTIFICATION_KEY + "=?", new String[]{packageName, key});
            EventBus.getDefault().post(new DataCollectedEvent());
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }

    public void clearNotifications() {
        clearTable(TABLE_NOTIFICATION);
    }

    public void clearTable(String table) {
        database.delete(table, null, null);
    }

    public void clearEmailTable(String table) {
        database.delete(table, null, null);
    }

    public int countUnsentItems() {
        int count = 0;
        Cursor notificationsCursor = null;
        Cursor emailsCursor = null;

        try {
            notificationsCursor = database.query(TABLE_PERSONAL_ASSISTANT_NOTIFICATION, projection,
                    KEY_SENT + " IS NULL AND " + KEY_TIMESTAMP + ">?",
                    new String[]{String.valueOf(System.currentTimeMillis() - 10800000L)},
                    null, null, null);

            emailsCursor = database.query(TABLE_PERSONAL_ASSISTANT_EMAIL_DATA, projection,
                    KEY_SENT + " IS NULL AND " + KEY_RECEIVED_TIME + ">?",
                    new String[]{String.valueOf(System.currentTimeMillis() - 10800000L)},
                    null, null, null);

            count = notificationsCursor.getCount() + emailsCursor.getCount();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (notificationsCursor != null) {
                notificationsCursor.close();
            }
            if (emailsCursor != null) {
                emailsCursor.close();
            }
        }
        return count;
    }

    public String getStringColumn(Cursor cursor, String column) {
        return getStringColumnOr(cursor, column, null);
    }

    public String getStringColumnOr(Cursor cursor, String column, String defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getString(index) : defaultValue;
    }

    public int getIntColumn(Cursor cursor, String column) {
        return getIntColumnOr(cursor, column, 0);
    }

    public int getIntColumnOr(Cursor cursor, String column, int defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getInt(index) : defaultValue;
    }

    public boolean getBooleanColumn(Cursor cursor, String column) {
        return readBooleanColumn(cursor, column, false);
    }

    public boolean readBooleanColumn(Cursor cursor, String column, boolean defaultValue) {
        boolean result = defaultValue;
        int index = cursor.getColumnIndex(column);
        if (index != -1) {
            result = cursor.getInt(cursor.getColumnIndex(column)) == 1;
        }
        return result;
    }

    public long getLongColumn(Cursor cursor, String column) {
        return getLongColumnOr(cursor, column, 0L);
    }

    public long getLongColumnOr(Cursor cursor, String column, long defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getLong(index) : defaultValue;
    }
}
