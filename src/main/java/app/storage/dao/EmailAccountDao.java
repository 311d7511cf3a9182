/*
 * Declares coroutine-style access to stored accounts: fetch them all as EmailListDB rows, or
 * delete one given a string key.
 */
package app.storage.dao;

import db.EmailListDB;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EmailAccountDao
{
    Object getAllAccounts(Continuation<? super List<EmailListDB>> continuation);

    Object deleteAccount(String acc, Continuation<? super Unit> continuation);
}
