/*
 * Hands out sequential correlation ids from the key "id": nextId returns the stored counter (0
 * when absent) and saves one more, so the first call yields 0 and the next yields 1.
 */
package app.runtime;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.util.CacheStore;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** CorrelationIdCache provides a means to generate correlation ids. */
@InjectUsing(cacheName = "CorrelationId")
public class CorrelationIdCache implements CacheStore {
    private KeyValueStore cache;

    public CorrelationIdCache(KeyValueStore cache) {
        this.cache = cache;
    }

    public int nextId() {
        // Locking on the class object keeps the read and the write paired across all instances, so
        // two concurrent callers cannot receive the same id.
        synchronized (CorrelationIdCache.class) {
            int lastCorrelationId = cache.getInt("id", 0);
            cache.putInt("id", lastCorrelationId + 1);
            return lastCorrelationId;
        }
    }

    @Override
    public void clearData() {
        cache.clear();
    }

    @Override
    public List<File> getStoredFiles() {
        return Collections.emptyList();
    }
}
