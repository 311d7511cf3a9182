/*
 * Callbacks for non-fatal handling: an error being added, work starting, work failing, and work
 * finishing.
 */
package instabug.nonfatals;

import nonfatalerror.NonFatalError;

import nonfatalmodel.NonFatal;

public interface NonFatalsListener {

    void onAdded(NonFatal error);

    void onStart();

    void onFailed(NonFatalError error);

    void onFinish();
}
