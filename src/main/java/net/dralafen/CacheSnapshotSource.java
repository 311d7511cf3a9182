package net.dralafen;

import com.dortelor.okio.r_2;

import java.io.IOException;

/**
 * Pairs a readable body with a close operation; only source() declares IOException.
 */
public interface CacheSnapshotSource {
    r_2 source() throws IOException;

    void close();
}
