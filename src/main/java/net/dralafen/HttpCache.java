/*
 * Cache contract over okhttp3 types: look up a stored response, open a cached body, update or
 * remove entries, record the strategy used for each response, and flush.
 */
package net.dralafen;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheStrategy;

import java.io.IOException;

public interface HttpCache {
    Response getCachedResponse(Request request) throws IOException;

    CacheSnapshotSource get(Response response) throws IOException;

    void update(Response cacheResponse, Response networkResponse);

    void trackResponse(CacheStrategy cacheStrategy);

    void remove(Request request) throws IOException;

    void flush();

}
