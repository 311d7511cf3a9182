/*
 * Gives an okio Source over a cached entry, which must be closed afterwards.
 */
package net.dralafen;

import okio.Source;

import java.io.IOException;

public interface CacheSnapshotSource {
    Source source() throws IOException;

    void close();
}
