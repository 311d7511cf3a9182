package app.storage.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style API: the continuation resumes with Unit once the delete finishes.
 */
public interface EmailDataClearer {
    /** Deletes every row of email_data. */
    Object deleteAll(Continuation<? super Unit> continuation);
}
