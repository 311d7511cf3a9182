/*
 * Declares two coroutine-style reads on assistant notifications: a count that takes a timestamp,
 * and a list for a package string and a starting time.
 */
package app.storage.dao;

import db.PersonalAssistantNotificationDB;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PersonalAssistantNotificationDao
{
    Object countUnsent(int timestamp, Continuation<? super Integer> continuation);

    Object getUnsentNotifications(String realPkg, int timeFrom, Continuation<? super List<PersonalAssistantNotificationDB>> continuation);
}
