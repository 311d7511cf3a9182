package app.storage.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style: the continuation resumes with Unit after the table is emptied.
 */
public interface NotificationClearer {
    /** Deletes every row of tbl_notification. */
    Object deleteAll(Continuation<? super Unit> continuation);
}
