/*
 * Declares one coroutine-style lookup that returns PersonalAssistantEmailDataDB rows for a package
 * string and a starting time.
 */
package app.storage.dao;

import db.PersonalAssistantEmailDataDB;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PersonalAssistantEmailDao
{
    Object getUnsentEmails(String realPkg, int timeFrom, Continuation<? super List<PersonalAssistantEmailDataDB>> continuation);
}
