/*
 * Room database contract with five abstract DAO accessors, implemented by AppDatabase_Impl. Go by
 * the return types rather than the names: notificationDao() returns an EmailDataClearer and
 * emailListDao() a NotificationClearer.
 */
package com.dravinor.refactoring.core.data.db;

import androidx.room.RoomDatabase;

import app.storage.dao.EmailAccountDao;
import app.storage.dao.EmailDataClearer;
import app.storage.dao.NotificationClearer;
import app.storage.dao.PersonalAssistantEmailDao;
import app.storage.dao.PersonalAssistantNotificationDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract EmailDataClearer notificationDao();

    public abstract EmailAccountDao emailDataDao();

    public abstract NotificationClearer emailListDao();

    public abstract PersonalAssistantEmailDao blacklistDao();

    public abstract PersonalAssistantNotificationDao personalAssistantDao();
}
