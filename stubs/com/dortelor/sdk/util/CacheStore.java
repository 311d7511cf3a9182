/* Stand-in for the telematics SDK's com.dortelor.sdk.util.CacheStore: a component whose stored data the SDK can list and wipe. */
package com.dortelor.sdk.util;

import java.io.File;
import java.util.List;

public interface CacheStore {
    void clearData();

    List<File> getStoredFiles();
}
