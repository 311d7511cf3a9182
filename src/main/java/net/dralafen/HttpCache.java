package net.dralafen;

import com.dortelor.okhttp3.b_2;
import com.dortelor.okhttp3.d_2;

import java.io.IOException;

/**
 * Lookup, get and remove may throw IOException; update, trackResponse and flush declare none.
 */
public interface HttpCache {
    d_2 getCachedResponse(b_2 request) throws IOException;

    CacheSnapshotSource get(d_2 response) throws IOException;

    void update(d_2 cacheResponse, d_2 networkResponse);

    void trackResponse(CacheStrategy cacheStrategy);

    void remove(b_2 request) throws IOException;

    void flush();

}
